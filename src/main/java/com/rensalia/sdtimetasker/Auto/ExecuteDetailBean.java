/*
 * Extra data for the run mode; only timed commands set a timer, which the minute check reads.
 */
package com.rensalia.sdtimetasker.Auto;

import com.rensalia.sdtimetasker.Bean.TimerBean;

//执行方式的附加数据
public class ExecuteDetailBean {
    private TimerBean timerBean;

    public TimerBean getTimerBean() {
        return timerBean;
    }

    public void setTimerBean(TimerBean timerBean) {
        this.timerBean = timerBean;
    }
}
