/*
 * A rectangular hit region whose payload is a text label with its own box, so the text can be
 * placed apart from the clickable bounds.
 */
package com.Fendavel.CustomClass.View.RegionView.clickRegion;

import com.nd.sdp.imapp.fix.Hack;

public class PalmPrintClickRegion extends ClickRegion<PalmPrintClickRegion.PalmPrintData> {

    public PalmPrintClickRegion(float left, float top, float right, float bottome, PalmPrintData data) {
        super(left, top, right, bottome, data);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The text box is stored as floats, separately from the region's rounded int edges.
     */
    public static class PalmPrintData {
        private String text;
        private float left;
        private float top;
        private int width;
        private int height;
        private float right;
        private float bottom;

        public PalmPrintData(String text, float left, float top, float right, float bottom) {
            this.text = text;
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            // Width and height truncate toward zero, unlike ClickRegion's rounding: a span from
            // 0.4 to 10.6 gives 10 here, and a span of -2.7 gives -2.
            this.width = (int) (right - left);
            this.height = (int) (bottom - top);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public String getText() {
            return text;
        }

        public float getLeft() {
            return left;
        }

        public float getTop() {
            return top;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
