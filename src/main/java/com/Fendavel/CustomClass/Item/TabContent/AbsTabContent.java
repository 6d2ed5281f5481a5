/*
 * A RelativeLayout base for tab pages that sizes itself to fill its parent and then has the
 * subclass build its children into itself. The one- and two-argument constructors chain to the
 * three-argument one, so this setup happens in one place.
 */
package com.Fendavel.CustomClass.Item.TabContent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nd.sdp.imapp.fix.Hack;

public abstract class AbsTabContent extends RelativeLayout {
    public AbsTabContent(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public AbsTabContent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsTabContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Runs inside the constructor, before any subclass field initializers execute, so an
        // override must not rely on its own instance fields already being set.
        initContentView(this);
    }

    protected abstract void initContentView(ViewGroup parent);
}
