/*
 * Holds the data for one shareable card: a title, a description, a layout resource and a share
 * URL. The URL is built from the current login's open id, the subclass's rule id and an optional
 * suffix. The constructor builds the URL through refreshUrl. The card's views are created later,
 * when attachContentView inflates the layout and calls the subclass's attachContent.
 */
package com.Fendavel.modules.share.detail;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Fendavel.UI.R;
import com.Fendavel.component.ComponentConfig;
import com.Fendavel.modules.ModuleProvider;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

public abstract class ShareContent implements Serializable {

    private String mUrl;
    protected String mShareTitle;
    private String mDesc;

    private int mCustomLayoutId;

    /**
     * 根据文案ID初始化
     *
     * @param titleRes 文案ID
     */
    public ShareContent(int titleRes, int customLayoutId) {
        this(ComponentConfig.getAppContext().getString(titleRes), customLayoutId);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 根据文案Str初始化
     *
     * @param title 文案Str
     */
    public ShareContent(String title, int customLayoutId) {
        mShareTitle = title;
        mCustomLayoutId = customLayoutId;

        // refreshUrl runs here, before any subclass constructor body, so getRuleId and
        // getExtendStr see only default subclass field values. Subclasses whose suffix depends on
        // their fields must call refreshUrl again.
        refreshUrl();

        mDesc = ComponentConfig.getAppContext().getString(R.string.astro_share_default_desc);
    }

    /**
     * 根据 getExtendStr() 重新生成 url，子类在其字段赋值后调用
     */
    protected final void refreshUrl() {
        String extendStr = getExtendStr();
        extendStr = TextUtils.isEmpty(extendStr) ? "" : "|" + extendStr;
        // With open id U, rule id 42018 and an empty suffix, the placeholder becomes U|42018. With
        // suffix B it becomes U|42018|B. Any URL given to setUrl before this call is overwritten.
        mUrl = DOWNLOAD_URL.replace(DOWNLOAD_URL_MASK, ModuleProvider.getAccountModule().getCurrentLogin().getOpenId() + "|" + getRuleId() + extendStr);
    }

    protected abstract int getRuleId();

    /**
     * 使用此方法可以自定义 url 后缀
     */
    @NonNull
    protected String getExtendStr() {
        return "";
    }

    public void attachContentView(@NonNull ViewGroup viewGroup) {
        // Because attachToRoot is true, inflate returns viewGroup itself, so attachContent
        // receives the parent and its findViewById lookups search the whole group.
        View contentView = LayoutInflater.from(viewGroup.getContext()).inflate(mCustomLayoutId, viewGroup, true);
        attachContent(contentView);
    }

    /**
     * 将内容填入空间中
     *
     * @param contentView 待填充的控件
     */
    protected abstract void attachContent(View contentView);

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(String desc) {
        // Null or empty values are ignored, which keeps the default description read in the
        // constructor.
        if (!TextUtils.isEmpty(desc)) {
            mDesc = desc;
        }
    }

    public String getShareTitle() {
        return mShareTitle;
    }

    @NonNull
    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            mUrl = url;
        }
    }

    private static final String DOWNLOAD_URL_MASK = "{exinfo}";
    private static final String DOWNLOAD_URL = "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&redirect_uri=http%3a%2f%2fshare.example%2fbackend%2fweixin%2fAppShare.php&response_type=code&scope=snsapi_base&state=123$" + DOWNLOAD_URL_MASK + "#wechat_redirect";
}
