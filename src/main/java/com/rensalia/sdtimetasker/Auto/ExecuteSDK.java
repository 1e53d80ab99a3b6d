/*
 * Lets the user pick how a command runs: a bottom menu lists every ExecuteEnum, and the choice
 * reaches OnExecuteListener. Manual returns at once with the detail passed in. Timed first opens a
 * time picker and returns only after a time is set, so cancelling the picker never calls the
 * listener.
 */
package com.rensalia.sdtimetasker.Auto;

import android.app.Activity;

import com.rensalia.sdtimetasker.Bean.TimerBean;
import com.rensalia.sdtimetasker.Util.EditDialogUtil;

import java.util.ArrayList;
import java.util.List;

//选择执行方式
public class ExecuteSDK {
    private static final ExecuteSDK ourInstance = new ExecuteSDK();

    public static ExecuteSDK getInstance() {
        return ourInstance;
    }

    public void addExecuteMethod(final Activity activity, ExecuteEnum executeEnum, final ExecuteDetailBean executeDetailBean,
                                 final OnExecuteListener onExecuteListener) {
        List<EditDialogUtil.MenuBean> menuBeans = new ArrayList<>();
        for (ExecuteEnum value : ExecuteEnum.values()) {
            menuBeans.add(new EditDialogUtil.MenuBean(value.getImg(), value.getName()));
        }
        EditDialogUtil.getInstance().bottomMenuDialog(activity, menuBeans, new EditDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int num) {
                // Menu rows follow ExecuteEnum.values() order, so num indexes straight into it.
                if (ExecuteEnum.values()[num] == ExecuteEnum.click) {
                    onExecuteListener.result(true, ExecuteEnum.click, executeDetailBean);
                    return;
                }
                // The picker starts at the previous time when there is one, otherwise at the
                // current time.
                TimerBean old = executeDetailBean == null ? null : executeDetailBean.getTimerBean();
                EditDialogUtil.getInstance().choseTime(activity, old, new EditDialogUtil.OnTimeListListener() {
                    @Override
                    public void result(TimerBean timerBean) {
                        // A new detail holding only the timer replaces the old one.
                        ExecuteDetailBean detailBean = new ExecuteDetailBean();
                        detailBean.setTimerBean(timerBean);
                        onExecuteListener.result(true, ExecuteEnum.time, detailBean);
                    }
                });
            }
        });
    }

    public interface OnExecuteListener {
        void result(boolean isOK, ExecuteEnum executeEnum, ExecuteDetailBean executeDetailBean);
    }
}
