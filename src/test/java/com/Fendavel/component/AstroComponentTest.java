package com.Fendavel.component;

import static com.Fendavel.AppTestSupport.resetApp;
import static com.Fendavel.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.Fendavel.UI.UIWelcome;
import com.Fendavel.UI.login.LoginUC;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app as the host runs it: the host opens the app's pages through AstroComponent.goPage. */
@RunWith(RobolectricTestRunner.class)
public class AstroComponentTest {

    /**
     * The first page the host opens, .../astro, runs the start-up work (token login, people,
     * language) and then starts the launcher UIWelcome; .../login after that opens the sign-in
     * page LoginUC.
     */
    @Test
    public void theHostsPagesStartTheLauncherThenTheSignIn() {
        Application app = resetApp();

        assertTrue(AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.fortunetelling/astro"));
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent welcome = shadowOf(app).getNextStartedActivity();
        assertNotNull("the launcher was not started", welcome);
        assertEquals(UIWelcome.class.getName(), welcome.getComponent().getClassName());

        assertTrue(AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.fortunetelling/login"));
        Intent login = shadowOf(app).getNextStartedActivity();
        assertNotNull("the sign-in was not started", login);
        assertEquals(LoginUC.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getStringExtra("wantLoadURL").contains("/Oauth2/Authorize?"));
    }
}
