/*
 * Base for every Robolectric test here. It wipes stored tasks before each test and builds stored
 * tasks and open-app actions. It can fake installed apps and switch on the accessibility service,
 * overlay and battery settings. Its helpers step the main looper and tap dialogs and RecyclerView
 * rows.
 */
package com.rensalia.sdtimetasker;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rensalia.sdtimetasker.Auto.ActionBean;
import com.rensalia.sdtimetasker.Auto.ActionEnum;
import com.rensalia.sdtimetasker.Auto.DetailBean;
import com.rensalia.sdtimetasker.Auto.ExecuteDetailBean;
import com.rensalia.sdtimetasker.Auto.ExecuteEnum;
import com.rensalia.sdtimetasker.Bean.SQL.AutoBean;
import com.rensalia.sdtimetasker.Bean.SQL.AutoBeanSqlUtil;
import com.rensalia.sdtimetasker.Bean.TimerBean;
import com.rensalia.sdtimetasker.Util.TimeUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

// Tasks stored as the app stores them, apps to open, and the dialogs that the screens show.
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application app;

    @Before
    public void clearTasks() {
        // Every stored task is deleted through AutoBeanSqlUtil, so each test starts from an empty
        // task list.
        app = RuntimeEnvironment.getApplication();
        for (AutoBean autoBean : AutoBeanSqlUtil.getInstance().searchAll()) {
            AutoBeanSqlUtil.getInstance().delByID(autoBean.getAutoID());
        }
    }

    // A task stored at the end of the list; timed when time is given.
    protected static AutoBean store(String name, TimerBean time, ActionBean... actions) {
        ExecuteDetailBean detail = new ExecuteDetailBean();
        detail.setTimerBean(time);
        // A null time gives a manual task (ExecuteEnum.click), otherwise a timed one. The number
        // of tasks already stored is passed in, so the third task stored gets 2.
        AutoBean autoBean = new AutoBean(null, TimeUtils.createID(), name, time == null ? ExecuteEnum.click : ExecuteEnum.time,
                detail, new ArrayList<>(Arrays.asList(actions)), 1, true, 0, 0, "",
                AutoBeanSqlUtil.getInstance().searchAll().size(), TimeUtils.getCurrentTime());
        AutoBeanSqlUtil.getInstance().add(autoBean);
        return autoBean;
    }

    protected static ActionBean open(String packName, int delay) {
        DetailBean detailBean = new DetailBean();
        detailBean.setPackName(packName);
        // The action's name is 打开 followed by the package, so open with package a shows in the
        // editor as 0:打开a.
        return new ActionBean(ActionEnum.APP_OPEN, "打开" + packName, delay, detailBean);
    }

    // An installed app with a launcher activity.
    protected void install(String packName) {
        // The launcher activity is named after the package plus .Main, the name an app picked in
        // the chooser carries, for example 打开com.c.Main.
        ComponentName name = new ComponentName(packName, packName + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(name);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(name, filter);
    }

    protected void enableAs() {
        // Listing the app's ActionAsService in this secure setting is what the screens read as the
        // accessibility service being enabled.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/.As.SDK.Action.ActionAsService");
    }

    protected void grantOverlayAndBackground() {
        ShadowSettings.setCanDrawOverlays(true);
        // Battery optimisation is marked as ignored for this app, the third permission the screens
        // check.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
    }

    protected Intent nextStarted() {
        // Pops the next started intent and returns null once none is left, so each call uses up
        // one launch.
        return shadowOf(app).getNextStartedActivity();
    }

    protected static void idle(long ms) {
        // Moves the main looper clock forward by ms and runs everything due by then; idle(0) runs
        // only work that is already due.
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    protected static View row(View list, int i) {
        RecyclerView recyclerView = (RecyclerView) list;
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView create view holders;
        // otherwise findViewHolderForAdapterPosition returns null and reading itemView throws.
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 1080, 1920);
        return recyclerView.findViewHolderForAdapterPosition(i).itemView;
    }

    protected static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    protected static String dialogMessage() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    // Taps row num of the latest menu dialog.
    protected static void pick(int num) {
        // Position and id are both num, so the list's item listener receives the row index.
        dialog().getListView().performItemClick(null, num, num);
        idle(0);
    }

    protected static void sure() {
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
    }
}
