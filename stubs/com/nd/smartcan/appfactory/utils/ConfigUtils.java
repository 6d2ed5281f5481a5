/*
 * Stand-in for the host's configuration helper (com.nd.smartcan.appfactory.utils.ConfigUtils): which of the
 * app's enabled languages (the generated app configuration's "language_enable") serves a language.
 */
package com.nd.smartcan.appfactory.utils;

import com.nd.smartcan.appfactory.AppFactory;

import java.util.List;

public final class ConfigUtils {

    private ConfigUtils() {
    }

    /**
     * The enabled language named languageType ("zh-CN"), else the first enabled one of the same language
     * ("zh-HK" for "zh-MO"), else null.
     */
    public static String getEnableLanguageName(String languageType) {
        Object enabled = AppFactory.instance().getEnvironmentObject("language_enable");
        if (languageType == null || !(enabled instanceof List)) {
            return null;
        }
        String language = languageType.split("-")[0];
        String sameLanguage = null;
        for (Object name : (List<?>) enabled) {
            if (languageType.equalsIgnoreCase(String.valueOf(name))) {
                return String.valueOf(name);
            }
            if (sameLanguage == null && language.equalsIgnoreCase(String.valueOf(name).split("-")[0])) {
                sameLanguage = String.valueOf(name);
            }
        }
        return sameLanguage;
    }
}
