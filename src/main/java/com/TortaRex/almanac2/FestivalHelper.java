/*
 * Supplies one hard-coded promotional special day: getFestivalName names it for a single fixed
 * date, but only while the current clock time lies inside a short fixed window, and getHolidayInfo
 * builds its reference entry when given that name.
 */
package com.TortaRex.almanac2;

import com.Fendavel.Entity.ReferenceItem;
import com.ralrazo.CommData.DateInfo;

import java.util.Date;

public class FestivalHelper {

	/**
	 * 获得几个特定的节假日信息
	 * @param name 节日类型的名称
	 * @return 节日相关信息
	 */
	public static ReferenceItem getHolidayInfo(String name) {
		ReferenceItem result=null;
		// Matches the name exactly; any other name returns null, and a null name throws
		// NullPointerException.
		if(name.equals("支付宝日")) {
			result = new ReferenceItem("支付宝日", "", "“一定有礼日”是支付宝客户端2012大型优惠活动，每" + 
			        "月1日登陆支付宝客户端，一定有礼！\n" + 
			        "一锤定音：登陆即可砸彩蛋，送iPod touch、千万集分宝。\n" + 
			        "一诺千金：话费充值100元返50元现金，更可赢iphone4S。", "支付宝日", 
			        "http://download.alipay.com/mgw/and/1/alipay_91hl.apk", 2);
		}
		return result;
	}

	/**
	 * 获得某一天的特殊日子 如：支付宝日
	 * @param date 传入的日期
	 * @return 该日期的节日名称
	 */
	public static String getFestivalName(DateInfo date) {
		String name=null;
		if (date != null) {
			// 支付宝日
			if (date.getYear() == 2012 && date.getMonth() == 4 && date.getDay() == 1) {
				Date now = new Date(System.currentTimeMillis());
				// Date(int, int, int) 的年份从1900年起算，月份从0起算
				Date dateBegin = new Date(2012 - 1900,3,1);
				Date dateEnd = new Date(2012 - 1900,3,6);
				// Both bounds are exclusive and are compared with the current time, not with the
				// date argument.
				if (now.after(dateBegin) && now.before(dateEnd)) {
					name = "支付宝日";
				}
			}
		}
		return name;
	}
}
