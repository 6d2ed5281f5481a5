/*
 * Provides static helpers for dp-to-pixel conversion, shifting a DateInfo by whole days through
 * Calendar, and producing the hex MD5 of a string.
 */
package com.TortaRex.calendar;

import android.content.Context;

import com.ralrazo.CommData.DateInfo;
import com.nd.sdp.imapp.fix.Hack;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
	
	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

	private static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	static {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	/**
	 * @param value dip的值
	 * @param context 上下文
	 * @return 像素值
	 */
	public static int dipToPx(Context context, float value) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds positive results to the nearest pixel, e.g. 15 dp at
		// density 1.5 gives 23.
		return (int) (value * scale + 0.5f);
	}
	
	/**
	 * 从start开始加上days天，直接修改并返回start
	 */
	public static DateInfo addDays(int days, DateInfo start) {
		SimpleDateFormat simpleDateFormat = DATE_FORMAT;
		String startStr = String.format("%04d-%02d-%02d", start.getYear(), start.getMonth(), start.getDay());
		// The result is the start object itself, so the caller's date is modified; after a parse
		// failure it is returned as it was.
		DateInfo resultDai = start;
		
		try {
			Date startDate = simpleDateFormat.parse(startStr);
			Calendar calender = Calendar.getInstance();
			calender.setTime(startDate);
			// Calendar handles month and year boundaries and leap days, e.g. 2024-01-31 plus 30
			// gives 2024-03-01; negative days move backward.
			calender.add(Calendar.DAY_OF_MONTH, days);
			Date resultDate = calender.getTime();
			// The deprecated Date getters count years from 1900 and months from 0, hence the
			// corrections back to DateInfo's 1-based month.
			resultDai.setYear(resultDate.getYear() + 1900);
			resultDai.setMonth(resultDate.getMonth() + 1);
			resultDai.setDay(resultDate.getDate());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return resultDai;
	}
	
	/**
	 * MD5 string.
	 * @param text the text
	 * @return 32-length MD5 string.
	 */
	public static String md5(String text){
		String md5 = "";
		
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset, so the hash of non-ASCII text depends on
			// that charset.
			md.update(text.getBytes());
			byte b[] = md.digest();
			
			int i;
			
			StringBuffer buf = new StringBuffer();
			for(int offset=0; offset<b.length; offset++){
				// Each byte is read as 0 to 255 and written as two lowercase hex digits, e.g. -1
				// becomes ff and 10 becomes 0a. The 16-byte digest therefore gives 32 characters.
				i = b[offset];
				if(i<0)
					i+= 256;
				if(i<16)
					buf.append("0");
				buf.append(Integer.toHexString(i));
			}
			
			md5 = buf.toString();
			
		} catch (NoSuchAlgorithmException e) {
			// If MD5 is unavailable, the empty string is returned.
			e.printStackTrace();
		}
		return md5;
	}
	
}
