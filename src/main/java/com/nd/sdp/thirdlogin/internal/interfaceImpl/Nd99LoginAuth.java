/*
 * Runs the nd99 authorization for one login parameter. The constructor fills any empty app key,
 * secret or redirect URL from configuration. doAuth stores the listener and starts
 * ThirdLoginNd99LoginActivity for a result. The host must then pass its onActivityResult values to
 * authorizeCallBack, which builds the login info from the returned extras and reports success or
 * cancel.
 */
package com.nd.sdp.thirdlogin.internal.interfaceImpl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.thirdlogin.ThirdLoginUtilNd99;
import com.nd.sdp.thirdlogin.nd99.ThirdLoginNd99LoginActivity;
import com.nd.uc.thirdLogin.ThirdPlatformUserInfo;
import com.nd.uc.thirdLogin.common.ErrorParamException;
import com.nd.uc.thirdLogin.common.ThirdPlatformLoginInfo;
import com.nd.uc.thirdLogin.userInterface.IThirdLoginParam;
import com.nd.uc.thirdLogin.userInterface.IThirdPlatformAuthBase;
import com.nd.uc.thirdLogin.userInterface.IThirdPlatformLoginInfo;
import com.nd.uc.thirdLogin.userInterface.IThirdPlatformLoginListener;
import com.nd.uc.thirdLogin.userInterface.IThirdPlatformUserInfo;

public class Nd99LoginAuth implements IThirdPlatformAuthBase {
    /**
     * Request code for the login activity; authorizeCallBack ignores results that carry any other
     * code.
     */
    private static final int ND99_REQUESTCODE = 99;
    private IThirdPlatformLoginListener mLoginListener;
    private IThirdLoginParam mParam;
    /**
     * Null until authorizeCallBack succeeds and set back to null by recycle; getLoginInfo returns
     * it unchanged.
     */
    private IThirdPlatformLoginInfo mILoginInfo;

    /**
     * Values the caller already set are kept. Empty ones are set on the given param object from
     * configuration, and they can still be "" when configuration lacks them.
     */
    public Nd99LoginAuth(IThirdLoginParam param) {

        mParam = param;
        // appKey为空，使用配置文件。
        if (TextUtils.isEmpty(mParam.getAppKey())) {
            mParam.setAppKey(ThirdLoginUtilNd99.getProperty(ThirdLoginUtilNd99.PROPERTY_ND99_APP_KEY));
        }

        // appSecret为空，使用配置文件。
        if (TextUtils.isEmpty(mParam.getAppSecret())) {
            mParam.setAppSecret(ThirdLoginUtilNd99.getProperty(ThirdLoginUtilNd99.PROPERTY_ND99_APP_SECRET));
        }

        // redirectURL为空，使用配置文件。
        if (TextUtils.isEmpty(mParam.getRedirectURL())) {
            mParam.setRedirectURL(ThirdLoginUtilNd99.getProperty(ThirdLoginUtilNd99.PROPERTY_ND99_APP_REDIRECT_URL));
        }
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 获取授权的登录返回信息。
     *
     * @return 返回用户登录授权信息。
     */
    @Override
    public IThirdPlatformLoginInfo getLoginInfo() {
        return mILoginInfo;
    }

    /**
     * 获取第三方授权后用户信息。
     *
     * @return 返回第三方列表用户信息。
     */
    @Override
    public IThirdPlatformUserInfo getUserInfoAfterAuth(Context context) {
        // Returns an empty user info, because no fields are set on the builder.
        return new ThirdPlatformUserInfo.UserInfoBuilder().build();
    }

    /**
     * 根据用户信息进行第三方平台注销，平台本地注销操作。
     *
     * @param iThirdPlatformLoginInfo 用户登录结果信息。
     * @param myIThirdPlatformLoginListener 注销接口回调函数。
     * @throws ErrorParamException 参数错误
     */
    @Override
    public void doLogout(Context context, IThirdPlatformLoginInfo iThirdPlatformLoginInfo,
                         IThirdPlatformLoginListener myIThirdPlatformLoginListener) throws ErrorParamException {

        // Makes no platform call: it only reports success with code 2 and the stored param, and
        // does nothing when the listener is null.
        if (myIThirdPlatformLoginListener != null) {
            myIThirdPlatformLoginListener.onSuccess(iThirdPlatformLoginInfo, 2,
                    mParam);
        }
    }

    /**
     * 根据用户信息进行第三方平台注销，平台本地注销操作。
     *
     * @param context activity页
     * @param iThirdPlatformLoginInfo iThirdPlatformLoginInfo
     */
    @Override
    public int doLogoutSync(Context context, IThirdPlatformLoginInfo iThirdPlatformLoginInfo) {
        return 0;
    }

    @Override
    public void handleIntent(Activity context, IThirdLoginParam param) {

    }

    @Override
    public void doAuth(Activity context, IThirdPlatformLoginListener
            thirdPlatformLoginListener) throws ErrorParamException {
        // The listener must be stored before the activity starts, because authorizeCallBack
        // reports to it and does nothing while it is null.
        mLoginListener = thirdPlatformLoginListener;
        Intent intent = new Intent(context, ThirdLoginNd99LoginActivity.class);
        context.startActivityForResult(intent, ND99_REQUESTCODE);
    }

    /**
     * 第三方授权成功结果分析，返回IThirdPlatformLoginListener时，根据用户信息，在IThirdPlatformLoginInfo中组装信息返回给SDK。
     *
     * @param requestCode onActivityResult中requestCode参数。
     * @param resultCode OnActivityResult中resultCode参数。
     * @param data OnActivityResult中data参数。
     */
    @Override
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {

        // Acts only on this request code, and only after doAuth has set a listener. RESULT_OK with
        // data gives onSuccess with code 1. RESULT_OK without data, or any other result code,
        // gives onCancel with code 1.
        if (requestCode == ND99_REQUESTCODE && mLoginListener != null) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    // Reads the extras set by ThirdLoginNd99LoginActivity. The invalid time is the
                    // current time in milliseconds plus expires_in as given, e.g. 1,000,000 +
                    // 7,200 = 1,007,200. A missing string extra reads as null and a missing long
                    // as 0.
                    mILoginInfo = new ThirdPlatformLoginInfo.LoginInfoBuilder()
                            .setUserID(bundle.getString("userid"))// 用户ID
                            .setAccessToken(bundle.getString("access_token"))
                            .setInvalidTime(System.currentTimeMillis() + bundle.getLong("expires_in"))
                            .build();
                    mLoginListener.onSuccess(mILoginInfo, 1, mParam);
                } else {
                    mLoginListener.onCancel(1, mParam);
                }
            } else {
                mLoginListener.onCancel(1, mParam);
            }
        }
    }

    /**
     * 第三方授权对象回收操作。
     */
    @Override
    public void recycle() {
        // The listener is kept, so a later doLogout or authorizeCallBack passes a null param to
        // it.
        mILoginInfo = null;
        mParam = null;
    }
}
