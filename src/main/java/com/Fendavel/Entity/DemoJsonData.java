package com.Fendavel.Entity;

/**
 * What the older luck home shows for the demo person, in the shapes the server answers: the week
 * (WeeklyLuck with its first day), the periods of the day (ScjxHours) and the summary {text, star}.
 */
public class DemoJsonData {
	/** The demo week starts on the day the app started. */
	public static final String dayLuckJson = "{\"sDate\":\""
			+ new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date())
			+ "\",\"vecJxValue\":["
			+ "{\"sTgDz\":\"甲子\",\"sLiuQin\":\"兄弟\",\"iFlowMingGValue\":72},"
			+ "{\"sTgDz\":\"乙丑\",\"sLiuQin\":\"子孙\",\"iFlowMingGValue\":65},"
			+ "{\"sTgDz\":\"丙寅\",\"sLiuQin\":\"妻财\",\"iFlowMingGValue\":58},"
			+ "{\"sTgDz\":\"丁卯\",\"sLiuQin\":\"官鬼\",\"iFlowMingGValue\":80},"
			+ "{\"sTgDz\":\"戊辰\",\"sLiuQin\":\"父母\",\"iFlowMingGValue\":47},"
			+ "{\"sTgDz\":\"己巳\",\"sLiuQin\":\"兄弟\",\"iFlowMingGValue\":69},"
			+ "{\"sTgDz\":\"庚午\",\"sLiuQin\":\"子孙\",\"iFlowMingGValue\":75}]}";

	public static final String hourLuckJson;

	static {
		String[] branches = { "子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥" };
		String[] goods = { "吉", "平", "吉", "凶", "吉", "平", "吉", "凶", "平", "吉", "凶", "平" };
		StringBuilder json = new StringBuilder("{\"vecScJx\":[");
		for (int i = 0; i < 12; i++) {
			if (i > 0)
				json.append(',');
			json.append("{\"stgdz\":\"甲").append(branches[i]).append("\",\"sshishen\":\"比肩\",\"sliuqin\":\"兄弟\",")
					.append("\"sgood\":\"").append(goods[i]).append("\",\"sresult\":\"")
					.append("凶".equals(goods[i]) ? "忌出行" : "宜会友")
					.append("\",\"sadvice\":\"示例人物的").append(branches[i]).append("时运势。\",\"sqimen\":\"开门\",")
					.append("\"stime\":\"").append(String.format("%02d:00-%02d:59", (i * 2 + 23) % 24, (i * 2) % 24))
					.append("\",\"sgupiaoresult\":\"宜持平\",\"sspec\":\"\"}");
		}
		hourLuckJson = json.append("]}").toString();
	}

	public static final String summaryJson = "{\"text\":\"示例人物今日运势平稳，添加您自己的资料后可查看您本人的运势。\",\"star\":3}";
}
