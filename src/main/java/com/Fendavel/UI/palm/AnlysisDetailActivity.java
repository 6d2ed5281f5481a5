/*
 * Opens a paged reader for an ArticleList; all paging and display is inherited from
 * BaseWithPageActivity.
 */
package com.Fendavel.UI.palm;

import android.content.Context;
import android.os.Bundle;

import com.Fendavel.Entity.article.ArticleList;
import com.Fendavel.util.ActivityStack;
import com.nd.sdp.imapp.fix.Hack;

public class AnlysisDetailActivity extends BaseWithPageActivity {

    public AnlysisDetailActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static void start(Context context, ArticleList pageData) {
        // Passes the list under DATA_LIST, the key that loadData reads. A null list makes the
        // opened activity finish.
        Bundle bundle = new Bundle();
        bundle.putSerializable(DATA_LIST, pageData);
        ActivityStack.startActivityWithExtrasFromContext(context, AnlysisDetailActivity.class, bundle);
    }
}
