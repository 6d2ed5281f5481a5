/*
 * A rectangular hit region whose payload holds a square image, plus coordinates and a label for
 * the caller to draw with it. The region bounds come from the constructor arguments, not from the
 * image or the stored coordinates.
 */
package com.Fendavel.CustomClass.View.RegionView.clickRegion;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.Fendavel.component.ComponentConfig;
import com.nd.sdp.imapp.fix.Hack;

public class FengShuiImageClickRegion extends ClickRegion<FengShuiImageClickRegion.FengShuiImageData> {

    public FengShuiImageClickRegion(float left, float top, float right, float bottom, FengShuiImageData data) {
        super(left, top, right, bottom, data);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * startX, endX and endY are stored as given and are only read back through the getters.
     */
    public static class FengShuiImageData {
        private Bitmap image;
        private float startX;
        private float endX;
        private String label;
        private float endY;

        public FengShuiImageData(int res, float startX, int size, float endX, float endY, String label) {
            this.startX = startX;
            // The drawable is decoded at full size, and then only a filtered size by size copy is
            // kept; a non-square source is stretched to a square.
            image = BitmapFactory.decodeResource(ComponentConfig.getAppContext().getResources(), res);
            image = Bitmap.createScaledBitmap(image, size, size, true);
            this.endX = endX;
            this.endY = endY;
            this.label = label;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public float getStartX() {
            return startX;
        }

        public Bitmap getImage() {
            return image;
        }

        public float getEndX() {
            return endX;
        }

        public float getEndY() {
            return endY;
        }

        public String getLabel() {
            return label;
        }
    }
}
