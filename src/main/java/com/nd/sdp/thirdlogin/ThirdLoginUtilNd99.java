/*
 * Reads string settings for the nd99 login from the app's configuration. getProperty looks in this
 * component's own config bean first, then in the shared "com.nd.sdp.thirdlogincom" bean, and
 * getServiceProperty does the same with service beans. The constants name the keys the other
 * classes look up, plus a base URL to use when no service value is set.
 */
package com.nd.sdp.thirdlogin;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

public final class ThirdLoginUtilNd99 {

    /**
     * 第三方登录插件平台名称,第三方登录插件使用。
     */
    public static final String PLATFORM_TYPE_ND99 = "nd99";
    /**
     * 配置文件(properties),配置。 第三方登录APP的KEY。
     */
    public static final String PROPERTY_ND99_APP_KEY = "nd99_app_key";
    /**
     * 配置文件(properties),配置。 第三方登录APP的密钥。
     */
    public static final String PROPERTY_ND99_APP_SECRET = "nd99_app_secret";
    /**
     * 配置文件(properties),配置。 第三方登录APP，授权回调url。
     */
    public static final String PROPERTY_ND99_APP_REDIRECT_URL = "nd99_redirect_url";
    /**
     * 网络配置，配置。 Http请求地址。
     */
    public static final String HTTP_CONFIG_KEY_ND99_BASE_URL = "ND99_BASE_URL";
    public static final String ND99_BASE_URL_DEFAULT = "https://openapi.login.example/";
    private static final String KEY_MY_COMPONENT = "com.nd.sdp.component.thirdloginnd99";

    public ThirdLoginUtilNd99() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Returns "" rather than null when the named component has no config bean, and passes "" as
     * the default, so a missing key also gives "".
     */
    private static String getProperty(String thirdloginComname, String key) {
        IConfigBean configBean = AppFactory.instance().getConfigManager().getComponentConfigBean(thirdloginComname);
        return configBean == null ? "" : configBean.getProperty(key, "");
    }

    /**
     * If this component's bean has no nd99_app_key but the shared bean has one, the shared value
     * is returned; if neither has it, the result is "". An empty value in the first bean counts as
     * missing.
     */
    public static String getProperty(String key) {
        String value = getProperty(KEY_MY_COMPONENT, key);

        if (TextUtils.isEmpty(value)) {
            value = getProperty("com.nd.sdp.thirdlogincom", key);
        }
        return value;
    }

    private static String getServiceProperty(String thirdloginComname, String key) {
        IConfigBean configBean = AppFactory.instance().getConfigManager().getServiceBean(thirdloginComname);
        return configBean == null ? "" : configBean.getProperty(key, "");
    }

    public static String getServiceProperty(String key) {
        String value = getServiceProperty(KEY_MY_COMPONENT, key);
        if (TextUtils.isEmpty(value)) {
            value = getServiceProperty("com.nd.sdp.thirdlogincom", key);
        }

        return value;
    }
}
