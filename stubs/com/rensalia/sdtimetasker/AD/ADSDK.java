// Stand-in for the ad service: it shows no ad and answers at once.
package com.rensalia.sdtimetasker.AD;

import android.app.Activity;

public class ADSDK {
    // True when the ad service is switched off.
    public static boolean mIsGDT;
    private static final ADSDK ourInstance = new ADSDK();

    public static ADSDK getInstance() {
        return ourInstance;
    }

    public void showAD(Activity activity, boolean isVideo, OnADFinishListener onADFinishListener) {
        onADFinishListener.result(true);
    }

    public interface OnADFinishListener {
        void result(boolean isFinish);
    }
}
