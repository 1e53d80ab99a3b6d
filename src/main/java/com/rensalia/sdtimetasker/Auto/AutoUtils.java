/*
 * Holds, in statics, the command the editor is working on. gotoAddActionActivity fills it from the
 * database or with defaults and opens AddTimeActivity, and screens such as ChoseActionActivity add
 * to it through addAction. Every editor screen shares these fields, so only one command can be
 * edited at a time.
 */
package com.rensalia.sdtimetasker.Auto;

import android.content.Context;
import android.text.TextUtils;

import com.rensalia.sdtimetasker.Activity.AddTimeActivity;
import com.rensalia.sdtimetasker.Bean.SQL.AutoBean;
import com.rensalia.sdtimetasker.Bean.SQL.AutoBeanSqlUtil;
import com.rensalia.sdtimetasker.Util.ActivityUtil;
import com.rensalia.sdtimetasker.Util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

//编辑器正在编辑的指令
public class AutoUtils {
    public static String mTitle;
    public static String mAutoID;
    public static String mAutoName;
    public static ExecuteEnum mExecuteEnum;
    public static ExecuteDetailBean mExecuteDetailBean;
    public static List<ActionBean> mActionBeanList;
    //插入新动作的位置，-1为加到最后
    public static int insertNum = -1;

    //打开编辑器：autoID找得到时编辑该指令，否则新建
    public static void gotoAddActionActivity(Context context, String autoID, String autoName) {
        AutoBean autoBean = TextUtils.isEmpty(autoID) ? null : AutoBeanSqlUtil.getInstance().searchByID(autoID);
        if (autoBean != null) {
            mTitle = "编辑指令";
            mAutoID = autoID;
            mAutoName = autoBean.getAutoName();
            mExecuteEnum = autoBean.getExecuteEnum();
            mExecuteDetailBean = autoBean.getExecuteDetailBean();
            // The list belongs to a bean freshly parsed from JSON, so edits change that copy, not
            // the stored row.
            mActionBeanList = autoBean.getActionBeanList();
        } else {
            mTitle = "新建指令";
            // A new command gets a fresh ID and starts as manual with no actions.
            mAutoID = TimeUtils.createID();
            mAutoName = autoName;
            mExecuteEnum = ExecuteEnum.click;
            mExecuteDetailBean = new ExecuteDetailBean();
            mActionBeanList = new ArrayList<>();
        }
        // Reset so an insert position from an earlier edit is not reused.
        insertNum = -1;
        ActivityUtil.skipActivity(context, AddTimeActivity.class);
    }

    //有启用的动作需要无障碍服务
    public static boolean hasAs(AutoBean autoBean) {
        for (ActionBean actionBean : autoBean.getActionBeanList()) {
            if (actionBean.isEnable() && actionBean.getActionEnum().isAs()) {
                return true;
            }
        }
        return false;
    }

    //把选好的动作加到插入位置或最后，并重新编号
    public static void addAction(ActionBean actionBean) {
        // With 3 actions, insertNum 1 puts the new one at index 1 and 3 appends; -1 or anything
        // above 3 also appends. Renumbering then sets sortNum 0 to 3.
        if (insertNum >= 0 && insertNum <= mActionBeanList.size()) {
            mActionBeanList.add(insertNum, actionBean);
        } else {
            mActionBeanList.add(actionBean);
        }
        insertNum = -1;
        for (int i = 0; i < mActionBeanList.size(); i++) {
            mActionBeanList.get(i).setSortNum(i);
        }
    }
}
