/*
 * A serializable holder of one integer level and five strings. Each is exposed both as a public
 * field and through getter and setter pairs whose names put a type prefix before the field name,
 * such as getIntnLevel and getStrContent. The accessors only read or write the field and derive
 * nothing.
 */
package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

@Keep
public class ShengXiaoInfo implements Serializable {
    /**
     * No range check is applied; whatever a setter or direct assignment writes is kept as it is.
     */
    public int nLevel;
    public String sContent;
    public String sShengXiongA;
    public String sShengXiongB;
    public String strA;
    public String strB;

    public ShengXiaoInfo() {
        // never runs; keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public int getIntnLevel() {
        return nLevel;
    }

    public void setIntnLevel(int nLevel) {
        this.nLevel = nLevel;
    }

    public String getStrContent() {
        return sContent;
    }

    public void setStrContent(String sContent) {
        this.sContent = sContent;
    }

    public String getStrsShengXiongA() {
        return sShengXiongA;
    }

    public void setStrsShengXiongA(String sShengXiongA) {
        this.sShengXiongA = sShengXiongA;
    }

    public String getStrsShengXiongB() {
        return sShengXiongB;
    }

    public void setStrsShengXiongB(String sShengXiongB) {
        this.sShengXiongB = sShengXiongB;
    }

    public String getStrstrA() {
        return strA;
    }

    public void setStrstrA(String strA) {
        this.strA = strA;
    }

    public String getStrstrB() {
        return strB;
    }

    public void setStrstrB(String strB) {
        this.strB = strB;
    }
}
