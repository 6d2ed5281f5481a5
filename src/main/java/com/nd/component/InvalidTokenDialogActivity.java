/*
 * Shows a blocking dialog-style screen when the login token is no longer valid. The user cannot
 * dismiss it by touching outside or pressing back; the only way forward is the OK button, which
 * opens the logout page of the user-center component. While alive, the activity is registered with
 * MainComponentUtils to be finished on logout, and onDestroy undoes that registration and releases
 * the skin object created in onCreate.
 */
package com.nd.component;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.Fendavel.UI.R;
import com.nd.android.skin.Skin;
import com.nd.component.utils.MainComponentUtils;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * token失效后弹窗提醒，确认后退出登录
 */
public class InvalidTokenDialogActivity extends Activity {

    private static final String TAG = "InvaildTokenDialogActivity";
    private static final String UC_COMPONENT_LOGOUT = "cmp://com.nd.sdp.uc_component/logout";
    private Skin mSkin;

    public InvalidTokenDialogActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(TAG, "InvaildTokenDialogActivity onCreate");
        mSkin = Skin.create(this);
        // requestWindowFeature must be called before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFinishOnTouchOutside(false);
        setContentView(R.layout.maincomponent_activity_invalid_token_dialog);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        Button btnOk = (Button) findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                Logger.d(TAG, "send logout success event");
                // Clicking does not finish this activity here; it only opens the logout page.
                AppFactory.instance().goPage(InvalidTokenDialogActivity.this, UC_COMPONENT_LOGOUT);
            }
        });
        MainComponentUtils.registerFinishActivityWhenLogout(this);
    }

    /**
     * Left empty so the back key does nothing and the user must confirm with the button.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        Logger.d(TAG, "InvaildTokenDialogActivity onDestroy");
        // Undoes the registration from onCreate; mSkin is also created there, so both steps assume
        // onCreate ran to completion.
        MainComponentUtils.unregisterFinishActivityWhenLogout(this);
        mSkin.destory();
        super.onDestroy();
    }
}
