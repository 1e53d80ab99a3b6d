// Stand-in for the maker's permission library (not served by a registry): only what this app calls.
package com.youyi.yypermissionlibrary.SDK;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

public class YYPerUtils {
    private static Context mContext;

    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }

    // Floating window (overlay) permission.
    public static boolean hasOp() {
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(mContext);
    }

    public static void openOp() {
        open(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
    }

    // Background running: the app is left out of battery optimisation.
    public static boolean hasBgOp() {
        return Build.VERSION.SDK_INT < 23
                || ((PowerManager) mContext.getSystemService(Context.POWER_SERVICE)).isIgnoringBatteryOptimizations(mContext.getPackageName());
    }

    public static void openBgOp() {
        open(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
    }

    private static void open(String action) {
        Intent intent = new Intent(action, Uri.parse("package:" + mContext.getPackageName()));
        mContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
