package com.Fendavel.Entity;

/** Fixed data of the older version: the love timing shown for the demo person (a lovefaq answer). */
public class AppConstants {
	public static final String sampleLoveJson = "{\"title\":\"示例人物的恋爱时机\",\"starLevel\":3,"
			+ "\"loveYears\":["
			+ "{\"year\":2008,\"level\":1,\"stars\":4,\"futureStars\":0,\"message\":\"这一年桃花较旺，容易遇到心仪的人。\"},"
			+ "{\"year\":2012,\"level\":2,\"stars\":3,\"futureStars\":0,\"message\":\"这一年感情有起伏，宜多沟通。\"},"
			+ "{\"year\":2030,\"level\":1,\"stars\":0,\"futureStars\":4,\"message\":\"这一年感情运势平稳向好。\"}],"
			+ "\"troubleYears\":[],\"firstRating\":3,\"secondRating\":4,"
			+ "\"summary\":\"这是示例人物的恋爱时机，添加您自己的资料后可查看您本人的结果。\","
			+ "\"detail\":\"感情之事顺其自然，真诚相待，自有佳缘。\"}";
}
