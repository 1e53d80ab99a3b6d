/*
 * Shows a floating overlay that lists every ActionEnum entry followed by a close row, or asks for
 * the overlay permission when it is missing. show builds a vertical LinearLayout on the
 * application context, adds the rows through row, and attaches the layout to the WindowManager.
 * Each click listener first removes that same layout from that same WindowManager.
 */
package com.rensalia.sdtimetasker.Util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rensalia.sdtimetasker.AD.MyApp;
import com.rensalia.sdtimetasker.Activity.ChoseActionActivity;
import com.rensalia.sdtimetasker.Auto.ActionEnum;
import com.rensalia.sdtimetasker.Bean.InitFloatBean;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;

//悬浮窗：列出动作类型，点击后去选择
public class FloatManager {

    public static void show(InitFloatBean.FloatType floatType) {
        // Without the overlay permission nothing is shown; the method requests the permission and
        // returns, so show has to be called again once it is granted.
        if (!YYPerUtils.hasOp()) {
            YYPerUtils.openOp();
            return;
        }
        final Context context = MyApp.getContext();
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        for (ActionEnum actionEnum : ActionEnum.values()) {
            TextView textView = row(layout, actionEnum.getName());
            textView.setCompoundDrawablesWithIntrinsicBounds(actionEnum.getImg(), 0, 0, 0);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every action row does the same thing: it closes the window, then opens
                    // ChoseActionActivity from the application context.
                    windowManager.removeView(layout);
                    ActivityUtil.skipActivity(context, ChoseActionActivity.class);
                }
            });
        }
        row(layout, "关闭").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                windowManager.removeView(layout);
            }
        });
        // On API 26 and later app overlays must use TYPE_APPLICATION_OVERLAY, so TYPE_PHONE is
        // kept only for older releases; FLAG_NOT_FOCUSABLE lets key input go to the window
        // underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, Build.VERSION.SDK_INT >= 26
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        windowManager.addView(layout, params);
    }

    private static TextView row(LinearLayout layout, String text) {
        TextView textView = new TextView(layout.getContext());
        // 12 dp is converted to pixels for the current density, giving each row equal padding on
        // all four sides.
        int padding = DpUtil.dip2px(layout.getContext(), 12);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(text);
        layout.addView(textView);
        return textView;
    }
}
