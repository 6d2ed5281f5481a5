package com.Fendavel.core;

import com.Fendavel.Entity.CoupleMatchResult;
import com.Fendavel.Entity.DateMatchResult;
import com.Fendavel.Entity.PairMatchResult;
import com.Fendavel.util.CalendarUtil;
import com.ralrazo.CommData.DateInfo;

/**
 * The quick matches of the older version, worked out locally: two zodiac signs by the branches'
 * combinations and clashes (六合, 三合, 相冲, 相害), two star signs by their elements, and two
 * birthdays by the signs of their lunar years and their star signs.
 */
public class MatchEngine {
	static final String ANIMALS = "鼠牛虎兔龙蛇马羊猴鸡狗猪";
	static final String[] STARS = { "白羊", "金牛", "双子", "巨蟹", "狮子", "处女", "天秤", "天蝎", "射手",
			"摩羯", "水瓶", "双鱼" };
	static final String[] ELEMENTS = { "火", "土", "风", "水" };
	static final String[] ELEMENT_TRAITS = { "热情直率，行动果断", "踏实稳重，重视承诺", "思维灵活，善于沟通",
			"感情细腻，富于同情" };
	/** First day of each star sign, by month (the sign that starts in that month). */
	static final int[] STAR_START_DAY = { 20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 22, 22 };

	private static int animalIndex(String s) {
		for (int i = 0; s != null && i < s.length(); i++) {
			int idx = ANIMALS.indexOf(s.charAt(i));
			if (idx >= 0) {
				return idx;
			}
		}
		return -1;
	}

	private static int starIndex(String s) {
		for (int i = 0; s != null && i < STARS.length; i++) {
			if (s.contains(STARS[i])) {
				return i;
			}
		}
		return -1;
	}

	/** The star sign of a solar month and day, 0 = 白羊. */
	static int starOf(int month, int day) {
		// Signs change in each month at STAR_START_DAY[month - 1]; 水瓶 (10) starts in January.
		int sign = (month + 9) % 12;
		if (day < STAR_START_DAY[month - 1]) {
			sign = (sign + 11) % 12;
		}
		return sign;
	}

	/** Stars 1-5 and the relation's name of two branches 0-11. */
	static Object[] relation(int a, int b) {
		int sum = (a + b) % 12;
		int diff = Math.abs(a - b);
		if (sum == 1) {
			return new Object[] { 5, "六合" };
		}
		if (a != b && (a % 4) == (b % 4)) {
			return new Object[] { 5, "三合" };
		}
		if (diff == 6) {
			return new Object[] { 1, "相冲" };
		}
		if (sum == 7) {
			return new Object[] { 2, "相害" };
		}
		if (a == b) {
			return new Object[] { 4, "同属" };
		}
		return new Object[] { 3, "平和" };
	}

	private static String animalText(int a, int b, Object[] rel) {
		return "属" + ANIMALS.charAt(a) + "与属" + ANIMALS.charAt(b) + "：" + rel[1] + "，" + stars(rel[0]);
	}

	private static String stars(Object n) {
		int count = (Integer) n;
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 5; i++) {
			sb.append(i < count ? '★' : '☆');
		}
		return sb.toString();
	}

	private static String relationDetail(String name) {
		if ("六合".equals(name) || "三合".equals(name)) {
			return "两者相合，性情互补，相处融洽，宜相互扶持。";
		}
		if ("相冲".equals(name)) {
			return "两者相冲，个性相抵，遇事宜多体谅、多沟通。";
		}
		if ("相害".equals(name)) {
			return "两者相害，容易误会，宜坦诚相待、少计较。";
		}
		if ("同属".equals(name)) {
			return "两者同属，想法相近，宜各退一步、互相包容。";
		}
		return "两者平和，无冲无合，用心经营自能长久。";
	}

	/** Two zodiac signs (any text naming the animal). */
	public void match(String first, String second, PairMatchResult result) {
		int a = animalIndex(first);
		int b = animalIndex(second);
		if (a < 0 || b < 0) {
			result.score = 0;
			result.summary = first + "与" + second;
			result.detail = "";
			return;
		}
		Object[] rel = relation(a, b);
		result.score = (Integer) rel[0];
		result.summary = animalText(a, b, rel);
		result.detail = relationDetail((String) rel[1]);
	}

	/** A man's and a woman's star sign (any text naming the sign). */
	public void match(String male, String female, CoupleMatchResult result) {
		int a = starIndex(male);
		int b = starIndex(female);
		if (a < 0 || b < 0) {
			result.score = 0;
			result.maleText = male;
			result.femaleText = female;
			result.conclusion = "";
			return;
		}
		int ea = a % 4;
		int eb = b % 4;
		result.maleText = STARS[a] + "座属" + ELEMENTS[ea] + "象，" + ELEMENT_TRAITS[ea] + "。";
		result.femaleText = STARS[b] + "座属" + ELEMENTS[eb] + "象，" + ELEMENT_TRAITS[eb] + "。";
		if (ea == eb) {
			result.score = 5;
			result.conclusion = "同为" + ELEMENTS[ea] + "象星座，心意相通，十分相配。";
		} else if ((ea == 0 && eb == 2) || (ea == 2 && eb == 0) || (ea == 1 && eb == 3)
				|| (ea == 3 && eb == 1)) {
			result.score = 4;
			result.conclusion = ELEMENTS[ea] + "象与" + ELEMENTS[eb] + "象相生，彼此成就，较为相配。";
		} else {
			result.score = 2;
			result.conclusion = ELEMENTS[ea] + "象与" + ELEMENTS[eb] + "象步调不同，需多磨合。";
		}
	}

	/** Two solar birthdays: the signs of their lunar years, then their star signs. */
	public void match(DateInfo first, DateInfo second, DateMatchResult result) {
		int a = animalOfYear(first);
		int b = animalOfYear(second);
		Object[] rel = relation(a, b);
		CoupleMatchResult stars = new CoupleMatchResult();
		match(STARS[starOf(first.getMonth(), first.getDay())],
				STARS[starOf(second.getMonth(), second.getDay())], stars);
		result.score = Math.max(1, Math.round(((Integer) rel[0] + stars.score) / 2f));
		result.summary = animalText(a, b, rel);
		result.detail = relationDetail((String) rel[1]) + "\n";
		result.conclusion = stars.maleText + stars.femaleText + stars.conclusion;
	}

	/** The zodiac sign (branch 0-11) of the lunar year a solar date falls in. */
	static int animalOfYear(DateInfo solar) {
		DateInfo lunar = CalendarUtil.toLunarInfoDate(solar);
		return ((lunar.getYear() - 4) % 12 + 12) % 12;
	}
}
