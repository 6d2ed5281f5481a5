/*
 * Stand-in for the share SDK's platform (cn.sharesdk.framework.Platform), which can't be had: one share
 * target (Sina Weibo, Tencent Weibo, QZone, QQ, WeChat). No platform client is installed and no account
 * is authorised here, so isValid() is false; authorize, share and showUser answer the listener with
 * onError, as the SDK does when a platform can't be reached. Answers come on a background thread, as the
 * SDK's do (callers hand them to the UI thread through UIHandler).
 */
package cn.sharesdk.framework;

public abstract class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_GETTING_FRIEND_LIST = 2;
    public static final int ACTION_SENDING_DIRECT_MESSAGE = 5;
    public static final int ACTION_FOLLOWING_USER = 6;
    public static final int ACTION_TIMELINE = 7;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    private final PlatformDb mDb = new PlatformDb();
    private volatile PlatformActionListener mListener;

    public abstract String getName();

    /** Whether an account of this platform is authorised: never, here. */
    public boolean isValid() {
        return false;
    }

    public PlatformDb getDb() {
        return mDb;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    public PlatformActionListener getPlatformActionListener() {
        return mListener;
    }

    /** Forgets the authorised account (there is none). */
    public void removeAccount() {
    }

    public void authorize() {
        fail(ACTION_AUTHORIZING, "no " + getName() + " account can be authorised on this device");
    }

    public void share(ShareParams params) {
        fail(ACTION_SHARE, getName() + " is not installed or authorised on this device");
    }

    public void showUser(String account) {
        fail(ACTION_USER_INFOR, "no " + getName() + " account is authorised on this device");
    }

    private void fail(final int action, final String reason) {
        final PlatformActionListener listener = mListener;
        if (listener == null) {
            return;
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                listener.onError(Platform.this, action, new IllegalStateException(reason));
            }
        }, "ShareSDK-" + getName());
        thread.setDaemon(true);
        thread.start();
    }

    /** What a share sends; each platform has its own subclass. */
    public static class ShareParams {
        public String text;
        public String title;
        public String titleUrl;
        public String url;
        public String imagePath;
        public String site;
        public String siteUrl;
        public int shareType;

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
