/*
 * Stand-in for the share SDK's QQ platform (cn.sharesdk.tencent.qq.QQ), which can't be had; see
 * cn.sharesdk.framework.Platform: not installed or authorised here.
 */
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {

    public static final String NAME = "QQ";

    @Override
    public String getName() {
        return NAME;
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
