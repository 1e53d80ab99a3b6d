/*
 * Accessibility service whose only job is to hand itself to ActionAsSDK while connected, so that
 * apps are opened from the service context; events and interrupts are ignored.
 */
package com.rensalia.sdtimetasker.As.SDK.Action;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

import org.greenrobot.eventbus.EventBus;

//无障碍服务：连接后用它打开其他应用
public class ActionAsService extends AccessibilityService {

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        // The service is stored before the connected event goes out.
        ActionAsSDK.getInstance().setService(this);
        EventBus.getDefault().post(new AsconnectBean());
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Cleared on unbind so doAction falls back to the application context.
        ActionAsSDK.getInstance().setService(null);
        return super.onUnbind(intent);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
