/*
 * Constant key names for share parameters: URL, content, image file, source view, app id, share
 * type and type name, and a system share URL.
 */
package com.nd.ytz.snsshare;

public class ExtraParam {

    public static final String SNS_URL = "SNS_URL";

    public static final String SNS_CONTENT = "SNS_CONTENT";

    public static final String SNS_IMAGE_FILE = "SNS_IMAGE_FILE";

    public static final String SNS_FROM_VIEW = "SNS_FROM_VIEW";

    public static final String SNS_APP_ID = "SNS_APP_ID";

    public static final String SNS_TYPE = "SNS_TYPE";

    public static final String SNS_TYPE_NAME = "SNS_TYPE_NAME";

    /**
     * The only value that differs from its constant's name.
     */
    public static final String SNS_SYS_SHARE_URL = "SYS_SHARE_URL";

}
