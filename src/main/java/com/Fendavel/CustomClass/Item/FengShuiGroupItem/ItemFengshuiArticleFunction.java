/*
 * Adds a feng shui article entry: the constructor passes the superclass a context, the article
 * icon drawable and a localized label, and onClickAction opens FengShuiArticleActivity with
 * whatever Context it is handed.
 */
package com.Fendavel.CustomClass.Item.FengShuiGroupItem;

import android.content.Context;

import com.Fendavel.CustomClass.Item.AbsGroupItemFunction;
import com.Fendavel.UI.FengShui.article.FengShuiArticleActivity;
import com.Fendavel.UI.R;
import com.nd.sdp.imapp.fix.Hack;

public class ItemFengshuiArticleFunction extends AbsGroupItemFunction {


    public ItemFengshuiArticleFunction(Context context) {
        super(context, R.drawable.astro_fengshui_icon_article, context.getString(R.string.astro_fengshui_article));
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onClickAction(Context context) {
        FengShuiArticleActivity.start(context);
    }
}
