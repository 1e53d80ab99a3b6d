/*
 * Keeps app data: the copied action JSON in memory only, and the command sort choice in the
 * private SharedPreferences file "data".
 */
package com.rensalia.sdtimetasker.Util;

import android.content.Context;

public class DataUtil {
    //复制到剪切板的动作
    public static String mCopyActionJson;

    private static final String SP_NAME = "data";
    private static final String AUTO_SORT_NUM = "autoSortNum";

    //指令列表的排序方式：0按时间正序，1按时间倒序，2按名称正序，3按名称倒序
    public static void setAutoSortNum(Context context, int num) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putInt(AUTO_SORT_NUM, num).apply();
    }

    public static int getAutoSortNum(Context context) {
        // Defaults to 0 when never set; the value indexes the order list in AutoBeanSqlUtil.
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getInt(AUTO_SORT_NUM, 0);
    }
}
