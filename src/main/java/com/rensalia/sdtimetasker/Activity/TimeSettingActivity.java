/*
 * Settings screen with a back button and an entry to the permission screen.
 */
package com.rensalia.sdtimetasker.Activity;

import android.os.Bundle;
import android.view.View;

import com.rensalia.sdtimetasker.R;
import com.rensalia.sdtimetasker.Util.ActivityUtil;

//设置
public class TimeSettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_setting);
        findViewById(R.id.bt_back).setOnClickListener(this);
        findViewById(R.id.id_permission).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Back only finishes this screen. The permission row opens PermissionActivity through
        // ActivityUtil, which adds the new-task flag only for non-activity contexts, so here the
        // screen starts in the current task.
        switch (view.getId()) {
            case R.id.bt_back:
                finish();
                break;
            case R.id.id_permission:
                ActivityUtil.skipActivity(this, PermissionActivity.class);
                break;
        }
    }
}
