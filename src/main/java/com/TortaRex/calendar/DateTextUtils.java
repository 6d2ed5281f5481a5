/*
 * Holds two static helpers. One rewrites a space-separated hint whose second token is a
 * slash-separated date. The other inserts a string into a prefix of an array, shifting entries
 * down, or pulls an existing entry to the front.
 */
package com.TortaRex.calendar;

import com.ralrazo.CommData.DateInfo;

import java.util.Date;

public class DateTextUtils {
    /**
     * 转换已选择的文本显示
     * 若是当天，"A B C" 变为 "A 今日 C"；否则可变为距离天数的提示。
     * @param originText 原始文本
     * @param currentDate 当前日期
     * @param showDaysBetween 非当天时是否显示距离天数
     * @return 转换过后的日期文本
     */
    public static String formatDateHint(String originText, DateInfo currentDate, boolean showDaysBetween) {
        try {
        	String[] values = originText.split(" ");
        	// Text without a space comes back unchanged.
        	if (values == null || values.length <= 1) return originText;
        	
        	String dateValue = values[1];
            
            String[] splitValues = dateValue.split("/");
            if (splitValues == null) return originText;

            //默认是当前日期
            int resultMonth = currentDate.getMonth();
            int resultDay = currentDate.getDay();
            int resultYear = currentDate.getYear();

            // Three parts mean year/month/day, and two mean month/day in the current year. Any
            // other count keeps the current date, so it is treated as today.
            if (splitValues.length == 3) { //有年月日
                resultYear = Integer.valueOf(splitValues[0]);
                resultMonth = Integer.valueOf(splitValues[1]);
                resultDay = Integer.valueOf(splitValues[2]);

            } else if (splitValues.length == 2) { //有月日
                resultMonth = Integer.valueOf(splitValues[0]);
                resultDay = Integer.valueOf(splitValues[1]);
            }

            //当前日期
            if (resultYear == currentDate.getYear() && resultMonth == currentDate.getMonth() && resultDay == currentDate.getDay()) {
            	// For today with at least three tokens, "A 3/5 C" becomes "A 今日 C"; with only two
            	// tokens the method falls through and returns the original text.
            	if (values.length > 2) {
                	return (String.format("%s 今日 %s", values[0], values[2]));
            	}
            } else if (showDaysBetween) {
            	// Both dates go through the same deprecated Date constructor, with 1-based months
            	// shifted to 0-based. The difference is absolute, so past dates also get a
            	// positive count: 2024/3/10 against today 2024/3/5 gives "距 A 还有5天".
            	Date date = new Date(resultYear, resultMonth - 1, resultDay);
                Date today = new Date(currentDate.getYear(), currentDate.getMonth() - 1, currentDate.getDay());

                //距离今天多少天
                int daysBetween = (int) (Math.abs(date.getTime() - today.getTime()) / (24 * 60 * 60 * 1000));
                return (String.format("距 %s 还有%d天", values[0], daysBetween));
            }
        } catch (Exception e) {
            // Non-numeric parts throw NumberFormatException, which ends up here, and the original
            // text is returned.
            e.printStackTrace();
        }
        
        return originText;
    }
    
    /**
     * 把s放到位置i，原有元素依次后移直到位置k；
     * 若moveIfExists为true且s已在前k项中，则把它移到开头
     */
    public static void moveToFront(String[] ss, String s, int i, int k, boolean moveIfExists) {
    	// Recursion stops only when i reaches k, so i must not exceed k, and the element that was
    	// at k - 1 is dropped. When i == k nothing changes, even with moveIfExists set.
    	if (i == k) return;
    	
    	int index = i;
    	
    	if (moveIfExists) {
    		boolean found = false;
    		for (int j = 0; j < k; j++) {
    			// Example: [a,b,c,d] with s = c and k = 4 gives [c,a,b,d]; a found entry goes to
    			// index 0 whatever i is. Entries before k must be non-null.
    			if (ss[j].equals(s)) {
    				while (j > 0) {
    					ss[j] = ss[j-1];
    					j--;
    				}
    				ss[0] = s;
    				found = true;
    				break;
    			}
    		}
    		
    		if (found == false) {
    			// When s is not found, this is the same insertion as the else branch, e.g.
    			// [a,b,c,d] with s = x, i = 0 and k = 3 gives [x,a,b,d].
    			String temp = ss[i];
    			ss[i] = s;
    			moveToFront(ss, temp, i+1, k, false);
    		}
    	} else {
    		final String temp = ss[index];
    		ss[index] = s;
    		moveToFront(ss, temp, index + 1, k, false);
    	}
    }
    
}
