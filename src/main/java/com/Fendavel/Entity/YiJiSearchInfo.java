/*
 * Search result for one day. Public fields hold lunar and Gregorian date strings and the yi, ji
 * and chong texts. The san sha flag and tip sit behind accessors.
 */
package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.nd.sdp.imapp.fix.Hack;

@Keep
public class YiJiSearchInfo {
	public String nlDate; 	//农历日期
	public String glDate; 	//公历日期
	public String glDateForExp;
	public String yi;		//宜
	public String ji;		//忌
	public String chong;	//冲
	private boolean mIsSanShaSingle; // 三煞的避让方向是否是单个方向
	private  String mSanShaTips;// 三煞的避让方向提示语
	
	public YiJiSearchInfo() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	public boolean isSanShaSingle() {
		return mIsSanShaSingle;
	}
	public void setSanShaSingle(boolean isSanShaSingle) {
		this.mIsSanShaSingle = isSanShaSingle;
	}
	public String getSanShaTips() {
		return mSanShaTips;
	}
	public void setSanShaTips(String sanShaTips) {
		this.mSanShaTips = sanShaTips;
	}
}
