/*
 * Application subclass that sets up shared managers when the process starts and applies the
 * language saved in the app to the application and to each activity's context.
 */
package com.sylenix.vpn.base;

import android.content.Context;
import android.os.Build;

import com.calnemex.basemodule.manager.PushManager;
import com.calnemex.basemodule.manager.TalkDataManager;
import com.calnemex.commonmodule.base.BaseApplication;
import com.calnemex.web.engine.EngineHelper;
import com.sylenix.vpn.manager.HttpManager;
import com.sylenix.vpn.manager.LanguageManager;
import com.sylenix.vpn.manager.UserManager;

/**
 * 基础 操作类，用于 对 Application 中一些初始化配置的引用
 *
 */

public class BaseApp extends BaseApplication {

    /**
     * HttpManager.init must run before any AppService or BenefitService call, since both get their
     * API proxies from HttpManager.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        PushManager.init();
        UserManager.init();
        HttpManager.init(this);
        EngineHelper.init(this);
        TalkDataManager.init(this);
        //替换默认的语言设置为 app 内设置的语言
        LanguageManager.getInstance().applySavedLanguage(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * On API level N and above, each activity's context is replaced by the one LanguageManager
     * returns with the saved language applied. Below that level, the context is returned
     * unchanged.
     */
    @Override
    public Context onActivityAttachBaseContext(Context base) {
        Context context = base;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context = LanguageManager.getInstance().applySavedLanguage(base);
        }
        return context;
    }
}
