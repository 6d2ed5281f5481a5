/*
 * A Region rectangle that carries a payload of type T, so a view can hit-test a touch and read the
 * data of the region it hit. Edges are kept as rounded ints, both in the Region and in fields for
 * the getters.
 */
package com.Fendavel.CustomClass.View.RegionView.clickRegion;

import android.graphics.Region;

import com.nd.sdp.imapp.fix.Hack;

public class ClickRegion<T> extends Region {

    private int width;

    private int height;

    private int left;

    private int top;

    private int right;

    private int bottom;

    private T data;

    public ClickRegion(float left, float top, float right, float bottom, T data) {
        super();
        updateBounds(left, top, right, bottom);
        this.data = data;
    }

    /**
     * Leaves the region empty and every edge at zero until a subclass calls updateBounds.
     */
    public ClickRegion(T data) {
        this.data = data;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public T getData() {
        return data;
    }

    protected void updateBounds(float left, float top, float right, float bottom) {
        this.left = Math.round(left);
        this.top = Math.round(top);
        this.right = Math.round(right);
        this.bottom = Math.round(bottom);
        // Width and height round the float span, not the rounded edges: a span from 0.4 to 10.6
        // gives edges 0 and 11 but a width of 10.
        this.width = Math.round(right - left);
        this.height = Math.round(bottom - top);
        this.set(Math.round(left), Math.round(top), Math.round(right), Math.round(bottom));
    }

    public boolean containsPoint(float x, float y) {

        // The cast truncates toward zero, so 9.9 is tested as 9.
        return contains((int) x, (int) y);
    }

    public int getWidth2() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }
}
