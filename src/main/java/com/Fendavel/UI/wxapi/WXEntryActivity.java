/*
 * Callback screen with no layout: it passes itself, with its launching intent, to the third-party
 * login manager and finishes at once.
 */
package com.Fendavel.UI.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.nd.uc.thirdLogin.ThirdLoginManager;

public class WXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ThirdLoginManager.getInstance().handleIntent(this);

        finish();
    }
}
