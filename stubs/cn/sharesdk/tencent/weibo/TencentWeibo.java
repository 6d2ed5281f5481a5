/*
 * Stand-in for the share SDK's 腾讯微博 platform (cn.sharesdk.tencent.weibo.TencentWeibo), which can't be had; see
 * cn.sharesdk.framework.Platform: not installed or authorised here.
 */
package cn.sharesdk.tencent.weibo;

import cn.sharesdk.framework.Platform;

public class TencentWeibo extends Platform {

    public static final String NAME = "TencentWeibo";

    @Override
    public String getName() {
        return NAME;
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
