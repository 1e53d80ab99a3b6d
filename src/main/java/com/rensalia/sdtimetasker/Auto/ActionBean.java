/*
 * One step of a command: its type, display name, delay, enabled flag, position and type-specific
 * detail, stored inside AutoBean's JSON.
 */
package com.rensalia.sdtimetasker.Auto;

//一个动作
public class ActionBean {
    private ActionEnum actionEnum;
    private String actionName;
    private String actionMark;
    //执行前的延时，毫秒
    private int delay;
    /**
     * Index in the command's action list; AutoUtils.addAction rewrites it for every action.
     */
    private int sortNum;
    /**
     * New actions start enabled; ActionAsSDK and AutoUtils.hasAs skip disabled ones.
     */
    private boolean enable = true;
    private DetailBean detailBean;

    /**
     * The mark is not set here and stays null until setActionMark is called.
     */
    public ActionBean(ActionEnum actionEnum, String actionName, int delay, DetailBean detailBean) {
        this.actionEnum = actionEnum;
        this.actionName = actionName;
        this.delay = delay;
        this.detailBean = detailBean;
    }

    public ActionEnum getActionEnum() {
        return actionEnum;
    }

    public String getActionName() {
        return actionName;
    }

    public String getActionMark() {
        return actionMark;
    }

    public void setActionMark(String actionMark) {
        this.actionMark = actionMark;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public DetailBean getDetailBean() {
        return detailBean;
    }
}
