/*
 * Opens a web article page. start packs the URL, title and text-size flag into a bundle and
 * launches this subclass through ActivityStack with that bundle as extras. initData2 runs the
 * parent setup first and then stores the title extra in a field.
 */
package com.Fendavel.UI.FengShui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.Fendavel.UI.WebViewActivity;
import com.Fendavel.util.ActivityStack;
import com.nd.sdp.imapp.fix.Hack;

public class WebArticleWithShareActivity extends WebViewActivity {
    private String title;

    public WebArticleWithShareActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static void start(Context context, String wantedUrl, String title, boolean showTextSizeBtn) {
        Intent intent = new Intent(context, WebViewActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Bundle bundle = new Bundle();
        bundle.putString("wantLoadURL", wantedUrl);
        bundle.putString("webview_title", title);
        bundle.putBoolean("textSize", showTextSizeBtn);

        ActivityStack.startActivityWithExtrasFromContext(context, WebArticleWithShareActivity.class, bundle);
    }

    @Override
    protected void initData2() {
        super.initData2();
        // The title is copied from the same "webview_title" extra that start set, and only when an
        // intent is present.
        if (getIntent() != null) {
            title = getIntent().getStringExtra("webview_title");
        }

    }

}
