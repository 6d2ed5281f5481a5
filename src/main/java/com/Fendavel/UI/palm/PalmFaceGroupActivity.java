/*
 * Group screen that lists two entry views, palm then face, under a shared palm-and-face title; the
 * layout of that list is left to BaseGroupActivity.
 */
package com.Fendavel.UI.palm;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.Fendavel.CustomClass.Item.PalmGroupItem.ItemFaceFunction;
import com.Fendavel.CustomClass.Item.PalmGroupItem.ItemPalmFunction;
import com.Fendavel.UI.Base.BaseGroupActivity;
import com.Fendavel.UI.R;
import com.Fendavel.util.ActivityStack;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

/**
 * 掌纹&照骨分组
 */

public class PalmFaceGroupActivity extends BaseGroupActivity {

    public PalmFaceGroupActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @NonNull
    @Override
    protected List<View> onLoadMore() {
        // Builds a new list on each call, with two views in fixed order: palm first, then face.
        // The @NonNull contract holds because it never returns null.
        List<View> list = new ArrayList<>();
        list.add(new ItemPalmFunction(this));
        list.add(new ItemFaceFunction(this));
        return list;
    }

    public static void start(Context context) {
        // Launches without extras; the two entries need no input data.
        ActivityStack.startActivityFromContext(context, PalmFaceGroupActivity.class);
    }

    @Override
    protected int getTitleRes() {
        return R.string.astro_palm_face;
    }
}
