/*
 * Screen with a share control in the toolbar. The factory builds the share view into the toolbar
 * area, and the activity itself supplies the content as a ShareEntityProvider.
 */
package com.Fendavel.UI.Base;

import android.view.ViewGroup;

import com.Fendavel.UI.customView.ShareView;
import com.Fendavel.UI.resource.ViewFactory;
import com.Fendavel.modules.share.ShareEntityProvider;

public abstract class BaseShareActivity extends BaseActivity implements ShareEntityProvider {
    protected ShareView shareView;

    @Override
    protected void setupToolbarRight(ViewGroup parent) {
        shareView = ViewFactory.createShareView(this, parent);
    }
}
