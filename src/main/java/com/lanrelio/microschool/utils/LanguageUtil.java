/*
 * Switches the app between the English and Chinese locales listed in languageLocales, and reports
 * whether the app currently uses Chinese. changeAppLanguage resolves a code to a Locale and writes
 * it into the activity's resource configuration. It then starts the given activity in a cleared
 * task, so screens are rebuilt with the new resources. isChinese reads the stored "language"
 * preference rather than the configuration.
 */
package com.lanrelio.microschool.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.LogUtils;

import java.util.HashMap;
import java.util.Locale;

public class LanguageUtil {




    /**
     * 支持的语言代码（英文）
     */
    public final static String ENGLISH = "en";

    /**
     * 支持的语言代码（中文）
     */
    public final static String CHINESE = "zh";



    /**
     * 设置一个HashMap<String, Locale>，用于存储语言对应的Locale表示。
     * 使用双括号初始化方式初始化HashMap。
     */
    public static HashMap<String, Locale> languageLocales = new HashMap<String, Locale>(3) {
        {
            put(ENGLISH, Locale.ENGLISH);
            put(CHINESE, Locale.CHINESE);
        }
    };

    /**
     * 设置应用程序语言。
     *
     * @param activity 当前活动
     * @param language 要设置的语言
     * @param clazz    要启动的活动类
     */
    public static void changeAppLanguage(final Activity activity, String language,
                                         Class<?> clazz) {
        final Resources resources = activity.getResources();
        final Configuration configuration = resources.getConfiguration();
        // An empty or null code falls back to Chinese; the log below still prints the code as it
        // was passed.
        Locale locale = getLocaleByLanguage(!TextUtils.isEmpty(language) ? language : CHINESE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        LogUtils.e("设置的语言：" + language);
        final Intent intent = new Intent(activity, clazz);
        // CLEAR_TASK together with NEW_TASK drops the existing back stack, so no earlier activity
        // keeps its old-language resources.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }


    private static Locale getLocaleByLanguage(final String language) {
        if (isContainsKeyLanguage(language)) {
            return languageLocales.get(language);
        } else {
            // For an unknown code, the device's default locale is kept, country included, when its
            // language is one of the supported ones; otherwise the result is English.
            final Locale locale = Locale.getDefault();
            for (String key : languageLocales.keySet()) {
                if (TextUtils.equals(languageLocales.get(key).getLanguage(), locale.getLanguage())) {
                    return locale;
                }
            }
            return Locale.ENGLISH;
        }
    }





    private static boolean isContainsKeyLanguage(String language) {
        return languageLocales.containsKey(language);
    }
    /**
     * 判断当前应用语言是否是中文
     * @return 当前是否是中文
     */
    public static boolean isChinese(Context context) {
        String language = AbSharedUtil.getString(context.getApplicationContext(), "language");
        // With "follow_system" the system locale decides, so zh_CN or zh_TW count as Chinese;
        // otherwise only the exact stored code "zh" does.
        if (language.equals("follow_system")) {
            if (LanguageUtils.getSystemLanguage().toString().startsWith("zh")) {
                return true;
            }
            return false;
        }
        if (language.equals(LanguageUtil.CHINESE)) {
            return true;
        }
        return false;
    }
}
