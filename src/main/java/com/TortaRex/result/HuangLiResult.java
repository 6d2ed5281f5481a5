/*
 * Base for a query result that holds the matched yi/ji entries, the matching dates and a list of
 * SanshaDay values. The shown subclasses fill the first two lists in their constructors. The
 * getters return the field lists themselves, so callers see and share the same contents.
 */
package com.TortaRex.result;

import android.support.annotation.Nullable;

import com.Fendavel.Entity.YjcInfo;
import com.Fendavel.Entity.sansha.SanshaCalendar.SanshaDay;
import com.ralrazo.CommData.DateInfo;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public abstract class HuangLiResult implements Serializable {
	
	/**
	 * 宜忌的结果列表
	 */
	protected final Vector<YjcInfo> mYijiList = new Vector<YjcInfo>();
	
	/**
	 * 符合宜忌条件的日期列表
	 */
	protected final Vector<DateInfo> mDateInfoList = new Vector<DateInfo>();
	
	/**
	 * 神煞日期列表
	 */
	protected final List<SanshaDay> mSanShaDateList = new ArrayList<>();

	public HuangLiResult() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	/**
	 * 获取标题
	 *
	 * @return 标题字符串
	 */
	public abstract String getTitle();

	/**
	 * 获取当前结果的日期
	 * @return 比如 2016-01
	 */
	public abstract String getDateStr();
	
	/**
	 * 是否是忌日查询
	 * @return true or false
	 */
	public boolean isQueryJi() {
		// Defaults to false; YiJiSearchResult overrides it.
		return false;
	}
	
	/**
	 * 获取满足指定条件的结果
	 */
	public Vector<YjcInfo> getYijiList() {
		return mYijiList;
	}
	
	/**
	 * 获取最终的日期列表
	 * @return 日期的列表
	 */
	public Vector<DateInfo> getDateInfoList() {
		return mDateInfoList;
	}
	
	/**
	 * 获取神煞列表
	 * @return 神煞信息的列表
	 */
	public List<SanshaDay> getSanShaDateList() {
		return mSanShaDateList;
	}

	public void setSanShaDays(@Nullable List<SanshaDay> sanShaList){
		// Replaces the contents rather than the list, so a reference from getSanShaDateList stays
		// valid; null leaves the list empty.
		mSanShaDateList.clear();
		if(sanShaList != null){
			mSanShaDateList.addAll(sanShaList);
		}
	}
	
}
