/*
 * Formats the current time as yyyy-MM-dd HH:mm:ss in the default time zone, and makes random UUID
 * strings for new task IDs.
 */
package com.rensalia.sdtimetasker.Util;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.UUID;

public class TimeUtils {
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(System.currentTimeMillis());
    }

    //新的指令ID
    public static String createID() {
        return UUID.randomUUID().toString();
    }
}
