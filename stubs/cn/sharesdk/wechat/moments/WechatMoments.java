/*
 * Stand-in for the share SDK's 微信朋友圈 platform (cn.sharesdk.wechat.moments.WechatMoments), which can't
 * be had; see cn.sharesdk.framework.Platform: not installed or authorised here.
 */
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {

    public static final String NAME = "WechatMoments";

    @Override
    public String getName() {
        return NAME;
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
