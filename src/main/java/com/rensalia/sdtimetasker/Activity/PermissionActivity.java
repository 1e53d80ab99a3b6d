/*
 * Shows whether the accessibility service, the floating-window permission and background running
 * are on, and sends each row to where that permission is turned on. States are read in onResume,
 * so coming back from a settings screen refreshes them.
 */
package com.rensalia.sdtimetasker.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.rensalia.sdtimetasker.As.SDK.Action.ActionAsSDK;
import com.rensalia.sdtimetasker.R;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;

//权限设置：每行显示是否已开启，点击去开启
public class PermissionActivity extends BaseActivity implements View.OnClickListener {
    private TextView mIdAs, mIdOp, mIdBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        mIdAs = findViewById(R.id.id_as);
        mIdOp = findViewById(R.id.id_op);
        mIdBg = findViewById(R.id.id_bg);
        findViewById(R.id.bt_back).setOnClickListener(this);
        mIdAs.setOnClickListener(this);
        mIdOp.setOnClickListener(this);
        mIdBg.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // checkAs looks for this app's service in the secure-settings list of enabled
        // accessibility services.
        showState(mIdAs, "无障碍服务", ActionAsSDK.getInstance().checkAs(this));
        showState(mIdOp, "悬浮窗", YYPerUtils.hasOp());
        showState(mIdBg, "后台运行", YYPerUtils.hasBgOp());
    }

    /**
     * Green text when granted, red with a tap hint otherwise; the name is joined to the state with
     * a full-width colon.
     */
    private void showState(TextView textView, String name, boolean has) {
        textView.setText(name + "：" + (has ? "已开启" : "未开启，点击开启"));
        textView.setTextColor(has ? Color.parseColor("#2E7D32") : Color.parseColor("#C62828"));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_back:
                finish();
                break;
            case R.id.id_as:
                // Opens the system accessibility list; the row changes once onResume runs again on
                // return.
                startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
                break;
            case R.id.id_op:
                YYPerUtils.openOp();
                break;
            case R.id.id_bg:
                YYPerUtils.openBgOp();
                break;
        }
    }
}
