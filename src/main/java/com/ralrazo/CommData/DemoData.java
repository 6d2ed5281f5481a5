package com.ralrazo.CommData;

/** What the older home screen shows for the demo person, in the server's shape (TitleExpForDay). */
public class DemoData {
	public static final String demoJson = "{\"sTitle\":\"平稳之日\","
			+ "\"sExplain\":\"这是示例人物的今日运势。登录并添加您自己的资料后，这里显示您本人的今日运势。\"}";
}
