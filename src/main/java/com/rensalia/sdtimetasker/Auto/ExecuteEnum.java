/*
 * Run modes, manual or timed, each with a display name and an icon.
 */
package com.rensalia.sdtimetasker.Auto;

import com.rensalia.sdtimetasker.R;

//执行方式
public enum ExecuteEnum {
    /**
     * Order matters: ExecuteSDK maps the tapped menu row to values()[row].
     */
    click("手动执行", R.drawable.e_click),
    time("定时执行", R.drawable.e_time);

    private final String name;
    private final int img;

    ExecuteEnum(String name, int img) {
        this.name = name;
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public int getImg() {
        return img;
    }
}
