/*
 * Stand-in for the share SDK's 新浪微博 platform (cn.sharesdk.sina.weibo.SinaWeibo), which can't be had; see
 * cn.sharesdk.framework.Platform: not installed or authorised here.
 */
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {

    public static final String NAME = "SinaWeibo";

    @Override
    public String getName() {
        return NAME;
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
