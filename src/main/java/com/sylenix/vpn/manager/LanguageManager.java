/*
 * Maps small integer language codes to locale lists and stores the chosen code in shared
 * preferences under "LANGUAGE_RUN". It applies that code to a Context's resources and to the
 * process default locale. When nothing is stored, the code comes from the system display locale
 * via findLanguageType, which matches by display language. applySavedLanguage stores and applies
 * that code. switchLanguage stores a new one, applies it, passes its name to HttpManager and
 * restarts through Navigator. Code 6, simplified Chinese, is the fallback whenever a code or
 * locale has no match.
 */
package com.sylenix.vpn.manager;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;

import com.calnemex.basemodule.utils.SharePreUtil;
import com.calnemex.basemodule.weidgt.CommRefreshLayout;
import com.calnemex.commonmodule.base.BaseApplication;
import com.calnemex.commonmodule.utils.show.LogUtil;
import com.sylenix.vpn.base.BaseApp;
import com.sylenix.vpn.request.Navigator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LanguageManager {
    private static LanguageManager instance;

    /**
     * Keyed by language code; SparseArray keeps keys sorted, so findLanguageType walks codes 1 to
     * 8 in ascending order regardless of the append order below.
     */
    private SparseArray<LanguageItem> languages = new SparseArray<>();

    private LanguageManager() {
        // The first locale of each item becomes the primary locale when applied; on API 24 and
        // above the rest follow it as fallbacks in the LocaleList.
        languages.append(6, new LanguageItem("ZH_CN", Locale.SIMPLIFIED_CHINESE, Locale.CHINESE));
        languages.append(5, new LanguageItem("ZH_HK", Locale.TRADITIONAL_CHINESE));
        languages.append(1, new LanguageItem("EN_US", Locale.US, Locale.UK, Locale.ENGLISH));
        languages.append(2, new LanguageItem("JA_JP", Locale.JAPAN, Locale.JAPANESE));
        languages.append(3, new LanguageItem("FR_FR", Locale.FRANCE, Locale.FRENCH));
        languages.append(4, new LanguageItem("DE_DE", Locale.GERMANY, Locale.GERMAN));
        languages.append(7, new LanguageItem("ES_ES", new Locale("es", "ES"), new Locale("es", "")));
        languages.append(8, new LanguageItem("PT_PT", new Locale("pt", "PT"), new Locale("pt", "")));
    }


    public static LanguageManager getInstance() {
        if (instance == null) {
            synchronized (LanguageManager.class) {
                if (instance == null) {
                    instance = new LanguageManager();
                }
            }
        }
        return instance;
    }

    public String getLanguageCode() {
        int languageCode = getSavedLanguage();
        LanguageItem item = languages.get(languageCode);
        // Unknown stored codes fall back to the name of code 6, "ZH_CN".
        return item == null ? languages.get(6).getName() : item.getName();
    }

    public Context applySavedLanguage(Context context) {
        // With no stored value the default comes back, so the condition holds and the system code
        // is saved; a stored code equal to it is simply written again. Example: a French display
        // locale gives 3, so 3 is stored and applied.
        int defValue = getInstance().getSystemLanguage();
        int language = SharePreUtil.getInt("LANGUAGE_RUN", defValue);
        if (language == defValue) {
            SharePreUtil.putInt("LANGUAGE_RUN", language);
        }
        LogUtil.d(LanguageManager.class.getSimpleName(), "setSaveLanguage", "defValue = " + defValue, "language = " + language);
        return applyLanguage(context, language);
    }

    public Context applyLanguage(Context context, int currLanguageCode) {
        return applyLocales(context, getLocales(currLanguageCode));
    }

    public void switchLanguage(Context context, int currLang) {
        // Saved before anything else, so later getSavedLanguage calls return the new code.
        SharePreUtil.putInt("LANGUAGE_RUN", currLang);
        // The returned Context is discarded; the change takes effect through the side effects of
        // applyLocales on the application's Resources and on the default locale.
        applyLanguage(BaseApp.getInstance(), currLang);
        LanguageItem item = languages == null ? null :languages.get(currLang);
        // A code with no entry passes null to HttpManager.
        HttpManager.getInstance().setLang( item != null ? item.getName() : null);
        // 處理refresh layout
        CommRefreshLayout.resetLanguage();
        Navigator.restartApp(context);
    }

    public int getSystemLanguage() {
        Locale defaultLocale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Reads the JVM default, which applyLocales also overwrites, so after a language is
            // applied this returns that language rather than the device setting.
            defaultLocale = Locale.getDefault(Locale.Category.DISPLAY);
        } else {
            defaultLocale = Locale.getDefault();
        }
        int currLocalType = findLanguageType(defaultLocale);
        // Both Chinese entries share a display language, and code 5 comes before 6 in key order,
        // so any Chinese locale first matches 5. Only an exact Locale.TRADITIONAL_CHINESE keeps 5;
        // zh_CN or zh_HK, for example, become 6.
        if (currLocalType == 5) {
            if (!Locale.TRADITIONAL_CHINESE.equals(defaultLocale)) {
                currLocalType = 6;
            }
        }
        LogUtil.d(LanguageManager.class.getSimpleName(), "getSysDefaultLanguage", "currLocalType = " + currLocalType, "defaultLocale = " + defaultLocale);
        return currLocalType;
    }

    public Context applyLocales(Context context, List<Locale> locales) {
        Context createCtx = null;
        // A null or empty list changes nothing and returns null; a null context falls back to the
        // application instance.
        if (locales != null && locales.size() != 0) {
            if (context == null) {
                context = BaseApplication.getInstance();
            }

            LogUtil.d(LanguageManager.class.getSimpleName(),
                    context.getClass().getSimpleName(), "setCurrLanguageMode", "locale = " + locales);
            Resources resources = context.getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            Configuration config = resources.getConfiguration();
            createCtx = context;
            final int size = locales.size();
            // On API 24+ the whole list is installed as both the default LocaleList and the
            // configuration's locales. On API 17 to 23 only the first locale is used. Below 17 the
            // configuration is left unchanged and the original context is returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Locale[] newLocales = new Locale[size];
                for (int i = 0; i < size; i++) {
                    newLocales[i] = locales.get(i);
                }
                LocaleList list = new LocaleList(newLocales);
                LocaleList.setDefault(list);
                config.setLocales(list);
                createCtx = context.createConfigurationContext(config);
                Locale.setDefault(locales.get(0));

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Locale locale = locales.get(0);
                config.setLocale(locale);
                createCtx = context.createConfigurationContext(config);
                Locale.setDefault(locales.get(0));
            }
            // Also updates the passed context's own Resources in place, so callers that ignore the
            // returned Context still see the new locale there.
            resources.updateConfiguration(config, dm);
        }
        return createCtx;
    }

    public int getSavedLanguage() {
        int defaultLanguage = getSystemLanguage();
        // Any stored code is returned as is, even one missing from languages; getLanguageCode and
        // getLocales handle unknown codes.
        return SharePreUtil.getInt("LANGUAGE_RUN", defaultLanguage);
    }

    public int findLanguageType(Locale locale) {
        // Returned for a null locale and for any locale whose display language matches no entry.
        int currCode = 6;
        if (locale == null) {
            return currCode;
        }
        final int size = languages.size();
        LanguageItem item;
        for (int i = 0; i < size; i++) {
            int key = languages.keyAt(i);
            item = languages.get(key);
            if (item == null) {
                continue;
            }
            List<Locale> locales = item.getLocales();
            for (Locale local : locales) {
                if (isSameLanguage(local, locale)) {
                    currCode = languages.keyAt(i);
                    return currCode;
                }
            }
        }
        return currCode;
    }

    private boolean isSameLanguage(Locale target, Locale source) {
        if (target != null && source != null) {
            // Compares display-language names rather than full locales, so regional variants of
            // one language match the same entry; both names are rendered in the same current
            // default locale.
            return TextUtils.equals(target.getDisplayLanguage(), source.getDisplayLanguage());
        }
        return false;
    }

    private List<Locale> getLocales(int currLanguageCode) {
        final LanguageItem item = languages.get(currLanguageCode);
        List<Locale> locales;
        if (item == null) {
            // Unknown codes yield a fresh one-element list holding simplified Chinese.
            locales = new ArrayList<>();
            locales.add(Locale.SIMPLIFIED_CHINESE);
        } else {
            // Returns the item's own list, not a copy, so a caller that changes it alters that
            // entry.
            locales = item.getLocales();
        }
        return locales;
    }

    private static class LanguageItem {
        private String name;
        private List<Locale> locales;

        public LanguageItem(String name, Locale... locales) {
            this.name = name;
            this.locales = new ArrayList<>();
            if (locales != null) {
                final int size = locales.length;
                for (int i = 0; i < size; i++) {
                    this.locales.add(locales[i]);
                }
            }
        }

        public String getName() {
            return name;
        }

        public List<Locale> getLocales() {
            return locales;
        }
    }
}
