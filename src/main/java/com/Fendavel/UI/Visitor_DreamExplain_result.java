/*
 * Shows a dream title and its interpretation, both passed in as intent extras, and offers the same
 * two strings for sharing. start writes them under the "title" and "result" keys, which initData2
 * reads back.
 */
package com.Fendavel.UI;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Fendavel.UI.Base.BaseShareActivity;
import com.Fendavel.util.ActivityStack;
import com.Fendavel.modules.share.detail.ShareContent;
import com.Fendavel.modules.share.fortune.DreamShare;

public class Visitor_DreamExplain_result extends BaseShareActivity {

    private String title;
    private String content;

    /**
     * Callers must pass a non-empty title and content, or the opened screen finishes itself.
     */
    public static void start(Context context, String title, String content) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("result", content);
        ActivityStack.startActivityWithExtrasFromContext(context, Visitor_DreamExplain_result.class, bundle);
    }

    @Override
    protected void setupContent(ViewGroup container) {
        View view = LayoutInflater.from(this).inflate(R.layout.visitor_dreamexplain_result, container);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(title);

        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setText(content);
    }

    @Override
    protected void initData2() {
        super.initData2();
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
            if (TextUtils.isEmpty(title)) {
                finish();
                return;
            }

            content = intent.getStringExtra("result");
            if (TextUtils.isEmpty(content)) {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    protected int getTitleRes() {
        return R.string.dream_explain;
    }

    @Override
    public ShareContent getShareEntity2() {
        // The share entity is built from the same fields shown on screen.
        return new DreamShare(title, content);
    }
}
