/*
 * Holds the FloatType enum, which has only the action constant.
 */
package com.rensalia.sdtimetasker.Bean;

//悬浮窗
public class InitFloatBean {
    public enum FloatType {
        action
    }
}
