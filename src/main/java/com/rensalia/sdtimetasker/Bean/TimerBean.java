/*
 * Hour and minute of a timed command, as 24-hour values from the picker.
 */
package com.rensalia.sdtimetasker.Bean;

import java.util.Locale;

//定时执行的时间点
public class TimerBean {
    private int hour;
    private int minute;

    public TimerBean(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    //HH:mm
    public String getTime() {
        // Zero-padded: hour 7 and minute 5 give "07:05", the form that ActionAsSDK compares with
        // the clock.
        return String.format(Locale.US, "%02d:%02d", hour, minute);
    }
}
