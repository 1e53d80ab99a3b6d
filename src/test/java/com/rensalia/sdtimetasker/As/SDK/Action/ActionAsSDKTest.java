/*
 * Tests how tasks run through the accessibility service. It covers playing a task, the tip shown
 * while the service is off, the tip going away once the service connects, timed tasks firing at
 * their minute, and the permission screens that link to system settings. started turns each queued
 * launch into a package name or a settings action.
 */
package com.rensalia.sdtimetasker.As.SDK.Action;

import android.accessibilityservice.AccessibilityService;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.rensalia.sdtimetasker.Activity.MainActivity;
import com.rensalia.sdtimetasker.Activity.PermissionActivity;
import com.rensalia.sdtimetasker.Activity.TimeSettingActivity;
import com.rensalia.sdtimetasker.AppTest;
import com.rensalia.sdtimetasker.Auto.ActionBean;
import com.rensalia.sdtimetasker.Bean.SQL.AutoBean;
import com.rensalia.sdtimetasker.Bean.SQL.AutoBeanSqlUtil;
import com.rensalia.sdtimetasker.Bean.TimerBean;
import com.rensalia.sdtimetasker.R;
import com.rensalia.sdtimetasker.Util.TimeUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ActionAsSDKTest extends AppTest {

    /**
     * Taps play on the first task row, lets the click run, then confirms the dialog it opens.
     */
    private void play(MainActivity activity) {
        row(activity.findViewById(R.id.recyclerView), 0).findViewById(R.id.bt_play).performClick();
        idle(0);
        sure();
    }

    private String started() {
        Intent intent = nextStarted();
        // An explicit intent yields its package, an implicit one its action, and an empty queue
        // yields null.
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getPackageName();
    }

    @Test
    public void playRunsEnabledActionsAfterTheirDelays() {
        install("com.a");
        install("com.b");
        ActionBean blocked = open("com.off", 0);
        blocked.setEnable(false);
        // Delays add up along the list: com.a runs at 1000 ms and com.none right after it, the
        // disabled action is skipped, and com.b runs at 1500 ms. So nothing has started at 500,
        // com.a has started by 1200, and com.b only by 2200.
        store("任务", null, open("com.a", 1000), open("com.none", 0), blocked, open("com.b", 500));
        enableAs();
        play(Robolectric.setupActivity(MainActivity.class));
        idle(500);
        assertNull(started());
        idle(700);
        assertEquals("com.a", started());
        // An app that is not installed produces a toast, and the run goes on to the next action.
        assertEquals("应用未安装：com.none", ShadowToast.getTextOfLatestToast());
        assertNull(started());
        idle(1000);
        assertEquals("com.b", started());
        assertEquals("应用未安装：com.none", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void needsTheServiceToRun() {
        install("com.a");
        store("任务", null, open("com.a", 0));
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        play(activity);
        // With the service off, play shows the accessibility tip instead of running, and the task
        // still has not started a second later.
        assertEquals("该指令需要先开启无障碍服务才能执行", dialogMessage());
        idle(1000);
        assertNull(started());
        sure();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, started());
        enableAs();
        // Once the setting is on and the service is connected, the same play starts com.a.
        ActionAsService service = Robolectric.setupService(ActionAsService.class);
        service.onServiceConnected();
        play(activity);
        assertEquals("com.a", started());
        service.onUnbind(null);
    }

    @Test
    public void serviceConnectRechecksPermissionTip() throws Exception {
        ServiceInfo info = app.getPackageManager().getServiceInfo(new ComponentName(app, ActionAsService.class), PackageManager.GET_META_DATA);
        // The manifest has to protect the service with BIND_ACCESSIBILITY_SERVICE and point to its
        // accessibility meta-data.
        assertEquals("android.permission.BIND_ACCESSIBILITY_SERVICE", info.permission);
        assertTrue(info.metaData.containsKey(AccessibilityService.SERVICE_META_DATA));
        grantOverlayAndBackground();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Overlay and background are granted, but the tip stays until the service connects.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_tip_layout).getVisibility());
        enableAs();
        ActionAsService service = Robolectric.setupService(ActionAsService.class);
        service.onServiceConnected();
        assertEquals(View.GONE, activity.findViewById(R.id.id_tip_layout).getVisibility());
        service.onUnbind(null);
    }

    @Test
    public void enabledTimedTaskRunsAtItsMinute() throws Exception {
        install("com.a");
        install("com.b");
        // Seconds are the characters from index 17 of the yyyy-MM-dd HH:mm:ss string. After second
        // 55 the test waits 6 s, so the hour and minute read next are those of the minute that
        // gets scheduled.
        if (Integer.parseInt(TimeUtils.getCurrentTime().substring(17)) > 55) {
            Thread.sleep(6000);
        }
        String now = TimeUtils.getCurrentTime();
        // Hour is characters 11 to 13 and minute is 14 to 16, so the timer targets the current
        // minute.
        TimerBean timerBean = new TimerBean(Integer.parseInt(now.substring(11, 13)), Integer.parseInt(now.substring(14, 16)));
        store("开", timerBean, open("com.a", 0));
        AutoBean disabled = store("关", timerBean, open("com.b", 0));
        disabled.setIsEnable(false);
        // The disabled task is added again after setIsEnable(false), so the stored copy carries
        // the change.
        AutoBeanSqlUtil.getInstance().add(disabled);
        store("手动", null, open("com.b", 0));
        // Idling a full minute lets the timer fire; only the enabled timed task may launch, not
        // the disabled or the manual one.
        idle(60 * 1000);
        List<String> started = new ArrayList<>();
        // Drains every queued launch, since several may have happened during the minute.
        for (String pack = started(); pack != null; pack = started()) {
            started.add(pack);
        }
        assertTrue(started.contains("com.a"));
        assertFalse(started.contains("com.b"));
    }

    @Test
    public void permissionRowsShowStateAndOpenSettings() {
        ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class).setup();
        PermissionActivity activity = controller.get();
        // Before any grant the overlay row reads as off. After pause and resume, each row ends
        // with 已开启 and opens its own settings screen.
        assertEquals("悬浮窗：未开启，点击开启", ((TextView) activity.findViewById(R.id.id_op)).getText().toString());
        grantOverlayAndBackground();
        enableAs();
        controller.pause().resume();
        int[] rows = {R.id.id_as, R.id.id_op, R.id.id_bg};
        String[] settings = {Settings.ACTION_ACCESSIBILITY_SETTINGS, Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS};
        for (int i = 0; i < rows.length; i++) {
            assertTrue(((TextView) activity.findViewById(rows[i])).getText().toString().endsWith("已开启"));
            activity.findViewById(rows[i]).performClick();
            assertEquals(settings[i], started());
        }
        activity.findViewById(R.id.bt_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsOpensPermissionScreen() {
        TimeSettingActivity activity = Robolectric.setupActivity(TimeSettingActivity.class);
        activity.findViewById(R.id.id_permission).performClick();
        assertEquals(PermissionActivity.class.getName(), nextStarted().getComponent().getClassName());
        activity.findViewById(R.id.bt_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
