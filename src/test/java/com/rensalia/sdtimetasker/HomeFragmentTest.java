/*
 * Checks the task list on MainActivity's home fragment. It covers the empty view, rows for manual
 * and timed tasks, search highlighting, the four sort orders, drag reordering across restarts, the
 * trial limit on adding, the long-press menu, the enable switch and the permission tip. start
 * rebuilds the activity from stored tasks, so calling it again shows what was saved rather than
 * what the adapter holds.
 */
package com.rensalia.sdtimetasker;

import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.rensalia.sdtimetasker.Activity.AddTimeActivity;
import com.rensalia.sdtimetasker.Activity.MainActivity;
import com.rensalia.sdtimetasker.Activity.PermissionActivity;
import com.rensalia.sdtimetasker.Activity.TimeSettingActivity;
import com.rensalia.sdtimetasker.As.SDK.Action.AsconnectBean;
import com.rensalia.sdtimetasker.Auto.AutoUtils;
import com.rensalia.sdtimetasker.Bean.SQL.AutoBean;
import com.rensalia.sdtimetasker.Bean.SQL.AutoBeanSqlUtil;
import com.rensalia.sdtimetasker.Bean.TimerBean;
import com.rensalia.sdtimetasker.Fragment.HomeFragment;
import com.rensalia.sdtimetasker.Util.DataUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends AppTest {
    private MainActivity activity;

    private MainActivity start() {
        activity = Robolectric.setupActivity(MainActivity.class);
        // idle(0) lets work posted during setup run before any rows are read.
        idle(0);
        return activity;
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.recyclerView);
    }

    private View row(int i) {
        return row(list(), i);
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        // Reads the name at every adapter position, laying out each row through row.
        for (int i = 0; i < list().getAdapter().getItemCount(); i++) {
            names.add(text(row(i), R.id.id_name));
        }
        return names;
    }

    private void longPress(int i) {
        row(i).performLongClick();
        idle(0);
    }

    @Test
    public void startsWithEmptyView() {
        start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_empty_layout).getVisibility());
    }

    @Test
    public void listsTasksAfterRecreate() {
        store("任务", null);
        activity = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        idle(0);
        assertEquals("[任务]", names().toString());
        // After recreate the fragment container holds a single child, so the fragment is not added
        // twice.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.id_fragment)).getChildCount());
    }

    @Test
    public void listsTasksWithModeAndSwitch() {
        store("手动", null, open("com.a", 0));
        store("定时", new TimerBean(8, 5));
        start();
        assertEquals(View.GONE, activity.findViewById(R.id.id_empty_layout).getVisibility());
        assertEquals("手动", text(row(0), R.id.id_name));
        assertEquals("手动执行", text(row(0), R.id.id_detail));
        // Manual tasks show the id_as marker and no switch. Timed tasks show their time, no
        // marker, and a switch that is on for an enabled task.
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.id_as).getVisibility());
        assertEquals(View.GONE, row(0).findViewById(R.id.id_switch).getVisibility());
        assertEquals("08:05", text(row(1), R.id.id_detail));
        assertEquals(View.GONE, row(1).findViewById(R.id.id_as).getVisibility());
        assertTrue(((android.widget.Checkable) row(1).findViewById(R.id.id_switch)).isChecked());
    }

    @Test
    public void searchFiltersAndHighlights() {
        store("晚上打开", null);
        store("中午打开", null);
        store("早上打开", null);
        store("早上关闭", null);
        start();
        TextView search = activity.findViewById(R.id.id_my_search_view);
        search.setText("早上");
        // Only the two names containing 早上 remain, and the match in the first of them is marked by
        // one ForegroundColorSpan.
        assertEquals(2, list().getAdapter().getItemCount());
        Spanned name = (Spanned) ((TextView) row(0).findViewById(R.id.id_name)).getText();
        assertEquals("早上打开", name.toString());
        assertEquals(1, name.getSpans(0, name.length(), ForegroundColorSpan.class).length);
        ((HomeFragment.AutoAdapter) list().getAdapter()).sortData(0, 1);
        // The drag just made in the filtered list swaps 早上打开 and 早上关闭 in the full stored order, as
        // the restart below shows.
        search.setText("");
        assertEquals(4, list().getAdapter().getItemCount());
        start();
        assertEquals("[晚上打开, 中午打开, 早上关闭, 早上打开]", names().toString());
    }

    @Test
    public void sortPopupSetsOrder() {
        store("b", null);
        store("a", null);
        store("c", null);
        start();
        // Popup item i stores sort number i. With b, a and c stored in that order, 0 keeps stored
        // order, 1 reverses it, 2 sorts names ascending and 3 sorts them descending.
        String[] orders = {"[b, a, c]", "[c, a, b]", "[a, b, c]", "[c, b, a]"};
        // Counting down from 3 checks every item and leaves the setting on order 0.
        for (int i = 3; i >= 0; i--) {
            activity.findViewById(R.id.top_sort).performClick();
            PopupMenu popupMenu = ShadowPopupMenu.getLatestPopupMenu();
            shadowOf(popupMenu).getOnMenuItemClickListener().onMenuItemClick(popupMenu.getMenu().getItem(i));
            assertEquals(i, DataUtil.getAutoSortNum(app));
            assertEquals(orders[i], names().toString());
        }
    }

    @Test
    public void dragKeepsScreenOrder() {
        store("a", null);
        store("b", null);
        store("c", null);
        start();
        ((HomeFragment.AutoAdapter) list().getAdapter()).sortData(0, 1);
        // In order 0 the drag turns [a, b, c] into [b, a, c], and the restart keeps it. Under
        // order 1 the list shows [c, a, b], and dragging positions 1 and 2 gives [c, b, a], which
        // also survives a restart.
        assertEquals("[b, a, c]", names().toString());
        start();
        assertEquals("[b, a, c]", names().toString());
        DataUtil.setAutoSortNum(app, 1);
        start();
        ((HomeFragment.AutoAdapter) list().getAdapter()).sortData(1, 2);
        assertEquals("[c, b, a]", names().toString());
        start();
        assertEquals("[c, b, a]", names().toString());
        ((HomeFragment.AutoAdapter) list().getAdapter()).sortData(0, 1);
        // The drag above gives [b, c, a]; menu entry 3 with confirmation then deletes b, now at
        // the top, leaving [c, a].
        longPress(0);
        pick(3);
        sure();
        assertEquals("[c, a]", names().toString());
    }

    @Test
    public void addOpensEditorUntilTrialEnds() {
        for (int i = 0; i < 7; i++) {
            store("t" + i, null);
        }
        start();
        // With seven tasks stored, the top add button opens the editor titled 新建指令.
        activity.findViewById(R.id.top_add).performClick();
        assertEquals(AddTimeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("新建指令", AutoUtils.mTitle);
        store("t7", null);
        // After an eighth task is stored, the other add button opens nothing and shows the trial
        // dialog.
        activity.findViewById(R.id.id_add_bt).performClick();
        assertNull(nextStarted());
        assertEquals("试用期已到，请先开通会员再使用！", dialogMessage());
    }

    @Test
    public void rowAndMenuOpenEditorOnTask() {
        store("任务", new TimerBean(9, 0), open("com.a", 100));
        start();
        row(0).performClick();
        assertEquals(AddTimeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("编辑指令", AutoUtils.mTitle);
        // The name is cleared first, so the check below proves that menu entry 1 loads the task
        // into AutoUtils again.
        AutoUtils.mAutoName = null;
        longPress(0);
        pick(1);
        assertEquals(AddTimeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("任务", AutoUtils.mAutoName);
        assertEquals("09:00", AutoUtils.mExecuteDetailBean.getTimerBean().getTime());
        assertEquals(1, AutoUtils.mActionBeanList.size());
    }

    @Test
    public void menuCopiesAndDeletes() {
        AutoBean original = store("任务", null);
        start();
        longPress(0);
        // Entry 2 copies the task under a new ID.
        pick(2);
        List<AutoBean> all = AutoBeanSqlUtil.getInstance().searchAll();
        assertEquals(2, all.size());
        assertFalse(all.get(0).getAutoID().equals(all.get(1).getAutoID()));
        longPress(0);
        pick(3);
        sure();
        assertNull(AutoBeanSqlUtil.getInstance().searchByID(original.getAutoID()));
        assertEquals(1, names().size());
        // A task whose ID is the text null must still be deletable through the menu.
        AutoBean noID = AutoBeanSqlUtil.getInstance().searchAll().get(0);
        AutoBeanSqlUtil.getInstance().delByID(noID.getAutoID());
        noID.setAutoID("null");
        AutoBeanSqlUtil.getInstance().add(noID);
        start();
        longPress(0);
        pick(3);
        sure();
        assertEquals(0, AutoBeanSqlUtil.getInstance().searchAll().size());
    }

    @Test
    public void switchStoresIsEnable() {
        AutoBean autoBean = store("定时", new TimerBean(8, 0));
        AutoBean off = store("停用", new TimerBean(9, 0));
        off.setIsEnable(false);
        AutoBeanSqlUtil.getInstance().add(off);
        start();
        // Binding the disabled second task into row 0's holder must not write its switch state
        // into the first task.
        list().getAdapter().bindViewHolder(list().getChildViewHolder(row(0)), 1);
        assertTrue(AutoBeanSqlUtil.getInstance().searchByID(autoBean.getAutoID()).getIsEnable());
        start();
        // Tapping the switch stores isEnable false for that task.
        row(0).findViewById(R.id.id_switch).performClick();
        assertFalse(AutoBeanSqlUtil.getInstance().searchByID(autoBean.getAutoID()).getIsEnable());
    }

    @Test
    public void permissionTipUntilAllGranted() {
        start();
        View tip = activity.findViewById(R.id.id_tip_layout);
        assertEquals(View.VISIBLE, tip.getVisibility());
        activity.findViewById(R.id.id_permission_dialog_layout).performClick();
        assertEquals(PermissionActivity.class.getName(), nextStarted().getComponent().getClassName());
        grantOverlayAndBackground();
        // An AsconnectBean event makes the screen check again. With overlay and background granted
        // the tip stays, and it hides only once the accessibility service is enabled too.
        EventBus.getDefault().post(new AsconnectBean());
        assertEquals(View.VISIBLE, tip.getVisibility());
        enableAs();
        EventBus.getDefault().post(new AsconnectBean());
        assertEquals(View.GONE, tip.getVisibility());
    }

    @Test
    public void settingOpensSettingsScreen() {
        start();
        activity.findViewById(R.id.top_setting).performClick();
        assertEquals(TimeSettingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
