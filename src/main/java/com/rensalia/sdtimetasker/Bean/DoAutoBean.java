/*
 * EventBus message asking ActionAsSDK to run one command; only the carried AutoBean is read there,
 * while the type, message and number are just stored.
 */
package com.rensalia.sdtimetasker.Bean;

import com.rensalia.sdtimetasker.Bean.SQL.AutoBean;

//EventBus：执行一个指令
public class DoAutoBean {
    private int type;
    private AutoBean autoBean;
    private String msg;
    private int num;

    public DoAutoBean(int type, AutoBean autoBean, String msg, int num) {
        this.type = type;
        this.autoBean = autoBean;
        this.msg = msg;
        this.num = num;
    }

    public AutoBean getAutoBean() {
        return autoBean;
    }
}
