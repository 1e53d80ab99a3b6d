/*
 * Per-action data; for opening an app, the package that ActionAsSDK launches.
 */
package com.rensalia.sdtimetasker.Auto;

//动作的详细数据
public class DetailBean {
    private String packName;

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }
}
