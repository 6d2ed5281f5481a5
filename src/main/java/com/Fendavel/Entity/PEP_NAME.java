/*
 * Stores a name as family and given parts, both empty strings by default. A second constructor
 * splits a combined string into the two parts.
 */
package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.Fendavel.tools.json.annotation.Cached;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

@Cached
@Keep
public class PEP_NAME implements Serializable
{
	public String sFamilyName = "";
	public String sSecondName = "";
	
	public PEP_NAME()
	{
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	public PEP_NAME(String str)
	{
		// Expects "family-given" input, so "Li-Ming" gives "Li" and "Ming". Input without a "-"
		// throws ArrayIndexOutOfBoundsException, and any text after a second "-" is dropped.
		String[] nameSource = str.split("-");
		sFamilyName = nameSource[0];
		sSecondName = nameSource[1];
	}
}
