/*
 * Runs commands. A main-thread handler wakes at each whole minute and posts a DoAutoBean for every
 * enabled timed command whose time equals the current HH:mm. This same singleton, subscribed on
 * EventBus, receives those and any manually posted DoAutoBean and schedules the command's enabled
 * actions. Apps are started from the ActionAsService context while it is connected, otherwise from
 * the application context; init must run once at startup, as MyApp does.
 */
package com.rensalia.sdtimetasker.As.SDK.Action;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.rensalia.sdtimetasker.Auto.ActionBean;
import com.rensalia.sdtimetasker.Auto.ExecuteEnum;
import com.rensalia.sdtimetasker.Bean.DoAutoBean;
import com.rensalia.sdtimetasker.Bean.SQL.AutoBean;
import com.rensalia.sdtimetasker.Bean.SQL.AutoBeanSqlUtil;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.Locale;

//执行指令：手动执行时收到DoAutoBean，定时指令每分钟检查一次
public class ActionAsSDK {
    private static final ActionAsSDK ourInstance = new ActionAsSDK();
    private static final long MINUTE = 60 * 1000;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Context mContext;
    private ActionAsService mService;

    private final Runnable mTimeCheck = new Runnable() {
        @Override
        public void run() {
            // The format must match TimerBean.getTime, zero-padded 24-hour, e.g. "07:05"; a
            // command fires only in the single check that lands inside its minute.
            String now = new SimpleDateFormat("HH:mm", Locale.US).format(System.currentTimeMillis());
            for (AutoBean autoBean : AutoBeanSqlUtil.getInstance().searchAll()) {
                if (autoBean.getIsEnable() && autoBean.getExecuteEnum() == ExecuteEnum.time
                        && now.equals(autoBean.getExecuteDetailBean().getTimerBean().getTime())) {
                    EventBus.getDefault().post(new DoAutoBean(102, autoBean, null, 0));
                }
            }
            scheduleTimeCheck();
        }
    };

    public static ActionAsSDK getInstance() {
        return ourInstance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
        // EventBus rejects a second registration of the same subscriber, so a repeated init only
        // restarts the timer.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        scheduleTimeCheck();
    }

    //下一个整分钟时检查
    private void scheduleTimeCheck() {
        mHandler.removeCallbacks(mTimeCheck);
        // Delay to the next whole minute: at 45 300 ms past it, 60 000 − 45 300 = 14 700 ms;
        // exactly on the minute it is a full 60 000. removeCallbacks keeps only one pending check.
        mHandler.postDelayed(mTimeCheck, MINUTE - System.currentTimeMillis() % MINUTE);
    }

    //本应用的无障碍服务是否已开启
    public boolean checkAs(Context context) {
        String services = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        ComponentName name = new ComponentName(context, ActionAsService.class);
        // The setting is a colon-separated list of flattened component names; the long form and
        // the short form are both accepted as substrings.
        return services != null && (services.contains(name.flattenToString()) || services.contains(name.flattenToShortString()));
    }

    void setService(ActionAsService service) {
        mService = service;
    }

    //依次执行启用的动作，每个动作在它的延时之后
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DoAutoBean doAutoBean) {
        long delay = 0;
        for (final ActionBean actionBean : doAutoBean.getAutoBean().getActionBeanList()) {
            if (!actionBean.isEnable()) {
                continue;
            }
            // Delays add up: enabled actions with 1000, 500 and 300 ms run at 1000, 1500 and 1800
            // ms; a disabled action's delay is skipped.
            delay += actionBean.getDelay();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    doAction(actionBean);
                }
            }, delay);
        }
    }

    private void doAction(ActionBean actionBean) {
        switch (actionBean.getActionEnum()) {
            case APP_OPEN:
                Context context = mService != null ? mService : mContext;
                String packName = actionBean.getDetailBean().getPackName();
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(packName);
                if (intent == null) {
                    ToastUtil.warning("应用未安装：" + packName);
                    return;
                }
                // NEW_TASK is needed with either context, since neither is an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
        }
    }
}
