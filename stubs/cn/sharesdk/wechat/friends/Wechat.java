/*
 * Stand-in for the share SDK's 微信 platform (cn.sharesdk.wechat.friends.Wechat), which can't be had; see
 * cn.sharesdk.framework.Platform: not installed or authorised here.
 */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
