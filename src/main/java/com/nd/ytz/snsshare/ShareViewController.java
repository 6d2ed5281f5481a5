/*
 * Binds a share panel's seven buttons to ShareSDKModule. Callers set the text, the link, the
 * system-share link and the image path. onClick builds the text for each platform and calls the
 * matching share method, after a network check for all but QZone and More. refreshPlat shows a
 * hover icon for each platform ShareSDK reports valid; it runs at construction, on reattach and
 * when a RefreshSharePlat event arrives after authorization. EventBus registration follows window
 * attachment, so a detached panel receives no events.
 */
package com.nd.ytz.snsshare;

import de.greenrobot.event.EventBus;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.nd.common.util.NetworkUtils;
import com.nd.ytz.common.EventBusManager.RefreshSharePlat;
import com.nd.ytz.R;

public class ShareViewController implements View.OnClickListener {

    private final ImageView mBtnQq;
    private final ImageView mBtnTencent;
    private final ImageView mBtnWeibo;
    private final ImageView mBtnWx;
    private final ImageView mBtnWxCircle;
    private final ImageView mBtnQzone;
    private final ImageView mBtnMore;
    
    /**
     * These fields hold the latest lookups from refreshPlat; onClick does not read them.
     */
    private Platform mSinaPlat;
    private Platform mTencentPlat;
    private Platform mWxPlat;
    private Platform mQqPlat;
    private Platform mWxCircle;
    private Platform mQzonePlat;
    
    private String mBitmapPath;
    private String mSysShareUrl;
    private final Context mContext;
    private String mText;
    private String mUrl;
    /**
     * Tracks EventBus registration so the attach and detach callbacks never register twice or
     * unregister when not registered.
     */
    private boolean mRegistered;

    /**
     * rootView must contain all seven button ids; a missing one makes its setOnClickListener call
     * throw on null.
     */
    public ShareViewController(View rootView) {
        mContext = rootView.getContext();
        mBtnWeibo = (ImageView) rootView.findViewById(R.id.btn_weibo);
        mBtnQq = (ImageView) rootView.findViewById(R.id.btn_qq);
        mBtnTencent = (ImageView) rootView.findViewById(R.id.btn_tencent);
        mBtnMore = (ImageView) rootView.findViewById(R.id.btn_more);
        mBtnWx = (ImageView) rootView.findViewById(R.id.btn_wx);
        mBtnWxCircle = (ImageView) rootView.findViewById(R.id.btn_wx_circle);
        mBtnQzone = (ImageView) rootView.findViewById(R.id.btn_qzone);
        
        mBtnWeibo.setOnClickListener(this);
        mBtnQq.setOnClickListener(this);
        mBtnMore.setOnClickListener(this);
        mBtnTencent.setOnClickListener(this);
        mBtnWxCircle.setOnClickListener(this);
        mBtnWx.setOnClickListener(this);
        mBtnQzone.setOnClickListener(this);
        refreshPlat();
        // Registered here instead of waiting for an attach callback; onViewAttachedToWindow does
        // nothing while mRegistered is true.
        EventBus.getDefault().register(this);
        mRegistered = true;
        rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!mRegistered) {
                    EventBus.getDefault().register(ShareViewController.this);
                    mRegistered = true;
                    // Refreshing on reattach picks up authorizations whose events arrived while
                    // the panel was unregistered.
                    refreshPlat();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (mRegistered) {
                    EventBus.getDefault().unregister(ShareViewController.this);
                    mRegistered = false;
                }
            }
        });
        
    }

    @Override
    public void onClick(View v) {
        // An unset text becomes "" so the concatenations below do not begin with "null".
        if(mText == null) {
            mText = "";
        }
        switch(v.getId()) {
        case R.id.btn_wx:
            if(NetworkUtils.isNetworkAvailable(mContext)) {
                // The body is the text followed by the link, and the link is also passed
                // separately, e.g. text "Hi " and url "u" give body "Hi u".
                ShareSDKModule.getInstance().shareWx(mContext, mText+mUrl, mUrl, mBitmapPath);
            }else {
                Toast.makeText(mContext, R.string.share_net_not_available,Toast.LENGTH_LONG).show();
            }
            break;
        case R.id.btn_wx_circle:
            if (NetworkUtils.isNetworkAvailable(mContext)) {
                ShareSDKModule.getInstance().shareWxMoments(mContext, mText+mUrl, mUrl, mBitmapPath);
            } else {
                Toast.makeText(mContext, R.string.share_net_not_available,Toast.LENGTH_LONG).show();
            }
            break;
        case R.id.btn_weibo:
            if(NetworkUtils.isNetworkAvailable(mContext)) {
                // Weibo text is the text, a fixed bracketed attribution, then the link.
                ShareSDKModule.getInstance().shareSina(mContext, mText+"【来自@example_user1 】"+mUrl, mBitmapPath);
            }else {
                Toast.makeText(mContext, R.string.share_net_not_available,Toast.LENGTH_LONG).show();
            }
            break;
        case R.id.btn_tencent:
            if(NetworkUtils.isNetworkAvailable(mContext)){
                ShareSDKModule.getInstance().shareTencent(mContext, mText+"【来自@example_user2 】"+mUrl, mBitmapPath);
            }else {
                Toast.makeText(mContext, R.string.share_net_not_available,Toast.LENGTH_LONG).show();
            }
            break;
        case R.id.btn_qq:
            if(NetworkUtils.isNetworkAvailable(mContext)) {
                // QQ gets the bare text because shareQq puts the url in titleUrl.
                ShareSDKModule.getInstance().shareQq(mContext, mText, mUrl, mBitmapPath);
            }else {
                Toast.makeText(mContext, R.string.share_net_not_available,Toast.LENGTH_LONG).show();
            }
            break;
        case R.id.btn_qzone:
            // No network check here; shareQzone shows its dialog at once.
            ShareSDKModule.getInstance().shareQzone(mContext, mText, mBitmapPath, mUrl); 
            break;
        case R.id.btn_more:
            // The system-share link is appended only when non-empty, e.g. "Hi " and "x" give "Hi
            // x". The clicked view is passed so shareMore can disable it.
            String content = mText;
            if(!TextUtils.isEmpty(mSysShareUrl)) {
            	content = content+mSysShareUrl;
            }
            ShareSDKModule.getInstance().shareMore(v, content, mBitmapPath);
            break;
        }
        
    }
    public void setUrl(String url) {
        mUrl = url;
    }
    public void setSysShareUrl(String url) {
    	mSysShareUrl = url;
    }
    public void setShareText(String text) {
        // text must not be null, because trim is called on it.
        mText = text.trim();
    }
    public void setBitmap(String bitmapPath) {
        mBitmapPath = bitmapPath;
    }
    

    /**
     * EventBus calls this method by its onEvent name when RefreshSharePlat is posted, which
     * happens after a Weibo authorization completes.
     */
    public void onEvent(RefreshSharePlat event) {
        refreshPlat();
    }
    /**
     * For each of the six platforms, a non-null, valid platform gets the hover drawable and any
     * other gets the plain one. The More button is never changed.
     */
    public void refreshPlat() {
        mSinaPlat = ShareSDK.getPlatform(mContext, SinaWeibo.NAME);
        if(mSinaPlat != null && mSinaPlat.isValid()) {
            mBtnWeibo.setImageResource(R.drawable.weibo_icon_hover);
        }else {
            mBtnWeibo.setImageResource(R.drawable.weibo_icon);
        }
        
        mTencentPlat = ShareSDK.getPlatform(mContext, TencentWeibo.NAME);
        if(mTencentPlat != null && mTencentPlat.isValid()) {
            mBtnTencent.setImageResource(R.drawable.tencent_icon_hover);
        }else {
            mBtnTencent.setImageResource(R.drawable.tencent_icon);
        }
        mWxPlat = ShareSDK.getPlatform(mContext, Wechat.NAME);
        if (mWxPlat != null && mWxPlat.isValid()) {
            mBtnWx.setImageResource(R.drawable.wx_icon_hover);
        } else {
            mBtnWx.setImageResource(R.drawable.wx_icon);
        }
        mQqPlat = ShareSDK.getPlatform(mContext, QQ.NAME);
        if(mQqPlat != null && mQqPlat.isValid()) {
            mBtnQq.setImageResource(R.drawable.qq_icon_hover);
        }else {
            mBtnQq.setImageResource(R.drawable.qq_icon);
        }
        
        mWxCircle = ShareSDK.getPlatform(mContext, WechatMoments.NAME);
        if(mWxCircle != null && mWxCircle.isValid()) {
            mBtnWxCircle.setImageResource(R.drawable.wx_circle_icon_hover);
        }else {
            mBtnWxCircle.setImageResource(R.drawable.wx_circle_icon);
        }
        mQzonePlat = ShareSDK.getPlatform(mContext, QZone.NAME);
        if(mQzonePlat != null && mQzonePlat.isValid()) {
            mBtnQzone.setImageResource(R.drawable.qzonebbs_icon_hover);
        }else {
            mBtnQzone.setImageResource(R.drawable.qzonebbs_icon);
        }
    }
}
