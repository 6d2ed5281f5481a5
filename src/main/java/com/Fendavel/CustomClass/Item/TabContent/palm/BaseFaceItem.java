/*
 * Tab items that show a clickable face map build on this base. It fixes the click-region type to
 * FaceClickRegion and leaves the article type to each subclass.
 */
package com.Fendavel.CustomClass.Item.TabContent.palm;

import android.content.Context;

import com.Fendavel.CustomClass.Item.TabContent.BaseRegionItem;
import com.Fendavel.CustomClass.View.RegionView.clickRegion.FaceClickRegion.FaceClickRegion;
import com.Fendavel.Entity.article.Article;
import com.nd.sdp.imapp.fix.Hack;

public abstract class BaseFaceItem<ITEM extends Article> extends BaseRegionItem<ITEM, FaceClickRegion> {
    public BaseFaceItem(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected String getCurPoint(FaceClickRegion selectDot) {
        // The current point is the label on the selected face region's data, so subclasses do not
        // have to override this.
        return selectDot.getData().getLabel();
    }
}
