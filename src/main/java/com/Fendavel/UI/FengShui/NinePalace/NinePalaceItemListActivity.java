/*
 * Shows the article for one nine-palace star. start puts a StarFortune under the "data" extra, and
 * initData2 reads it into selectedItem or calls finish when it is absent. setupContent attaches an
 * ArticlePresenter to the root. onContentReady then sets the title to the star name and hands the
 * item to the presenter.
 */
package com.Fendavel.UI.FengShui.NinePalace;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import com.Fendavel.CustomClass.presenter.ArticlePresenter;
import com.Fendavel.Entity.fortune.StarFortune;
import com.Fendavel.UI.Base.BaseActivity;
import com.Fendavel.UI.R;
import com.Fendavel.common.state.annotation.SavedState;
import com.Fendavel.util.ActivityStack;
import com.nd.sdp.imapp.fix.Hack;

public class NinePalaceItemListActivity extends BaseActivity {
    /**
     * Annotated for saved-state handling; onContentReady reads this field rather than rereading
     * the intent.
     */
    @SavedState
    private StarFortune selectedItem;
    private ArticlePresenter itemView;

    public NinePalaceItemListActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The StarFortune travels as a Serializable extra, so the receiving side gets it back through
     * getSerializableExtra.
     */
    public static void start(Context context, StarFortune data) {
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        ActivityStack.startActivityWithExtrasFromContext(context, NinePalaceItemListActivity.class, args);
    }

    @Override
    protected void setupContent(ViewGroup root) {
        itemView = new ArticlePresenter(this);
        itemView.attachView(root);
    }

    @Override
    protected int getBackgroundRes() {
        return R.drawable.astro_new_activity_bg;
    }

    @Override
    protected void initData2() {
        Intent intent = getIntent();
        if (intent == null ||
                (selectedItem = (StarFortune) intent.getSerializableExtra("data")) == null) {
            finish();
        }
    }

    @Override
    protected void onContentReady() {
        // A null item means no usable "data" extra was found; it is logged and the activity
        // finishes instead of showing an empty article.
        if (selectedItem != null) {
            titleView.setText(selectedItem.getStarName());
            itemView.onDataLoaded(selectedItem);
        } else {
            Log.w("NinePalaceItemList", "the data is null");
            finish();
        }
    }

    @Override
    protected int getTitleRes() {
        return R.string.astro_nine_palace;
    }
}
