/*
 * Builds two-button confirmation dialogs that report the choice to a callback as a boolean, and
 * uses one of them to send the user to the system accessibility settings.
 */
package com.rensalia.sdtimetasker.Util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

public class LayoutDialogUtil {

    //确认框：取消交回false，确定交回true
    public static void showSureDialog(Context context, String title, String message, boolean cancelable,
                                      boolean cancelOutside, String cancelText, String sureText,
                                      final OnResultClickListener onResultClickListener) {
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(cancelable)
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onResultClickListener.result(false);
                    }
                })
                .setPositiveButton(sureText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onResultClickListener.result(true);
                    }
                }).create();
        // This is separate from setCancelable. Cancelling with back or an outside touch closes the
        // dialog without calling the listener, so callers only hear about button taps.
        dialog.setCanceledOnTouchOutside(cancelOutside);
        dialog.show();
    }

    //提示开启无障碍服务
    public static void showAsTipDialog(final Context context) {
        // cancelable and cancelOutside are both true, so the tip can be dismissed with back or an
        // outside tap without opening the settings.
        showSureDialog(context, "温馨提示", "该指令需要先开启无障碍服务才能执行", true, true, "取消", "去开启", new OnResultClickListener() {
            @Override
            public void result(boolean isTrue) {
                // Only the confirm button does anything; the cancel button has no further effect.
                if (isTrue) {
                    context.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
                }
            }
        });
    }

    public interface OnResultClickListener {
        void result(boolean isTrue);
    }
}
