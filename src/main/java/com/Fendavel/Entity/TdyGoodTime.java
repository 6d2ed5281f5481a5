/*
 * Wraps a vector of strings behind a getter and a setter, and supports clone().
 */
package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.util.Vector;

/**
 * 一天的吉时
 */
@Keep
public class TdyGoodTime implements Serializable, Cloneable {
    private Vector<String> vec12JiXiong;

    public TdyGoodTime() {
        // never runs; keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public Vector<String> getVec12JiXiong() {
        return vec12JiXiong;
    }

    public void setVec12JiXiong(Vector<String> vec12JiXiong) {
        this.vec12JiXiong = vec12JiXiong;
    }

    /**
     * Object.clone() copies only the field reference, so the clone shares the same Vector and a
     * change made through one is seen by the other. The catch cannot fire because the class
     * implements Cloneable, so the result is not null.
     */
    @Override
    public TdyGoodTime clone() {
        TdyGoodTime o = null;
        try {
            o = (TdyGoodTime) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }
}
