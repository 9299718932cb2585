/*
 * Static helpers over the TCAgent analytics SDK. init sets SDK logging, the channel and
 * uncaught-exception reporting. The onEvent, onPageStart and onPageEnd overloads report custom
 * events and page visits. Each string-resource overload turns its id into text and passes it to
 * the matching string overload, which drops empty names and uses the application instance as
 * context.
 */
package com.calnemex.basemodule.manager;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.calnemex.basemodule.utils.ResourceUtil;
import com.calnemex.basemodule.utils.Utils;
import com.calnemex.commonmodule.base.BaseApplication;
import com.calnemex.commonmodule.config.GlobalConfig;
import com.calnemex.commonmodule.utils.show.LogUtil;
import com.tendcloud.tenddata.TCAgent;

public class TalkDataManager {

    public static void init(Context context) {
        // SDK logging follows the global showLog flag, the same switch as the app's own logging.
        TCAgent.LOG_ON = GlobalConfig.showLog;
        // The channel from Utils.getChannel is logged and then handed to the SDK at init.
        String channel = Utils.getChannel();
        LogUtil.d("TalkDataManager","channel = "+channel);
        TCAgent.init(context, "YOUR_TALKINGDATA_APP_ID", channel);
        TCAgent.setReportUncaughtExceptions(true);
    }

    /**
     * 自定义事件
     */
    public static void onEvent(@StringRes int id) {
        // Zero is not a valid resource id, so it means no event and no lookup is done.
        if (id == 0)
            return;
        onEvent(ResourceUtil.getString(id));
    }

    /**
     * 自定义事件
     */
    public static void onEvent(String eventId) {
        // A bare event id goes through the two-argument form with a null label, which then takes
        // the no-label branch.
        if (!TextUtils.isEmpty(eventId))
            onEvent(eventId, null);
    }

    /**
     * 自定义事件
     */
    public static void onEvent(String eventId, String label) {
        if (TextUtils.isEmpty(eventId))
            return;
        LogUtil.d("TalkDataManager,onEvent", "name = " + eventId, "label = " + label);
        // A null or empty label picks the SDK call without a label; for example onEvent("share",
        // "") reports just "share".
        if (TextUtils.isEmpty(label))
            TCAgent.onEvent(BaseApplication.getInstance(), eventId);
        else
            TCAgent.onEvent(BaseApplication.getInstance(), eventId, label);
    }

    public static void onPageStart(@StringRes int id) {
        if (id == 0)
            return;
        onPageStart(ResourceUtil.getString(id));
    }

    public static void onPageStart(String name) {
        // An empty name is skipped, so nothing is sent and nothing is logged.
        if (!TextUtils.isEmpty(name)) {
            TCAgent.onPageStart(BaseApplication.getInstance(), name);
            LogUtil.d("TalkDataManager,onPageStart", "name = " + name);
        }
    }

    public static void onPageEnd(@StringRes int id) {
        if (id == 0)
            return;
        onPageEnd(ResourceUtil.getString(id));
    }

    public static void onPageEnd(String name) {
        if (!TextUtils.isEmpty(name)) {
            TCAgent.onPageEnd(BaseApplication.getInstance(), name);
            LogUtil.d("TalkDataManager,onPageEnd", "name = " + name);
        }
    }

}
