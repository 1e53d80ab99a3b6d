/*
 * Keeps the application context and the screen size in statics for code that has no context of its
 * own, then starts the view, permission and action SDKs. The context is set first because
 * ActionAsSDK.init starts a minute timer whose checks read the database through MyApp.getContext.
 */
package com.rensalia.sdtimetasker.AD;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import com.rensalia.sdtimetasker.As.SDK.Action.ActionAsSDK;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.YYSDK;

public class MyApp extends Application {
    private static Context mContext;
    //屏幕宽高，像素
    public static int mWidth;
    public static int mHeight;

    public static Context getContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        mWidth = displayMetrics.widthPixels;
        mHeight = displayMetrics.heightPixels;
        YYSDK.getInstance().init(this);
        YYPerUtils.init(this);
        ActionAsSDK.getInstance().init(this);
    }
}
