/*
 * Single process-wide entry point for sending text, an image path and a link to the ShareSDK
 * platforms, or to the system share chooser. Each platform method looks up its platform and stores
 * the context in mContext. It then either shares at once with mCallBack or, in the Weibo and QZone
 * flows, first authorizes with a one-off listener that repeats the share afterwards. mCallBack
 * routes results through UIHandler to handleMessage, which uses mContext for toasts and dismisses
 * the single progress dialog opened by showLoading. Because mContext and the dialog are shared
 * fields, the most recent share call decides which context the next result uses.
 */
package com.nd.ytz.snsshare;

import de.greenrobot.event.EventBus;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.nd.ytz.common.EventBusManager.ShareSuccessEvent;
import com.nd.ytz.R;

public class ShareSDKModule implements Handler.Callback {
    
    /**
     * One dialog shared by all flows. hideLoading sets it back to null, so the next showLoading
     * builds a fresh one on the context it is given.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Package-visible so the listeners can read it. The platform share methods set it, and
     * handleMessage and ShareSDKModule$1 use it for toasts and preferences.
     */
    Context mContext;
    /**
     * volatile so the double-checked getInstance never hands out a partly constructed instance.
     */
    private volatile static ShareSDKModule mInstance;
    /**
     * These three values are the Message.what codes sent by ShareSDKModule$1 and switched on in
     * handleMessage.
     */
    public static final int MSG_COMPLETE = 1;
    public static final int MSG_ERROR = 2;
    public static final int MSG_CANCEL = 3;
    private static final String SUC_FRIEND = "suc_friend";
    private static final String SUC_WECHAT = "suc_wechat";
    private static final String SUC_WEIBO = "suc_weibo";
    private static final String SUC_TXBO = "suc_txbo";
    private static final String SUC_QQ = "suc_qq";

    /**
     * One listener shared by every direct share and by the retries that follow authorization; it
     * holds this module so results reach handleMessage.
     */
    PlatformActionListener mCallBack = new ShareSDKModule$1(this);

    /**
     * 调用系统分享
     */
    public void shareMore(View v,String context,String bitPath){
        // Disabled so repeated taps cannot open several choosers. The finally block re-enables the
        // view even when startActivity throws.
        v.setEnabled(false);
        try {
            
        Intent intent = new Intent(Intent.ACTION_SEND);
        if(!TextUtils.isEmpty(bitPath)) {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"+bitPath));
            intent.setType("image/*");
        }else {
            intent.setType("text/plain");
        }
        String title = v.getContext().getString(R.string.share_way);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, context);
        //短信私有分享
        intent.putExtra("sms_body", context);
        v.getContext().startActivity(Intent.createChooser(intent, title));  
        }finally{
            // The view stays disabled for 1000 ms after the chooser starts.
            v.postDelayed(new ShareSDKModule$4(this, v), 1000);
        }
    }
    
    /**
     * Shares to Tencent Weibo, and returns silently when ShareSDK has no such platform. A valid
     * platform shares at once with mCallBack. Otherwise it authorizes with ShareSDKModule$3, which
     * calls this method again after success.
     */
    public void shareTencent(final Context ctx,final String text,final String bitmapPath) {
        Platform tencentPlat = ShareSDK.getPlatform(ctx, TencentWeibo.NAME);
        mContext = ctx;
        if (tencentPlat == null) {
            return;
        }
        
        if(tencentPlat.isValid()) {
            showLoading(ctx);
            TencentWeibo.ShareParams shareParamsTencent = new TencentWeibo.ShareParams();
            shareParamsTencent.text = text;
            if (!TextUtils.isEmpty(bitmapPath)) {
                shareParamsTencent.setImagePath(bitmapPath);
            }
            tencentPlat.setPlatformActionListener(mCallBack);
            tencentPlat.share(shareParamsTencent);
            return;
        }else {
            // The dialog stays up through authorization. On the retry, showLoading returns early
            // because the dialog is still showing.
            showLoading(ctx);
            tencentPlat.setPlatformActionListener(new ShareSDKModule$3(this, ctx, text, bitmapPath));
            tencentPlat.authorize();
        }

    }
    
    /**
     * The outer check avoids locking once the instance exists. The inner check stops two threads
     * that both saw null from each creating one.
     */
    public static ShareSDKModule getInstance() {
    	if (mInstance == null) {
    	    /** Double Check */
    	    synchronized (ShareSDKModule.class) {
        		if (mInstance == null) mInstance = new ShareSDKModule();
    	    }
    	}
    	return mInstance;
    }
    
    private ShareSDKModule() {
    }

    /**
     * Returns the name of the Platform action constant equal to action, or "UNKNOWN" for any other
     * value.
     */
    public static String actionToString(int action) {
    	switch (action) {
    	case Platform.ACTION_USER_INFOR:
    		return "ACTION_USER_INFOR";
    	case Platform.ACTION_SHARE:
    		return "ACTION_SHARE";
    	case Platform.ACTION_FOLLOWING_USER:
    		return "ACTION_FOLLOWING_USER";
    	case Platform.ACTION_GETTING_FRIEND_LIST:
    		return "ACTION_GETTING_FRIEND_LIST";
    	case Platform.ACTION_TIMELINE:
    		return "ACTION_TIMELINE";
    	case Platform.ACTION_AUTHORIZING:
    		return "ACTION_AUTHORIZING";
    	case Platform.ACTION_SENDING_DIRECT_MESSAGE:
    		return "ACTION_SENDING_DIRECT_MESSAGE";
    	}
    	return "UNKNOWN";
    }
    
    private static final String FILE_NAME = "/share_pic.jpg";
    
    /**
     * 微信分享
     * 
     * @param url
     *            分享链接
     */
    public void shareWx(Context ctx, String text, String url, String bitmapPath) {
        Platform wxFriend = ShareSDK.getPlatform(ctx, Wechat.NAME);
        if (wxFriend == null || !wxFriend.isValid()) {
            Toast.makeText(ctx, R.string.wechat_not_install,
                    Toast.LENGTH_LONG).show();
            return;
        }
        mContext = ctx;
        Wechat.ShareParams shareParams = new Wechat.ShareParams();
        shareParams.setTitle(ctx.getString(ctx.getApplicationInfo().labelRes));
        shareParams.setText(text);
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        shareParams.setImagePath(bitmapPath);
        shareParams.setUrl(url);
        
        wxFriend.setPlatformActionListener(mCallBack);
        wxFriend.share(shareParams);
    }
    
    /**
     * Same flow as shareTencent for Sina Weibo. ShareSDKModule$2 also calls this after
     * authorizing, with the same arguments.
     */
    public void shareSina(final Context ctx,final String text,final String bitmapPath) {
        Platform sinaPlat = ShareSDK.getPlatform(ctx, SinaWeibo.NAME);
        mContext = ctx;
        if (sinaPlat == null) {
            return;
        }
        
        if(sinaPlat.isValid()) {
            showLoading(ctx);
            SinaWeibo.ShareParams shareParams = new SinaWeibo.ShareParams();
            shareParams.text = text;
            if (!TextUtils.isEmpty(bitmapPath)) {
                shareParams.setImagePath(bitmapPath);
            }
            sinaPlat.setPlatformActionListener(mCallBack);
            sinaPlat.share(shareParams);
            return;
        }else {
            showLoading(ctx);
            sinaPlat.setPlatformActionListener(new ShareSDKModule$2(this, ctx, text, bitmapPath));
            sinaPlat.authorize();
        }

    }

    /**
     * Returns early if the dialog is already showing, so the authorize call and its retry keep a
     * single dialog. The dialog is created once per cycle, indeterminate and not cancelable, so
     * only hideLoading removes it.
     */
    protected void showLoading(Context ctx) {
        if(mProgressDialog != null && mProgressDialog.isShowing()) {
            return;
        }
        if(mProgressDialog == null){
            mProgressDialog = new ProgressDialog(ctx);
            mProgressDialog.setMessage(ctx.getString(R.string.submiting_submit));
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.show();
    }

    /**
     * If dismiss throws, the exception is ignored and the field keeps its old dialog.
     */
    protected void hideLoading() {
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        } catch (Exception e) {
        }

    }
    /**
     * QQ分享
     */
    public void shareQq(Context ctx, String text,String url, String bitmapPath) {
        Platform qq = ShareSDK.getPlatform(ctx, QQ.NAME);
        mContext = ctx;
        if (qq != null && qq.isValid()) {
            QQ.ShareParams shareParams = new QQ.ShareParams();
            shareParams.text = text;
            if (!TextUtils.isEmpty(bitmapPath)) {
                shareParams.setImagePath(bitmapPath);
            }
            shareParams.titleUrl = url;
            qq.setPlatformActionListener(mCallBack); // 设置分享事件回调
            qq.share(shareParams);
        }else {
            Toast.makeText(ctx, R.string.qq_not_install, Toast.LENGTH_LONG).show();
        }

    }
    /**
     * QZone
     */
    public void shareQzone(final Context ctx, final String text,final String bitmapPath,final String siteUrl) {
        showLoading(ctx);
        Platform qzone = ShareSDK.getPlatform(ctx, QZone.NAME);
        if (qzone == null) {
            return;
        }
        mContext = ctx;

        if (qzone.isValid()) {
            WechatMoments.ShareParams shareParams = new WechatMoments.ShareParams();
            String appName = ctx.getString(ctx.getApplicationInfo().labelRes);
            shareParams.setTitle(appName);
            shareParams.setTitleUrl(siteUrl); // 标题的超链接
            shareParams.setSite(appName);
            shareParams.setSiteUrl("http://app-site.example"); // 应用链接
            shareParams.setText(text);
            shareParams.setShareType(Platform.SHARE_IMAGE);
            shareParams.setImagePath(bitmapPath);
            qzone.setPlatformActionListener(mCallBack);
            qzone.share(shareParams);
        } else {
            qzone.setPlatformActionListener(new ShareSDKModule$5(this, ctx, text, bitmapPath, siteUrl));
            qzone.authorize();
        }
    }
    
    @Override
    public boolean handleMessage(Message msg) {
        switch(msg.what) {
            case MSG_COMPLETE:
                Toast.makeText(mContext, R.string.share_success, Toast.LENGTH_LONG).show();
                EventBus.getDefault().post(new ShareSuccessEvent());
                break;
            case MSG_ERROR:
                Toast.makeText(mContext, R.string.share_failed, Toast.LENGTH_LONG).show();
                break;
            case MSG_CANCEL:
                // Cancel messages carry the platform in obj; that platform's name decides whether
                // the toast appears.
                Platform pp = (Platform) msg.obj;
                if(!pp.getName().equals(QZone.NAME)){
                    Toast.makeText(mContext, R.string.canceled_share, Toast.LENGTH_LONG).show();
                }
                break;
                
        }
        hideLoading();
        return true;
    }

    /**
     * 微信朋友圈分享
     */
    public void shareWxMoments(Context ctx, String text, String url, String bitmapPath) {
        Platform wxMomentsPlat = ShareSDK.getPlatform(ctx, WechatMoments.NAME);
        mContext = ctx;

        if (wxMomentsPlat != null && wxMomentsPlat.isValid()) {
            WechatMoments.ShareParams shareParams = new WechatMoments.ShareParams();
            shareParams
                    .setTitle(ctx.getString(ctx.getApplicationInfo().labelRes));
            shareParams.setText(text);
            shareParams.setShareType(Platform.SHARE_WEBPAGE);
            shareParams.setImagePath(bitmapPath);
            shareParams.setUrl(url);
            wxMomentsPlat.setPlatformActionListener(mCallBack); // 设置分享事件回调
            wxMomentsPlat.share(shareParams);
        } else {
            Toast.makeText(ctx,R.string.wechat_not_install, Toast.LENGTH_LONG).show();
        }

    }
}
