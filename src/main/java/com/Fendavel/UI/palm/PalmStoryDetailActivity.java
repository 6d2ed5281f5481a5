/*
 * Shows a single article as a detail page, with a title, body text and an image loaded from its
 * URL. start puts the article into the intent under a private key. initData2 reads it back, and
 * setupContent binds it into the inflated layout. A missing article makes the activity finish.
 */
package com.Fendavel.UI.palm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Fendavel.Entity.article.ArticleList;
import com.Fendavel.UI.Base.BaseActivity;
import com.Fendavel.UI.R;
import com.Fendavel.util.ActivityStack;
import com.nd.sdp.imapp.fix.Hack;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 掌纹掌故二级页面
 */
public class PalmStoryDetailActivity extends BaseActivity {

    private ArticleList.ArticleItem storyItem;
    /**
     * Private key, so only this class's start method can supply the article extra.
     */
    private static final String PALM_STORY_ITEM_DATA = "PALM_STORY_ITEM_DATA";

    public PalmStoryDetailActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static void start(Context context, ArticleList.ArticleItem data) {
        Bundle bundle = new Bundle();
        // A null article makes initData2 call finish() on the opened activity.
        bundle.putSerializable(PALM_STORY_ITEM_DATA, data);
        ActivityStack.startActivityWithExtrasFromContext(context, PalmStoryDetailActivity.class, bundle);
    }

    @Override
    protected int getTitleRes() {
        return R.string.astro_palm_story_detail;
    }

    @Override
    protected void initData2() {
        // Keeps the base class's data setup before reading this screen's extra.
        super.initData2();
        Intent intent = getIntent();
        if (intent != null) {
            storyItem = (ArticleList.ArticleItem) intent.getSerializableExtra(PALM_STORY_ITEM_DATA);
            // finish() does not stop the rest of setup, so storyItem may still be null when
            // setupContent runs.
            if (storyItem == null)
                finish();
        } else {
            finish();
        }
    }

    @Override
    protected void setupContent(ViewGroup contentView) {
        // Attaches the inflated layout directly to contentView, so view is that container and the
        // find calls search inside it.
        View view = LayoutInflater.from(this).inflate(R.layout.astro_activity_palm_story_detail, contentView, true);
        TextView textView_title = (TextView) view.findViewById(R.id.tv_title);
        TextView textView_content = (TextView) view.findViewById(R.id.tv_content);
        ImageView imageView_icon = (ImageView) view.findViewById(R.id.iv_icon);

        // Leaves the views at their layout defaults when no article was received.
        if (storyItem != null) {
            textView_title.setText(storyItem.getTitle());
            textView_content.setText(storyItem.getContent());
            // ImageLoader fetches the image from the article URL and shows it in the icon view.
            ImageLoader.getInstance().displayImage(storyItem.getUrl(), imageView_icon);
        }
    }
}
