/*
 * Settings screen for linking and unlinking Sina Weibo, Tencent Weibo and QZone accounts through
 * ShareSDK. initPlat looks up each platform, and getPlatformInfo renders that platform's row.
 * Button taps either authorise the platform or remove its account. ShareSDK listener callbacks are
 * packed into Messages with arg1 set to 1, 2 or 3, then posted through UIHandler to handleMessage.
 * handleMessage shows toasts and, on success, re-runs initPlat. mUserRequested carries state
 * across these steps so each authorised platform's profile is requested once.
 */
package com.nd.ytz.snsshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler.Callback;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.nd.common.util.NetworkUtils;
import com.nd.ytz.R;
import com.nd.ytz.activity.base.BaseSettingActivity;

import java.util.HashMap;
import java.util.HashSet;

/** 统一授权页面 */
public class AuthPageActivity extends BaseSettingActivity implements OnClickListener, Callback, PlatformActionListener {

    /**
     * Row labels showing the nickname in brackets when authorised, or the unauthorised text
     * otherwise.
     */
    private TextView mTvTencentUser;
    private TextView mTvSinaUser;
    private TextView mTvQzoneUser;

    /**
     * Shown only for authorised platforms; no click listener is set on them in this class.
     */
    private Button mBtnCancelSina;
    private Button mBtnCancelTencent;
    private Button mBtnCancelQzone;
    /**
     * Reassigned on every initPlat call; onClick dereferences them without a null check.
     */
    private Platform mSinaPlat;
    private Platform mTencentPlat;
    private Platform mQzonePlat;
    /** Names of platforms whose profile has already been requested while authorised. */
    private final HashSet<String> mUserRequested = new HashSet<String>();

    public static void startAuth(Context activity) {
        activity.startActivity(new Intent(activity, AuthPageActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auth);

        // The SDK must be initialised before initPlat calls ShareSDK.getPlatform.
        ShareSDK.initSDK(this);

        mTvTencentUser = (TextView) findViewById(R.id.tv_tencent_user);
        mTvSinaUser = (TextView) findViewById(R.id.tv_sina_user);
        mTvQzoneUser = (TextView) findViewById(R.id.tv_qzone_user);

        mBtnCancelSina = (Button) findViewById(R.id.btn_cancel_sina);
        mBtnCancelTencent = (Button) findViewById(R.id.btn_cancel_tencent);
        mBtnCancelQzone = (Button) findViewById(R.id.btn_cancel_qzone);

        // Only the three authorise buttons get listeners; a tap on an already authorised platform
        // removes its account instead.
        findViewById(R.id.btn_auth_sina).setOnClickListener(this);
        findViewById(R.id.btn_auth_tencent).setOnClickListener(this);
        findViewById(R.id.btn_auth_qzone).setOnClickListener(this);

        initPlat();
    }

    /**
     * Looks up a localised display name, using the platform name as a string-resource key; returns
     * an empty string for a null platform or null name.
     */
    private String getName(Platform plat) {
        if (plat == null)
            return "";
        if (plat.getName() == null)
            return "";
        return getString(cn.sharesdk.framework.utils.R.getStringRes(this, plat.getName()));
    }

    private void getPlatformInfo(Platform plat, TextView tvUser, Button btnCancel) {
        // isValid marks a platform with a live authorisation, which decides whether the nickname
        // row or the unauthorised row is drawn.
        if (plat != null && plat.isValid()) {
            String userId = plat.getDb().get("nickname");
            // The literal "null" is treated as missing too. The platform name is shown for now,
            // and showUser fetches the profile once per authorisation. Its result reaches
            // onComplete, which re-runs initPlat.
            if (userId == null || userId.length() <= 0 || "null".equals(userId)) {
                userId = getName(plat);
                // add returns false once the name is present. Later initPlat calls, including the
                // one triggered by showUser's own completion, therefore do not request the profile
                // again, even if the nickname is still missing.
                if (mUserRequested.add(plat.getName())) {
                    plat.setPlatformActionListener(this);
                    plat.showUser(null);
                }
            }

            tvUser.setText(" (" + userId + ")");
            tvUser.setGravity(Gravity.LEFT);
            btnCancel.setVisibility(View.VISIBLE);
        } else {
            // Forgetting the name lets a later re-authorisation fetch the profile again.
            if (plat != null)
                mUserRequested.remove(plat.getName());
            btnCancel.setVisibility(View.GONE);
            tvUser.setGravity(Gravity.RIGHT);
            tvUser.setText(R.string.user_unauth);
        }
    }

    /**
     * Refreshes all three rows in a fixed order. It is called from onCreate, after an account
     * removal, and from handleMessage.
     */
    final void initPlat() {
        mSinaPlat = ShareSDK.getPlatform(this, SinaWeibo.NAME);
        getPlatformInfo(mSinaPlat, mTvSinaUser, mBtnCancelSina);

        mTencentPlat = ShareSDK.getPlatform(this, TencentWeibo.NAME);
        getPlatformInfo(mTencentPlat, mTvTencentUser, mBtnCancelTencent);

        mQzonePlat = ShareSDK.getPlatform(this, QZone.NAME);
        getPlatformInfo(mQzonePlat, mTvQzoneUser, mBtnCancelQzone);

    }

    /**
     * Asks for confirmation first. Confirming removes the account and redraws the rows; cancelling
     * only dismisses the dialog.
     */
    private void alertRemove(final Platform plat) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name).setMessage(R.string.auth_cancel).setPositiveButton(R.string.ensure,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        plat.removeAccount();
                        initPlat();
                    }
                }).setNegativeButton(R.string.cancel, null).show();
    }

    public void onClick(View v) {
        // Without a network, only a toast is shown and no platform is touched.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.btn_auth_sina: {
                if (mSinaPlat.isValid()) {
                    alertRemove(mSinaPlat);
                } else {
                    mSinaPlat.setPlatformActionListener(this);
                    mSinaPlat.authorize();
                }
            }
                break;
            case R.id.btn_auth_tencent: {
                if (mTencentPlat.isValid()) {
                    alertRemove(mTencentPlat);
                } else {
                    mTencentPlat.setPlatformActionListener(this);
                    mTencentPlat.authorize();
                }
            }
                break;
            case R.id.btn_auth_qzone: {
                if (mQzonePlat.isValid()) {
                    // QZone is removed at once without the confirmation dialog the other two
                    // platforms use.
                    mQzonePlat.removeAccount();
                    initPlat();
                } else {
                    mQzonePlat.setPlatformActionListener(this);
                    mQzonePlat.authorize();
                }
            }
                break;

        }

    }

    /**
     * arg1 selects the outcome: 1 success, 2 error, 3 cancel. arg2 carries the ShareSDK action.
     * Every path returns false.
     */
    public boolean handleMessage(Message msg) {
        String toastMsg;
        switch (msg.arg1) {
            // Returns early so the shared toast at the end does not show a second time.
            case 1: { // 成功的提示
                Platform plat = (Platform) msg.obj;
                String platName = getName(plat);
                toastMsg = platName + getString(R.string.auth_completed);
                Toast.makeText(this, toastMsg, Toast.LENGTH_SHORT).show();
                initPlat();
                return false;
            }
            case 2: { // 失败的提示
                Platform plat = (Platform) msg.obj;
                String platName = getName(plat);
                // The failed action is named through ShareSDKModule.actionToString(msg.arg2); the
                // rows are not refreshed on an error.
                toastMsg = platName + " caught error at "
                        + ShareSDKModule.actionToString(msg.arg2);
            }
                break;
            case 3: { // 取消的提示
                Platform plat = (Platform) msg.obj;
                String platName = getName(plat);
                toastMsg = platName + getString(R.string.auth_canceled);
            }
                break;
            // Unknown codes skip the toast and only redraw the rows.
            default: {
                initPlat();
                return false;
            }
        }
        Toast.makeText(this, toastMsg, Toast.LENGTH_SHORT).show();
        return false;
    }

    @Override
    public void onComplete(Platform plat, int action, HashMap<String, Object> arg2) {
        Message msg = new Message();
        msg.arg1 = 1;
        msg.arg2 = action;
        msg.obj = plat;
        // View work is left to handleMessage, which UIHandler calls with this message because this
        // activity is the Callback.
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform plat, int action) {
        Message msg = new Message();
        msg.arg1 = 3;
        msg.arg2 = action;
        msg.obj = plat;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform plat, int action, Throwable t) {
        // The error is printed, and the message uses code 2 without carrying the Throwable.
        t.printStackTrace();
        Message msg = new Message();
        msg.arg1 = 2;
        msg.arg2 = action;
        msg.obj = plat;
        UIHandler.sendMessage(msg, this);
    }
}
