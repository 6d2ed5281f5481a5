/*
 * Loading screen with a share button and a target person. initData2 picks people from restored
 * state, then the "extra_user" intent extra, then the module's current person. onContentReady
 * redraws restored data, or else starts onLoadMore. getShareEntity2 builds share content only when
 * data exists and isShareAllowed agrees.
 */
package com.Fendavel.UI.Base;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.ViewGroup;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.UI.R;
import com.Fendavel.UI.customView.ShareView;
import com.Fendavel.UI.resource.ViewFactory;
import com.Fendavel.common.state.annotation.SavedState;
import com.Fendavel.modules.share.ShareEntityProvider;
import com.Fendavel.modules.share.detail.ShareContent;

import java.io.Serializable;

public abstract class FunctionActivity<T extends Serializable> extends AsynActivity<T> implements ShareEntityProvider {
    @SavedState
    protected PeopleInfo people;
    protected ShareView shareView;

    @Override
    protected void setupToolbarRight(ViewGroup parent) {
        shareView = ViewFactory.createShareView(this, parent);
    }

    protected boolean isShareAllowed() {
        return true;
    }

    @Override
    @Nullable
    public ShareContent getShareEntity2() {
        ShareContent shareEntity = null;

        // Null data, or null content from createShareContent, shows the unavailable hint. A
        // refusal by isShareAllowed returns null with no hint here, so any message is left to the
        // override.
        if (null == data) {
            showToastResource(R.string.hint_share_unavailable);
        } else if (isShareAllowed()) {
            shareEntity = createShareContent();

            if (null == shareEntity) {
                showToastResource(R.string.hint_share_unavailable);
            }
        }

        return shareEntity;
    }

    @Nullable
    protected abstract ShareContent createShareContent();

    @Override
    protected void initData2() {
        super.initData2();

        // Skipped when people was restored from saved state, so a recreated screen keeps the same
        // person.
        if (people == null) {
            Intent incomingIntent = getIntent();
            if (incomingIntent != null && incomingIntent.getExtras() != null) {
                people = (PeopleInfo) incomingIntent.getExtras().getSerializable("extra_user");
            }

            if (people == null) {
                people = com.Fendavel.modules.ModuleProvider.getPeopleInfoModule().getCurrent();
            }
        }
    }

    @Override
    protected void onContentReady() {
        // Restored data is rendered as is, without a new load.
        if (data != null) {
            Log.d("AsynActivity", "onCreate: data already get");
            onDataLoaded(data);
        }

        if (data == null) {
            onLoadMore();
        }
    }
}
