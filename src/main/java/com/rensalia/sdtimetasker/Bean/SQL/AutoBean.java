/*
 * One command as stored. AutoBeanSqlUtil writes the whole object with Gson into the json column
 * and copies autoID, autoName and sortNum into their own columns, so changes to those three reach
 * the columns only when the bean is added again. Gson writes enum fields by constant name, so
 * renaming an ExecuteEnum or ActionEnum constant makes that field read back as null.
 */
package com.rensalia.sdtimetasker.Bean.SQL;

import com.rensalia.sdtimetasker.Auto.ActionBean;
import com.rensalia.sdtimetasker.Auto.ExecuteDetailBean;
import com.rensalia.sdtimetasker.Auto.ExecuteEnum;

import java.util.List;

//一个指令，以JSON存入数据库
public class AutoBean {
    /**
     * Not filled from the _id column on read, since queries load only the JSON.
     */
    private Long id;
    private String autoID;
    private String autoName;
    private ExecuteEnum executeEnum;
    private ExecuteDetailBean executeDetailBean;
    private List<ActionBean> actionBeanList;
    private int autoType;
    /**
     * Checked by the minute timer; a disabled timed command never fires.
     */
    private boolean isEnable;
    private int width;
    private int height;
    private String remark;
    /**
     * Copied to the sort_num column, which the first two orders of searchAll sort by.
     */
    private int sortNum;
    private String time;

    public AutoBean(Long id, String autoID, String autoName, ExecuteEnum executeEnum, ExecuteDetailBean executeDetailBean,
                    List<ActionBean> actionBeanList, int autoType, boolean isEnable, int width, int height, String remark,
                    int sortNum, String time) {
        this.id = id;
        this.autoID = autoID;
        this.autoName = autoName;
        this.executeEnum = executeEnum;
        this.executeDetailBean = executeDetailBean;
        this.actionBeanList = actionBeanList;
        this.autoType = autoType;
        this.isEnable = isEnable;
        this.width = width;
        this.height = height;
        this.remark = remark;
        this.sortNum = sortNum;
        this.time = time;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAutoID() {
        return autoID;
    }

    public void setAutoID(String autoID) {
        this.autoID = autoID;
    }

    public String getAutoName() {
        return autoName;
    }

    public ExecuteEnum getExecuteEnum() {
        return executeEnum;
    }

    public ExecuteDetailBean getExecuteDetailBean() {
        return executeDetailBean;
    }

    public List<ActionBean> getActionBeanList() {
        return actionBeanList;
    }

    public boolean getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }
}
