/*
 * Holds one day's almanac readings as strings plus two string lists, filled through setters and
 * read back through getters; no getter computes anything. The class annotation names YJCInfoGetter
 * as its data getter. Five getters carry GodBinding, each with a different GodType. strYi, strJi
 * and strChong start as empty strings, while every other field starts as null. Callers can
 * therefore read those three without a null check before any setter runs.
 */
package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.Fendavel.fortune.god.GodBinding;
import com.Fendavel.fortune.god.GodType;
import com.Fendavel.modules.data.annotation.DataGetter;
import com.Fendavel.modules.data.dataGetter.YJCInfoGetter;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.util.ArrayList;

@DataGetter(implementation = YJCInfoGetter.class)
@Keep
public class YjcInfo implements Serializable {
	private String strDateXin;

	private String strTaiSheng;
	private String strXiongSheng;
	private String strPenZu;
	/**
	 * Written by setArrayJiXiong and read by getArrayJiXiong. The setter keeps the caller's list
	 * reference, so later edits to that list show through the getter.
	 */
	private ArrayList<String> arrayJXiong;
	/**
	 * The paired accessors are named unevenly: getNextDayJXiong reads this field but
	 * setNextDayJiXiong writes it. Matching getters to setters by name will not pair them.
	 */
	private ArrayList<String> mNextDayJXiong;
	private String strNoliInfo;
	private String strYi = "";
	private String strJi = "";
	private String strChong = "";
	private String strBaZi;
	private String strJiSheng;
	private String strMenVIP;
	private String strWomenVIP;
	private String strFuShen;
	private String strCaiShen;
	private String strHourTianGan;
	private String strJieQi;
	private String strWeekOfYear;
	private String strXiShen; // 喜神
	private String strChineseEra;

	public YjcInfo() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public ArrayList<String> getArrayJiXiong() {
		return this.arrayJXiong;
	}

	public String getHourTianGan() {
		return this.strHourTianGan;
	}

	public ArrayList<String> getNextDayJXiong() {
		return this.mNextDayJXiong;
	}

	public String getStrBaZi() {
		return this.strBaZi;
	}

	/**
	 * Only the getter side carries GodBinding; the matching setters have no annotation. GodCai is
	 * used here, and GodFu, GodMale, GodFemale and GodXi below.
	 */
	@GodBinding(god = GodType.GodCai)
	public String getStrCaiShen() {
		return this.strCaiShen;
	}

	public String getStrChineseEra() {
		return strChineseEra;
	}

	public String getStrChong() {
		return this.strChong;
	}

	public String getStrDateXin() {
		return this.strDateXin;
	}

	@GodBinding(god = GodType.GodFu)
	public String getStrFuShen() {
		return this.strFuShen;
	}

	public String getStrJi() {
		return this.strJi;
	}

	public String getStrJiSheng() {
		return this.strJiSheng;
	}

	public String getStrJieQi() {
		return this.strJieQi;
	}

	@GodBinding(god = GodType.GodMale)
	public String getStrMenVIP() {
		return this.strMenVIP;
	}

	public String getStrNoliInfo() {
		return this.strNoliInfo;
	}

	public String getStrPenZu() {
		return this.strPenZu;
	}

	public String getStrTaiSheng() {
		return this.strTaiSheng;
	}

	@GodBinding(god = GodType.GodFemale)
	public String getStrWomenVIP() {
		return this.strWomenVIP;
	}

	@GodBinding(god = GodType.GodXi)
	public String getStrXiShen() {
		return this.strXiShen;
	}

	public String getStrXiongSheng() {
		return this.strXiongSheng;
	}

	public String getStrYi() {
		return this.strYi;
	}

	/**
	 * This accessor pair drops the str prefix, as getHourTianGan does, while reading
	 * strWeekOfYear.
	 */
	public String getWeekOfYear() {
		return this.strWeekOfYear;
	}

	/**
	 * Stores paramArrayList as given; a null argument sets the list to null.
	 */
	public void setArrayJiXiong(ArrayList<String> paramArrayList) {
		this.arrayJXiong = paramArrayList;
	}

	public void setHourTianGan(String hourTianGan) {
		this.strHourTianGan = hourTianGan;
	}

	public void setNextDayJiXiong(ArrayList<String> paramArrayList) {
		this.mNextDayJXiong = paramArrayList;
	}

	public void setStrBaZi(String paramString) {
		this.strBaZi = paramString;
	}

	public void setStrCaiShen(String paramString) {
		this.strCaiShen = paramString;
	}

	public void setStrChineseEra(String strChineseEra) {
		this.strChineseEra = strChineseEra;
	}

	/**
	 * Accepts null, which replaces the empty-string default and makes getStrChong return null.
	 */
	public void setStrChong(String paramString) {
		this.strChong = paramString;
	}

	public void setStrDateXin(String paramString) {
		this.strDateXin = paramString;
	}

	public void setStrFuShen(String paramString) {
		this.strFuShen = paramString;
	}

	public void setStrJi(String paramString) {
		this.strJi = paramString;
	}

	public void setStrJiSheng(String paramString) {
		this.strJiSheng = paramString;
	}

	public void setStrJieQi(String jieQi) {
		this.strJieQi = jieQi;
	}

	public void setStrMenVIP(String paramString) {
		this.strMenVIP = paramString;
	}

	public void setStrNoliInfo(String paramString) {
		this.strNoliInfo = paramString;
	}

	public void setStrPenZu(String paramString) {
		this.strPenZu = paramString;
	}

	public void setStrTaiSheng(String paramString) {
		this.strTaiSheng = paramString;
	}

	public void setStrWomenVIP(String paramString) {
		this.strWomenVIP = paramString;
	}

	public void setStrXiShen(String xiShen) {
		this.strXiShen = xiShen;
	}

	public void setStrXiongSheng(String paramString) {
		this.strXiongSheng = paramString;
	}

	public void setStrYi(String paramString) {
		this.strYi = paramString;
	}

	public void setWeekOfYear(String paramString) {
		this.strWeekOfYear = paramString;
	}
}
