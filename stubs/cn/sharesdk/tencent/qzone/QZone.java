/*
 * Stand-in for the share SDK's QQ空间 platform (cn.sharesdk.tencent.qzone.QZone), which can't be had; see
 * cn.sharesdk.framework.Platform: not installed or authorised here.
 */
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {

    public static final String NAME = "QZone";

    @Override
    public String getName() {
        return NAME;
    }
}
