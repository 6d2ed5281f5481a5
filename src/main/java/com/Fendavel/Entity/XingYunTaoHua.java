/*
 * Holds a vector of strings and a vector of integers. Both fields are public and null until
 * assigned, and toString prints both.
 */
package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.Fendavel.tools.json.annotation.Cached;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.util.Vector;

@Cached
@Keep
public class XingYunTaoHua implements Serializable {
	public Vector<String>  vecsTaoHua;
	public Vector<Integer>   veciYear;

	public XingYunTaoHua() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

    @Override
    public String toString() {
        // A null vector appears as the text null through string concatenation.
        return "XingYunTaoHua{" +
                "vecsTaoHua=" + vecsTaoHua +
                ", veciYear=" + veciYear +
                '}';
    }
}
