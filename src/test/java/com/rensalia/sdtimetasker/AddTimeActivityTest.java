/*
 * Drives AddTimeActivity under Robolectric through its editing flows. These include opening new
 * and stored tasks, renaming, choosing the execution mode, adding apps, per-row delays, dragging,
 * the long-press row menu and saving. edit calls AutoUtils.gotoAddActionActivity and then builds
 * the activity from the intent that call started, so the shared AutoUtils fields hold the task
 * being edited. packs prints mActionBeanList as package names and marks disabled rows with a
 * trailing dash, for example [a, b-, c].
 */
package com.rensalia.sdtimetasker;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rensalia.sdtimetasker.Activity.AddTimeActivity;
import com.rensalia.sdtimetasker.Activity.ChoseActionActivity;
import com.rensalia.sdtimetasker.Auto.ActionBean;
import com.rensalia.sdtimetasker.Auto.AutoUtils;
import com.rensalia.sdtimetasker.Bean.SQL.AutoBean;
import com.rensalia.sdtimetasker.Bean.SQL.AutoBeanSqlUtil;
import com.rensalia.sdtimetasker.Bean.TimerBean;
import com.rensalia.sdtimetasker.Util.DataUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AddTimeActivityTest extends AppTest {
    private ActivityController<AddTimeActivity> controller;
    private AddTimeActivity activity;

    /**
     * Replaces controller and activity, so the later helpers act on the editor opened most
     * recently; an empty autoID opens a new task.
     */
    private void edit(String autoID) {
        AutoUtils.gotoAddActionActivity(app, autoID, "");
        controller = Robolectric.buildActivity(AddTimeActivity.class, nextStarted()).setup();
        activity = controller.get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * idle(0) runs the work the click posted to the main looper before the test checks the result.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        idle(0);
    }

    private View row(int i) {
        return row(activity.findViewById(R.id.recycler_view), i);
    }

    /**
     * Long-presses a row to open its menu dialog, then taps the given entry of that menu.
     */
    private void menu(int row, int entry) {
        row(row).performLongClick();
        idle(0);
        pick(entry);
    }

    /**
     * Types into the latest dialog's android.R.id.edit field and confirms it; this is used for
     * names, delays and remarks.
     */
    private static void input(String text) {
        ((EditText) dialog().findViewById(android.R.id.edit)).setText(text);
        sure();
    }

    /**
     * Sets the latest TimePickerDialog to hour:minute and presses its positive button, so the
     * chosen time is delivered to the editor.
     */
    private static void time(int hour, int minute) {
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
    }

    private static String packs() {
        List<String> packs = new ArrayList<>();
        for (ActionBean actionBean : AutoUtils.mActionBeanList) {
            packs.add(actionBean.getDetailBean().getPackName() + (actionBean.isEnable() ? "" : "-"));
        }
        return packs.toString();
    }

    // Picks the app com.c in the app list that the intent opens.
    private static ChoseActionActivity chooseApp(Intent intent) {
        // setup runs the chooser through its lifecycle so its list is filled from the package
        // manager; the caller passes in the intent the editor started.
        ChoseActionActivity chose = Robolectric.buildActivity(ChoseActionActivity.class, intent).setup().get();
        ListView listView = chose.findViewById(R.id.id_listview);
        for (int i = 0; i < listView.getCount(); i++) {
            if (((ResolveInfo) listView.getItemAtPosition(i)).activityInfo.packageName.equals("com.c")) {
                listView.performItemClick(null, i, i);
            }
        }
        return chose;
    }

    private String storeAb() {
        return store("任务", null, open("a", 100), open("b", 200)).getAutoID();
    }

    @Test
    public void opensNewAndStoredTask() {
        // A new task shows the defaults. A stored timed task shows its name, its mode and its time
        // zero-padded, so TimerBean(7, 5) shows as 07:05, and its row labels start with the row
        // index.
        edit("");
        assertEquals("新建指令", text(R.id.tv_title));
        assertEquals("", text(R.id.tv_action_name));
        assertEquals("手动执行", text(R.id.id_execute_name));
        assertEquals("[]", packs());
        edit(store("任务", new TimerBean(7, 5), open("a", 100)).getAutoID());
        assertEquals("编辑指令", text(R.id.tv_title));
        assertEquals("任务", text(R.id.tv_action_name));
        assertEquals("定时执行", text(R.id.id_execute_name));
        assertEquals("07:05", text(R.id.id_execute_detail));
        assertEquals("0:打开a", ((TextView) row(0).findViewById(R.id.id_name)).getText().toString());
    }

    @Test
    public void renamesAndRefusesEmptyName() {
        edit("");
        click(R.id.id_name_layout);
        input("新名字");
        assertEquals("新名字", text(R.id.tv_action_name));
        click(R.id.id_name_layout);
        // An empty name is accepted by the dialog but rejected on save: a toast appears, the
        // editor stays open and nothing is stored.
        input("");
        click(R.id.bt_save);
        assertEquals(activity.getString(R.string.not_empty0), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(0, AutoBeanSqlUtil.getInstance().searchAll().size());
    }

    @Test
    public void choosesModeAndKeepsItOnDismiss() {
        edit("");
        click(R.id.id_execute_layout);
        // Entry 1 of the mode menu is timed execution and opens a time picker; entry 0, used at
        // the end, returns to manual and hides the detail.
        pick(1);
        time(9, 15);
        assertEquals("定时执行", text(R.id.id_execute_name));
        assertEquals("09:15", text(R.id.id_execute_detail));
        click(R.id.id_execute_layout);
        // Cancelling the mode menu has to keep the earlier choice.
        dialog().cancel();
        idle(0);
        assertEquals("09:15", text(R.id.id_execute_detail));
        click(R.id.id_execute_edit);
        time(10, 20);
        assertEquals("10:20", text(R.id.id_execute_detail));
        // The edit button also rewrites the shared AutoUtils.mExecuteDetailBean, not only the
        // label.
        assertEquals("10:20", AutoUtils.mExecuteDetailBean.getTimerBean().getTime());
        click(R.id.id_execute_layout);
        pick(0);
        assertEquals("手动执行", text(R.id.id_execute_name));
        assertEquals(View.GONE, activity.findViewById(R.id.id_execute_detail).getVisibility());
    }

    @Test
    public void addsChosenAppAtTheEnd() {
        install("com.c");
        edit(storeAb());
        click(R.id.bt_add_action);
        assertTrue(chooseApp(nextStarted()).isFinishing());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The decoration count is recorded so the pause and resume below can show that resuming
        // adds no extra item decoration.
        int decorations = list.getItemDecorationCount();
        controller.pause().resume();
        assertEquals(decorations, list.getItemDecorationCount());
        assertEquals("[a, b, com.c]", packs());
        // The new action is named after the launcher activity that install registered, com.c.Main,
        // and it lands at index 2, after a and b.
        assertEquals("2:打开com.c.Main", ((TextView) row(2).findViewById(R.id.id_name)).getText().toString());
    }

    @Test
    public void actionRowDelayDragAndDelete() {
        edit(storeAb());
        row(0).findViewById(R.id.id_time_layout).performClick();
        // A non-numeric delay shows a toast and leaves the stored 100 ms unchanged.
        input("abc");
        assertEquals("请输入数字", ShadowToast.getTextOfLatestToast());
        assertEquals(100, AutoUtils.mActionBeanList.get(0).getDelay());
        row(0).findViewById(R.id.id_time_layout).performClick();
        input("2500");
        assertEquals("2500毫秒", ((TextView) row(0).findViewById(R.id.id_time)).getText().toString());
        // ACTION_DOWN on the sort handle starts a drag and dims the row to half alpha. sortData(0,
        // 1) makes the move, and ACTION_UP followed by a second of idling ends the drag and
        // restores full alpha.
        row(0).findViewById(R.id.id_sort).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(0.5f, row(0).getAlpha(), 0.01);
        RecyclerView recyclerView = activity.findViewById(R.id.recycler_view);
        ((AddTimeActivity.ActionAdapter) recyclerView.getAdapter()).sortData(0, 1);
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle(1000);
        assertEquals(1f, row(1).getAlpha(), 0.01);
        assertEquals("[b, a]", packs());
        // After the swap, b is first and carries sort number 0.
        assertEquals(0, AutoUtils.mActionBeanList.get(0).getSortNum());
        row(0).findViewById(R.id.id_del).performClick();
        assertEquals("[a]", packs());
    }

    @Test
    public void rowMenuBlocksAndUnblocks() {
        edit(store("任务", null, open("a", 0), open("b", 0), open("c", 0)).getAutoID());
        // Entry 3 toggles the block on row 1, shown as b- with alpha 0.3, and a second entry 3
        // lifts it. Entry 6 then blocks only the row above, and entries 8 and then 7 leave only
        // the row below blocked.
        menu(1, 3);
        assertEquals("[a, b-, c]", packs());
        assertEquals(0.3f, row(1).getAlpha(), 0.01);
        menu(1, 3);
        menu(1, 6);
        assertEquals("[a-, b, c]", packs());
        menu(1, 8);
        menu(1, 7);
        assertEquals("[a, b, c-]", packs());
    }

    @Test
    public void rowMenuCopiesPastesAndDeletes() {
        edit(storeAb());
        // DataUtil.mCopyActionJson is static and may still hold a copy from an earlier test, so it
        // is cleared; pasting then only shows a toast.
        DataUtil.mCopyActionJson = null;
        menu(0, 10);
        assertEquals("请先复制一个动作到剪切板", ShadowToast.getTextOfLatestToast());
        menu(0, 5);
        menu(1, 9);
        // Copy at entry 5, entry 9 and paste at entry 10 together turn [a, b] into [a, b, b, a];
        // entry 4 then deletes row 0, and entry 0 sets a remark on the new row 0.
        menu(0, 10);
        assertEquals("[a, b, b, a]", packs());
        menu(0, 4);
        assertEquals("[b, b, a]", packs());
        menu(0, 0);
        input("备注");
        assertEquals("备注", ((TextView) row(0).findViewById(R.id.id_detail_text)).getText().toString());
    }

    @Test
    public void rowMenuInsertsThroughFloatingWindow() {
        install("com.c");
        edit(storeAb());
        menu(1, 1);
        // While drawing over other apps is not allowed, entries 1 and 2 both open the overlay
        // permission settings.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStarted().getAction());
        menu(1, 2);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStarted().getAction());
        ShadowSettings.setCanDrawOverlays(true);
        menu(1, 2);
        // The newest window is the floating list. Its first child is the first action row, which
        // opens the app chooser, and the chosen app is inserted in front of row 1.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
        ((ViewGroup) windows.get(windows.size() - 1)).getChildAt(0).performClick();
        chooseApp(nextStarted());
        assertEquals("[a, com.c, b]", packs());
    }

    @Test
    public void collapsesAndExpandsTop() {
        edit("");
        click(R.id.id_shouqi);
        assertEquals(View.GONE, activity.findViewById(R.id.id_top_layout).getVisibility());
        click(R.id.id_shouqi);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_top_layout).getVisibility());
    }

    @Test
    public void savesNewAndEditedTaskAndBackStoresNothing() {
        edit("");
        click(R.id.id_name_layout);
        input("新任务");
        click(R.id.id_execute_layout);
        pick(1);
        time(6, 30);
        // Saving shows the auto_save toast, finishes the editor and stores the 06:30 time.
        click(R.id.bt_save);
        assertEquals(activity.getString(R.string.auto_save), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        AutoBean saved = AutoBeanSqlUtil.getInstance().searchAll().get(0);
        assertEquals("06:30", saved.getExecuteDetailBean().getTimerBean().getTime());
        edit(storeAb());
        click(R.id.id_name_layout);
        input("改名");
        click(R.id.bt_save);
        List<AutoBean> all = AutoBeanSqlUtil.getInstance().searchAll();
        // Saving an edited task updates it in place: the count stays at 2 and its two actions are
        // kept.
        assertEquals(2, all.size());
        assertEquals("改名", all.get(1).getAutoName());
        assertEquals(2, all.get(1).getActionBeanList().size());
        edit("");
        click(R.id.id_name_layout);
        input("不存");
        // The back button finishes the editor without storing the new task.
        click(R.id.bt_back);
        assertTrue(activity.isFinishing());
        assertEquals(2, AutoBeanSqlUtil.getInstance().searchAll().size());
    }
}
