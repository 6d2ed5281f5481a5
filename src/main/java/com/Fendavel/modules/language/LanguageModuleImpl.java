package com.Fendavel.modules.language;

import android.os.Build;
import android.support.annotation.Keep;

import java.util.Locale;

/**
 * Language of the app's content, read from the device locale once, when the module is built.
 * LocaleChangedNotify drops the cached module on a locale change, so the next lookup builds one
 * for the new locale.
 */
@Keep
public class LanguageModuleImpl implements LanguageModule {

    /**
     * Sent as "langcode" and appended to cache keys for simplified Chinese content, which is also
     * what a device that is not set to Chinese gets.
     */
    private static final String SIMPLIFIED = "zh_CN";

    /**
     * Sent as "langcode" and appended to cache keys for traditional Chinese content.
     */
    private static final String TRADITIONAL = "zh_TW";

    private final boolean mChinese;
    private final boolean mTraditional;

    LanguageModuleImpl() {
        Locale locale = Locale.getDefault();
        mChinese = "zh".equals(locale.getLanguage());
        mTraditional = mChinese && isTraditionalLocale(locale);
    }

    /**
     * Traditional script when the locale names it (zh-Hant), else by region: Taiwan, Hong Kong and
     * Macau use traditional characters, everywhere else simplified.
     */
    private static boolean isTraditionalLocale(Locale locale) {
        // Locale scripts exist from API 21 on; older devices only have the region.
        String script = Build.VERSION.SDK_INT >= 21 ? locale.getScript() : "";
        if ("Hant".equals(script)) {
            return true;
        }
        if ("Hans".equals(script)) {
            return false;
        }
        String country = locale.getCountry();
        return "TW".equals(country) || "HK".equals(country) || "MO".equals(country);
    }

    /**
     * True for any Chinese device locale, simplified or traditional.
     */
    public boolean isChinese() {
        return mChinese;
    }

    @Override
    public boolean isTraditional() {
        return mTraditional;
    }

    @Override
    public String getLanguageString() {
        return mTraditional ? TRADITIONAL : SIMPLIFIED;
    }
}
