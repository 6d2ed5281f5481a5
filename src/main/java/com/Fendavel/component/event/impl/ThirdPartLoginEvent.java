/*
 * Handles the event raised when a third-party token exchange finishes: it shows a success or
 * failure toast and, on success, opens the page named in the payload through AppFactory.
 */
package com.Fendavel.component.event.impl;

import android.content.Context;
import android.support.annotation.Keep;
import android.widget.Toast;

import com.Fendavel.UI.R;
import com.Fendavel.component.event.EventHandler;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

@Keep
public class ThirdPartLoginEvent implements EventHandler {

    private static final String EXCHANGE_THIRD_PARTY_TOKEN_DONE = "exchange_thirdparty_token_done";

    public ThirdPartLoginEvent() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public String getEventName() {
        return EXCHANGE_THIRD_PARTY_TOKEN_DONE;
    }

    @Override
    public void processEvent(Context context, MapScriptable data) {
        Object result = data.get("result");
        // Only a Boolean true counts as success; a missing result, or a string such as "true",
        // takes the failure branch.
        if (Boolean.TRUE.equals(result)) {
            Toast.makeText(context, R.string.astro_common_login_success, Toast.LENGTH_SHORT).show();
            Object goPage = data.get("goPage");
            UCManager.getInstance().getCurrentUser();
            // On success the payload must carry goPage, since its toString result is the page
            // handed to AppFactory.
            AppFactory.instance().goPage(context, goPage.toString());
        } else {
            Toast.makeText(context, R.string.astro_common_login_fail, Toast.LENGTH_SHORT).show();
        }
    }
}
