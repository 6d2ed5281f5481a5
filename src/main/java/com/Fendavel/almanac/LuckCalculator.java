/*
 * Implements FortuneApi by turning inputs into small indices and looking up text in a
 * DivinationDataSource. setDatabases must come first, because every lookup goes through source,
 * which is null until then. getFortuneText, fillTitle and getDetail reduce a character sum modulo
 * 80 and pass it to getTelResult. The almanac methods derive indices for the data source from
 * LunarCalendar.
 */
package com.Fendavel.almanac;

import com.Fendavel.Entity.TITLE_EXP;
import com.Fendavel.Entity.TdyGoodTime;
import com.Fendavel.Entity.YjcInfo;
import com.Fendavel.contract.FortuneApi;
import com.Fendavel.data.DivinationDataSource;
import com.Fendavel.data.DivinationRepository;
import com.Fendavel.data.SqlDatabase;
import com.Fendavel.util2.LunarCalendar;
import com.ralrazo.CommData.DateInfo;
import com.nd.sdp.imapp.fix.Hack;

import java.util.Date;
import java.util.Random;
import java.util.Vector;

/**
 * 生成黄历信息
 * 
 */
public class LuckCalculator implements FortuneApi {

	/**
	 * Null until setDatabases runs; calling any lookup earlier throws NullPointerException.
	 */
	private DivinationDataSource source = null;
	
	/**
	 * Offset of the first character from 'A' after upper-casing, e.g. "b" gives 1; non-letters can
	 * give negative or values above 25.
	 */
	private int letterIndex(String letter) {
		return (int) letter.toUpperCase().charAt(0) - (int) 'A';
	}

	public LuckCalculator(){
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	@Override
	public String getAdviceText(String activityId, int day) {
		return source.getZhouGongResult(activityId, day);
	}
	
	@Override
	public String getFortuneText(String src, String hint, String date) {
		String ret;
		// An unrecognised province gives 0, which is reported as "error res".
		int f = provinceCode(src);
		if (f <= 0) {
			ret = "error res";
		} else {
			int ht;
			// Only a single-character hint counts; empty or longer hints contribute 0. Characters
			// below 'A' are rejected, but those above 'Z' are accepted with larger values.
			if (hint.length() == 1){
				ht = (int) hint.toUpperCase().charAt(0) - (int) 'A';
				if (ht < 0)
					return "error res";
			}else
				ht = 0;
			int sum = 0;
			String ds = date.toUpperCase();
			// Digits add their value and other characters add their offset from 'A', e.g. "A1B"
			// gives 0+1+1 = 2; characters below 'A' subtract.
			for (int i=0; i < ds.length(); i++){
				int p = ds.charAt(i);
				if (Character.isDigit((char)p)){
					p -= (int) '0';
					sum += p;
				}else {
					p -= (int) 'A';
					sum += p;
				}
			}
			if (sum < 0)
				ret = "error res";
			else {
				// Example: province 京 gives 8, hint "C" gives 2 and date "A1B" gives 2, so (2+8+2)
				// % 80 = 12 is looked up.
				sum = (ht + f + sum) % 80;
				ret = source.getTelResult(sum);
			}
		}
		return ret;
	}

	@Override
	public Vector<String> getAllTitles() {
		
		// Seeded with the current time; idx ranges over 1 to 100.
		Random r = new Random(new Date().getTime());
		int idx = r.nextInt(100) + 1;
		return source.getGuanYinPoem(idx);
	}
	
	@Override
	public Vector<String> getTitleList(String sTile) {
		return source.searchDreams(sTile);
	}
	
	@Override
	public void setDatabases(SqlDatabase poem, SqlDatabase dream){
		// The repository is created once; later calls keep it and only pass it the new databases.
		if (source == null)
			source = new DivinationRepository();
		source.setDatabases(poem, dream);
	}

	/*-----------------------黄历-----------------------*/
	@Override
	public boolean fillGoodTime(DateInfo today, TdyGoodTime rzgs) {
		LunarCalendar lc = LunarCalendar.getInstance();
		long d = lc.toDayNumber(today);
		// For a positive day number this cycles through 0 to 5, e.g. day 7 gives 0 and day 12
		// gives 5.
		int d0 = (int)((d - 1) % 6);
		Vector<String> vec = new Vector<String>();
		// Collects twelve results, for indices 0 to 11 in order.
		for (int i=0; i<12; i++){
			vec.add(source.getJiXiongResult(d0, i));
		}
		rzgs.setVec12JiXiong(vec);
		return true;
	}

	@Override
	public boolean fillDailyAdvice(DateInfo today, YjcInfo yjgs) {
		LunarCalendar lc = LunarCalendar.getInstance();
		String day = lc.getGanZhiDay(today);
		// Drops the first character and looks up the rest with indexOfBranch.
		day = day.substring(1);
		
		int idx = lc.indexOfBranch(day);
		if (idx == -1) return false;
		// The clash is six steps around the cycle of 12: index 0 gives 6 and index 8 gives 2;
		// adding 24 keeps the dividend non-negative.
		yjgs.setStrChong(source.getTwelveClash(((idx - 6 + 24) % 12)));
		return source.fillDailyAdvice(today, yjgs);
	}

	/**
	 * Every character must be a digit, or parseInt throws NumberFormatException; "123" gives 6.
	 */
	public int sumDigits(String num){
		int i, ret = 0;
		int len = num.length();
		for (i = 0; i < len; i++){
			ret += Integer.parseInt(num.substring(i, i+1));
		}
		return ret;
	}
	@Override
	public boolean fillTitle(String name, TITLE_EXP title) {
		//根据数字计算xingshu
		int xingshu = sumDigits(name);
		title.sTitle = name;
		title.sExplain = source.getTelResult(xingshu % 80);
		return true;
	}
	
	@Override
	public String getDetail(String name){
		// Same digit and letter weighting as getFortuneText, but without province or hint. Any
		// exception from the lookup leaves "error res".
		int sum = 0;
		int len = name.length();
		String[] digits = new String[len];
		for (int i = 0; i < len; i++){
			digits[i] = name.substring(i, i+1);
			if (digits[i].matches("[0-9]"))
				sum += Integer.parseInt(digits[i]);
			else
				sum += this.letterIndex(digits[i]);
		}
		
		String ret = "error res";
		try {
			sum = sum % 80;
			ret = source.getTelResult(sum);
		} catch (Exception e){
		}
		return ret;
		
	}
	
	/**
	 * 取得省编码
	 */
	public int provinceCode(String prov) {
		// Maps a one-character province abbreviation, simplified or traditional, to a fixed
		// weight; several provinces share a weight. Anything else gives 0, which getFortuneText
		// treats as an error.
		int pn = 0;
		//北京
		if (prov.equals("京")) pn = 8;
		//广东、安徽
		else if ((prov.equals("粤")) || (prov.equals("皖"))) pn = 12;
		//福建
		else if ((prov.equals("闽")) || (prov.equals("閩"))) pn = 14;
		//甘肃
		else if (prov.equals("甘")) pn = 5;
		//广西
		else if (prov.equals("桂")) pn = 10;
		//贵州
		else if ((prov.equals("贵")) || (prov.equals("貴"))) pn = 12;
		//海南
		else if ((prov.equals("琼")) || (prov.equals("瓊"))) pn = 20;
		//河北
		else if (prov.equals("冀")) pn = 16;
		//河南
		else if (prov.equals("豫")) pn = 16;
		//黑龙江
		else if (prov.equals("黑")) pn = 12;
		//湖北
		else if (prov.equals("鄂")) pn = 16;
		//湖南
		else if (prov.equals("湘")) pn = 13;
		//吉林
		else if (prov.equals("吉")) pn = 6;
		//江苏
		else if ((prov.equals("苏")) || (prov.equals("蘇"))) pn = 22;
		//江西
		else if ((prov.equals("赣")) || (prov.equals("贛"))) pn = 24;
		//辽宁
		else if ((prov.equals("辽")) || (prov.equals("遼"))) pn = 19;
		//内蒙古
		else if (prov.equals("蒙")) pn = 16;
		//宁夏
		else if ((prov.equals("宁")) || (prov.equals("甯"))) pn = 14;
		//青海
		else if (prov.equals("青")) pn = 8;
		//山东
		else if ((prov.equals("鲁")) || (prov.equals("魯"))) pn = 15;
		//山西
		else if ((prov.equals("晋")) || ((prov.equals("晉")))) pn = 10;
		//陕西
		else if ((prov.equals("陕")) || ((prov.equals("陝")))) pn = 15;
		//上海
		else if ((prov.equals("沪")) || ((prov.equals("滬")))) pn = 15;
		//四川
		else if (prov.equals("川")) pn = 3;
		//天津
		else if (prov.equals("津")) pn = 10;
		//西藏
		else if ((prov.equals("藏")) || (prov.equals("藏"))) pn = 20;
		//新疆
		else if (prov.equals("新")) pn = 13;
		//云南
		else if ((prov.equals("云")) || (prov.equals("雲"))) pn = 12;
		//浙江
		else if (prov.equals("浙")) pn = 11;
		//重庆
		else if (prov.equals("渝")) pn = 13;
		else pn = 0;
		return pn;
	}

}
