/*
 * Carries a result that extends LockInfo, with a name string from minggua and a list of
 * DivineDetail entries from jxinfo. Each entry gives a name, a direction and an article URL.
 * getData builds a CalendarRangeGetter from a date string, a century string and a SimpleDate,
 * calls get() and casts the result. Nothing is kept between calls.
 */
package com.Fendavel.Entity.fortune;

import com.Fendavel.Entity.LockInfo;
import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.modules.data.dataGetter.CalendarRangeGetter;
import com.Fendavel.modules.data.localRequest.SimpleDate;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.util.List;

public class DivineResult extends LockInfo implements Serializable {

	@FieldAlias("jxinfo")
	private List<DivineDetail> mDatas;

	@FieldAlias("minggua")
	private String mDivineName; // 命卦

	public DivineResult() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public static DivineResult getData(String date, String century,SimpleDate simpleDate) {
		return (DivineResult) new CalendarRangeGetter(date, century,simpleDate).get();
	}
	
	/**
	 * Returns the stored list reference, so a caller's changes to it show up in this object.
	 */
	public List<DivineDetail> getDatas() {
		return mDatas;
	}
	
	public String getDivineName() {
		return mDivineName;
	}


	// 每个吉凶方位的的具体信息 json : jxinfo[i] 
	public static class DivineDetail implements Serializable {
		@FieldAlias(value = "jxname")
		private String mName; // 名称 , 如生气

		@FieldAlias(value = "direct")
		private String mDirection; // 方位

		@FieldAlias(value = "docurl")
		private String mUrl; // 文章url

		public DivineDetail() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		public String getDirection() {
			return mDirection;
		}

		public String getName() {
			return mName;
		}

		public String getUrl() {
			return mUrl;
		}
	}

}
