/*
 * Plain data holder with three strings, a long and a Handler; it has no logic.
 */
package com.flurry.android;

import android.os.Handler;

import com.nd.sdp.imapp.fix.Hack;

final class a
{
	String a;
	long b;
	String c;
	String d;
	Handler e;

	a()
	{
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
}
