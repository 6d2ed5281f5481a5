/*
 * Stand-in for the rj common SDK's layout constants (com.nd.rj.common.LayoutIds), which can't be had:
 * each points at the layout of the app's R (res/layout/rj_*.xml).
 */
package com.nd.rj.common;

import com.Fendavel.UI.R;

public final class LayoutIds {

	private LayoutIds() {
	}

	public static final int login = R.layout.rj_login;
	public static final int common_regist = R.layout.rj_common_regist;
	public static final int regist_tab_indicator = R.layout.rj_regist_tab_indicator;
	public static final int regist = R.layout.rj_regist;
	public static final int registMobile = R.layout.rj_regist_mobile;
	public static final int open_url = R.layout.rj_open_url;
	public static final int userItem = R.layout.rj_user_item;
	public static final int recommend_soft = R.layout.rj_recommend_soft;
	public static final int soft_list_item = R.layout.rj_soft_list_item;
	public static final int soft_detail = R.layout.rj_soft_detail;
	public static final int submit_opinion = R.layout.rj_submit_opinion;
	public static final int suggest_list_item = R.layout.rj_suggest_list_item;
}
