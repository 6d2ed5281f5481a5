/*
 * Inflates a layout chosen by the subclass against a parent, without attaching it, and exposes the
 * resulting view for the caller to add.
 */
package com.Fendavel.CustomClass.Item.TabContent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.imapp.fix.Hack;

public abstract class LayoutHolder {
    protected View contentView;

    public LayoutHolder(ViewGroup viewGroup) {
        // getLayoutId runs from the constructor, before subclass fields are initialized, so it
        // should return a constant. Passing the parent lets the layout's own layout params apply.
        contentView = LayoutInflater.from(viewGroup.getContext()).inflate(getLayoutId(), viewGroup, false);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    protected abstract int getLayoutId();

    public View getContentView() {
        return contentView;
    }

    /**
     * Empty by default; subclasses override it to release what they hold.
     */
    public void onRelease() {

    }
}
