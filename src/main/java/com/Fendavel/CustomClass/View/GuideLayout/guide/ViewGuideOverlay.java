/*
 * Draws a bitmap snapshot of the overlay's view in place of a plain shape, and takes the snapshot
 * when release is called.
 */
package com.Fendavel.CustomClass.View.GuideLayout.guide;

import android.view.View;

import com.Fendavel.CustomClass.View.GuideLayout.shape.BitmapShape;
import com.nd.sdp.imapp.fix.Hack;

public class ViewGuideOverlay extends GuideOverlay {

    private final BitmapShape snapshot;

    public ViewGuideOverlay(View view) {
        super(view);
        snapshot = new BitmapShape(view);
        setShape(snapshot);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void release() {
        super.release();
        // Until a capture succeeds, the snapshot draws its fallback shape.
        snapshot.capture();
    }
}
