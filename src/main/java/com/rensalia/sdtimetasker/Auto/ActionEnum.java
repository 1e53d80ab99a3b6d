/*
 * Kinds of action, each with a display name, an icon and whether it needs the accessibility
 * service.
 */
package com.rensalia.sdtimetasker.Auto;

import com.rensalia.sdtimetasker.R;

//动作类型
public enum ActionEnum {
    //在本应用退到后台时打开其他应用需要无障碍服务
    APP_OPEN("打开应用", R.drawable.a_app_open, true);

    private final String name;
    private final int img;
    private final boolean as;

    ActionEnum(String name, int img, boolean as) {
        this.name = name;
        this.img = img;
        this.as = as;
    }

    public String getName() {
        return name;
    }

    public int getImg() {
        return img;
    }

    /**
     * Read by AutoUtils.hasAs to decide whether a command needs the service.
     */
    public boolean isAs() {
        return as;
    }
}
