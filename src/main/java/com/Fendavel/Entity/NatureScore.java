/*
 * Holds five integer personality scores as public fields, with no logic. Each score is 0 until
 * set, and the class is serializable and marked @Cached.
 */
package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.Fendavel.tools.json.annotation.Cached;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

@Cached
@Keep
public class NatureScore implements Serializable
{
	public int iWitScore;		    // 机智分数

	public int iKindScore;		    // 和蔼分数

	public int iSteadyScore;		// 稳重分数

	public int iJustScore;      	// 公正分数

	public int iContactScore;		// 联络分数

	public NatureScore()
	{
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
}
