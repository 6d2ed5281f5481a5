/*
 * Pairs a name's per-character details (PEP_KXNAME) with its five pattern numbers. @DataGetter
 * names NamePlateGetter as the source. Both fields start null, because the constructor assigns
 * nothing.
 */
package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.Fendavel.tools.json.annotation.Cached;
import com.Fendavel.modules.data.annotation.DataGetter;
import com.Fendavel.modules.data.dataGetter.NamePlateGetter;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

@Cached
@Keep
@DataGetter(implementation = NamePlateGetter.class)
public class NamePlateInfo implements Serializable
{
	public PEP_KXNAME  pep_kxname;
	public FIVE_PATTERN_NUMS five_pattern_nums;

	public NamePlateInfo()
	{
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
}
