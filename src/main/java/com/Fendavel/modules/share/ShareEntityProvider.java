/*
 * Lets an object offer a ShareContent to share, or null when it has none.
 */
package com.Fendavel.modules.share;

import android.support.annotation.Nullable;

import com.Fendavel.modules.share.detail.ShareContent;

public interface ShareEntityProvider {
    @Nullable
    ShareContent getShareEntity2();
}
