// Stand-in for the billing service: the user is never a member (VIP) and no purchase can be made here.
package com.rensalia.sdtimetasker.wxapi;

import android.content.Context;
import android.support.v7.app.AlertDialog;

public class YYPaySDK {

    public static boolean getVip(Context context) {
        return false;
    }

    // Tells the user why the feature needs a membership.
    public static void checkVIP(Context context, String msg) {
        new AlertDialog.Builder(context).setTitle("开通会员").setMessage(msg).setPositiveButton("知道了", null).show();
    }
}
