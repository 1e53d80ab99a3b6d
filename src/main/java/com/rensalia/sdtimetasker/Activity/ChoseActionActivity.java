/*
 * Lists every app that has a launcher entry and, on a tap, turns it into an open-app action for
 * the command being edited. The chosen action goes into the AutoUtils edit list. The editor must
 * therefore have been opened through gotoAddActionActivity, which creates that list, before this
 * screen starts.
 */
package com.rensalia.sdtimetasker.Activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rensalia.sdtimetasker.Auto.ActionBean;
import com.rensalia.sdtimetasker.Auto.ActionEnum;
import com.rensalia.sdtimetasker.Auto.AutoUtils;
import com.rensalia.sdtimetasker.Auto.DetailBean;
import com.rensalia.sdtimetasker.R;
import com.rensalia.sdtimetasker.Util.DpUtil;

import java.util.List;

//选择要打开的应用
public class ChoseActionActivity extends BaseActivity {
    /**
     * Delay in milliseconds given to each new open-app action; ActionAsSDK adds it to the delays
     * of the enabled actions before it.
     */
    private static final int DEFAULT_DELAY = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_action);
        final PackageManager pm = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        final List<ResolveInfo> apps = pm.queryIntentActivities(intent, 0);
        // Icon edge in pixels, e.g. 80 px for 40dp at density 2.0; setCompoundDrawables uses the
        // drawable's own bounds, so they are set to this size below.
        final int size = DpUtil.dip2px(this, 40);
        ListView listView = findViewById(R.id.id_listview);
        listView.setAdapter(new ArrayAdapter<ResolveInfo>(this, android.R.layout.simple_list_item_1, apps) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The base adapter fills the row with the ResolveInfo's toString; the label and
                // icon then replace it.
                TextView textView = (TextView) super.getView(position, convertView, parent);
                textView.setText(apps.get(position).loadLabel(pm));
                Drawable icon = apps.get(position).loadIcon(pm);
                icon.setBounds(0, 0, size, size);
                textView.setCompoundDrawables(icon, null, null, null);
                return textView;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ResolveInfo info = apps.get(position);
                DetailBean detailBean = new DetailBean();
                detailBean.setPackName(info.activityInfo.packageName);
                // Goes in at AutoUtils.insertNum or at the end; the action name is the open prefix
                // plus the app label.
                AutoUtils.addAction(new ActionBean(ActionEnum.APP_OPEN, "打开" + info.loadLabel(pm), DEFAULT_DELAY, detailBean));
                finish();
            }
        });
    }
}
