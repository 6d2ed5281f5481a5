/*
 * Keeps character details for a name in two arrays: two slots for the family name and three for
 * the given name. Every slot starts null until filled.
 */
package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.Fendavel.tools.json.annotation.Cached;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

@Cached
@Keep
public class PEP_KXNAME implements Serializable
{
	public NameDetail[]  chrKxFamilyName = new NameDetail[2];        // 表述所有可能的字
	public NameDetail[]  chrKxSecondName = new NameDetail[3];

	public PEP_KXNAME()
	{
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
}
