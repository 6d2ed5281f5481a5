/*
 * Launch screen. On first run it shows a policy dialog; after that it sets the splash layout,
 * starts the main screen at once and finishes itself. If widget cache data exists, it reads
 * whether the launch came from the widget and starts and notifies the widget update service.
 */
package com.Fendavel.UI;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.Fendavel.CustomClass.Dialog.PolicyDialog;
import com.Fendavel.Widget.UpdateService;
import com.Fendavel.Widget.WidgetCacheFiles;
import com.Fendavel.util2.PreferenceStore;
import com.Fendavel.util.ActivityStack;

public class UIWelcome extends Activity {

    /**
     * True only when widget cache exists and the intent carries from_widget set to true. The value
     * is passed on to the main screen.
     */
    private boolean fromWidget = false;

    /**
     * The splash layout is set and the main screen is entered straight away, so the splash is
     * visible only briefly.
     */
    private void showSplash() {
        setContentView(R.layout.astro_activity_splash);
        enterMainScreen();
    }

    private void enterMainScreen() {
        PeopleMainEx.startFromWidget(this, fromWidget);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (WidgetCacheFiles.hasWidgetCache(this)) {
            Intent intent = getIntent();
            if (intent != null) {
                fromWidget = intent.getBooleanExtra("from_widget", false);
            }
            UpdateService.start(this);
            UpdateService.notifyHostChanged(this);
        }

        // requestWindowFeature must come before setContentView, which here happens only later, in
        // showSplash.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        final PreferenceStore prefs = PreferenceStore.getInstance();
        // isAppAlreadyOpen is stored as true if it was already true or the policy was accepted
        // before. On the very first launch it is stored as false.
        boolean flag = false;
        boolean alreadyOpen = prefs.getBoolean("isAppAlreadyOpen", false);
        final boolean hasShowPolicy = prefs.getBoolean("hasShowPolicy", false);
        if (alreadyOpen || hasShowPolicy) {
            flag = true;
        }
        prefs.putBoolean("isAppAlreadyOpen", flag);
        // Agreeing stores hasShowPolicy so the dialog never returns. Disagreeing closes every
        // activity and exits the process without storing anything, so the dialog shows again on
        // the next launch.
        if (!hasShowPolicy) {
            final PolicyDialog policyDialog = new PolicyDialog(this);
            policyDialog.setAgreeListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    policyDialog.dismiss();
                    prefs.putBoolean("hasShowPolicy", true);
                    showSplash();
                }
            });
            policyDialog.setDisagreeListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    policyDialog.dismiss();
                    ActivityStack.finishAllActivities();
                    finish();
                    System.exit(0);
                }
            });
            policyDialog.show();
        } else {
            showSplash();
        }
    }
}
