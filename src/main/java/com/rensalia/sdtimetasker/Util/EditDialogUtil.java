/*
 * Builds the app's dialogs: text and number input, a 24-hour time picker and a list menu, each
 * handing its result to a one-method callback. Text and number input share inputDialog, which tags
 * its EditText with android.R.id.edit so that inputText can find it again from the dialog passed
 * to the OK listener. Cancel has no listener, so it only closes the dialog and no callback runs.
 */
package com.rensalia.sdtimetasker.Util;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.rensalia.sdtimetasker.Bean.TimerBean;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.Calendar;
import java.util.List;

public class EditDialogUtil {
    private static final EditDialogUtil ourInstance = new EditDialogUtil();

    public static EditDialogUtil getInstance() {
        return ourInstance;
    }

    //输入文字，确定时原样交回
    public void edit(Context context, int inputType, String title, String hint, String value, final EditMethod editMethod) {
        inputDialog(context, inputType, title, hint, value, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The text is passed on untrimmed and may be empty.
                editMethod.edit(inputText(dialog));
            }
        });
    }

    //输入毫秒数，不是数字时提示且不交回
    public void editMs(Context context, String title, int value, final EditMethodMs editMethodMs) {
        // The title doubles as the hint, and the current value is filled in.
        inputDialog(context, InputType.TYPE_CLASS_NUMBER, title, title, String.valueOf(value), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Trimmed, then parsed: " 1500 " gives 1500. An empty field or a number beyond
                    // the int range throws, which shows only the warning and skips the callback.
                    editMethodMs.edit(Integer.parseInt(inputText(dialog).trim()));
                } catch (NumberFormatException e) {
                    ToastUtil.warning("请输入数字");
                }
            }
        });
    }

    private String inputText(DialogInterface dialog) {
        // Works only for dialogs built by inputDialog, whose EditText carries this ID.
        return ((EditText) ((AlertDialog) dialog).findViewById(android.R.id.edit)).getText().toString();
    }

    private void inputDialog(Context context, int inputType, String title, String hint, String value,
                                 DialogInterface.OnClickListener sure) {
        EditText editText = new EditText(context);
        // Gives the field a known ID for inputText; without it that lookup would return null.
        editText.setId(android.R.id.edit);
        editText.setInputType(inputType);
        editText.setHint(hint);
        editText.setText(value);
        new AlertDialog.Builder(context).setTitle(title).setView(editText)
                .setNegativeButton("取消", null).setPositiveButton("确定", sure).show();
    }

    //选择时间
    public void choseTime(Context context, TimerBean timerBean, final OnTimeListListener onTimeListListener) {
        Calendar calendar = Calendar.getInstance();
        // Without a previous timer the picker opens at the current hour and minute.
        int hour = timerBean == null ? calendar.get(Calendar.HOUR_OF_DAY) : timerBean.getHour();
        int minute = timerBean == null ? calendar.get(Calendar.MINUTE) : timerBean.getMinute();
        new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Called only when the user sets a time; dismissing the picker calls nothing.
                onTimeListListener.result(new TimerBean(hourOfDay, minute));
            }
        }, hour, minute, true).show();
    }

    //底部菜单：每行一个图标和名称，点击交回序号并关闭
    public void bottomMenuDialog(Context context, final List<MenuBean> list, final OnMenuClickListener onMenuClickListener) {
        final int padding = DpUtil.dip2px(context, 12);
        ArrayAdapter<MenuBean> adapter = new ArrayAdapter<MenuBean>(context, android.R.layout.simple_list_item_1, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = (TextView) super.getView(position, convertView, parent);
                textView.setText(list.get(position).getName());
                // Icon by resource ID to the left of the text, at its own size; 0 leaves the other
                // sides empty.
                textView.setCompoundDrawablesWithIntrinsicBounds(list.get(position).getImg(), 0, 0, 0);
                textView.setCompoundDrawablePadding(padding);
                return textView;
            }
        };
        new AlertDialog.Builder(context).setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped row's position in list; the dialog closes itself after a row
                // is tapped.
                onMenuClickListener.click(which);
            }
        }).show();
    }

    /**
     * One bottom-menu row: an icon resource ID and a label.
     */
    public static class MenuBean {
        private int img;
        private String name;

        public MenuBean(int img, String name) {
            this.img = img;
            this.name = name;
        }

        public int getImg() {
            return img;
        }

        public String getName() {
            return name;
        }
    }

    public interface EditMethod {
        void edit(String content);
    }

    public interface EditMethodMs {
        void edit(int number);
    }

    public interface OnTimeListListener {
        void result(TimerBean timerBean);
    }

    public interface OnMenuClickListener {
        void click(int num);
    }
}
