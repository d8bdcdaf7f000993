/*
 * Process-wide singleton that fixes the app language to simplified Chinese and applies that locale
 * to a Context. Every getter returns Chinese, zh-CN or its display name, whatever is passed in or
 * saved. wrap builds a context on that locale using the API suited to the running SDK level. init
 * must run before saveLanguage, which writes through the stored Context.
 */
package com.almenia.data.model;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import com.evtedex.utils.SharedPreUtil;

import java.util.Locale;

public class LanguageManager {

    /**
     * volatile so the double-checked lock in getInstance never hands out a partly built instance.
     */
    private static volatile LanguageManager manager;

    private Context mContext;
    private String mLanguage = "zh-CN";

    public static LanguageManager getInstance(){
        if (manager == null) {
            synchronized (LanguageManager.class) {
                if (manager == null) {
                    manager = new LanguageManager();
                }
            }
        }
        return manager;
    }

    public Locale getLocal() {
        mLanguage = "zh-CN";
        return Locale.CHINESE;
    }

    public void init(Context context){
        this.mContext = context;
    }

    /**
     * 保存记录的语言
     */
    public void saveLanguage(String language){
        mLanguage = "zh-CN";
        // The caller's value is saved under the key language, while the in-memory mLanguage stays
        // zh-CN.
        SharedPreUtil.saveClass(mContext,"language",language);
    }


    /**
     * 包装context以应用新的语言
     */
    public ContextWrapper wrap(Context context) {

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale sysLocale = getLocal(context);

        // API 24 and up sets a LocaleList and also makes it the process default; API 17 to 23 sets
        // one locale; older devices update the shared Resources in place and return a wrapper over
        // the same context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(sysLocale);
            LocaleList localeList = new LocaleList(sysLocale);
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);

            context = context.createConfigurationContext(configuration);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(sysLocale);
            context = context.createConfigurationContext(configuration);

        } else {
            configuration.locale = sysLocale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }

        return new ContextWrapper(context);
    }

    /**
     * 获取当前使用的语言
     */
    public Locale getLocal(Context context) {
        mLanguage = "zh-CN";
        return Locale.CHINESE;
    }

    /**
     * 当前语言
     */
    public String getLanguage(){
        return "zh-CN";
    }

    /**
     * 获取语言显示名称
     */
    public String getLocalStr(Context context) {
        return "简体中文";
    }

}
