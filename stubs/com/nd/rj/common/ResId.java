/*
 * Stand-in for the rj common SDK's view id constants (com.nd.rj.common.ResId), which can't be had: each
 * points at the id of the app's R that the rj layouts (res/layout/rj_*.xml) give their views.
 */
package com.nd.rj.common;

import com.Fendavel.UI.R;

public final class ResId {

	private ResId() {
	}

	public static final int agreeCheck = R.id.rj_agreeCheck;
	public static final int agreementText = R.id.rj_agreementText;
	public static final int back_button = R.id.rj_back_button;
	public static final int btn_clear_account = R.id.rj_btn_clear_account;
	public static final int btn_login = R.id.rj_btn_login;
	public static final int btn_register = R.id.rj_btn_register;
	public static final int btn_switch_user = R.id.rj_btn_switch_user;
	public static final int btn_title_left = R.id.rj_btn_title_left;
	public static final int btn_title_right = R.id.rj_btn_title_right;
	public static final int chk_remember = R.id.rj_chk_remember;
	public static final int codeTimeText = R.id.rj_codeTimeText;
	public static final int deleteUserButton = R.id.rj_deleteUserButton;
	public static final int detail_layout = R.id.rj_detail_layout;
	public static final int edit_account = R.id.rj_edit_account;
	public static final int edit_password = R.id.rj_edit_password;
	public static final int edit_second = R.id.rj_edit_second;
	public static final int emailEdit = R.id.rj_emailEdit;
	public static final int empty_layout = R.id.rj_empty_layout;
	public static final int img_avatar = R.id.rj_img_avatar;
	public static final int layout_account = R.id.rj_layout_account;
	public static final int layout_extra = R.id.rj_layout_extra;
	public static final int layout_mobile = R.id.rj_layout_mobile;
	public static final int layout_remember = R.id.rj_layout_remember;
	public static final int layout_switch_user = R.id.rj_layout_switch_user;
	public static final int mobileEdit = R.id.rj_mobileEdit;
	public static final int mobileRegistButton = R.id.rj_mobileRegistButton;
	public static final int nameEdit = R.id.rj_nameEdit;
	public static final int opinion_back = R.id.rj_opinion_back;
	public static final int opinion_contact = R.id.rj_opinion_contact;
	public static final int opinion_content = R.id.rj_opinion_content;
	public static final int opinion_hint = R.id.rj_opinion_hint;
	public static final int opinion_submit = R.id.rj_opinion_submit;
	public static final int other_list = R.id.rj_other_list;
	public static final int passwordEdit = R.id.rj_passwordEdit;
	public static final int progress_bar = R.id.rj_progress_bar;
	public static final int recommend_list = R.id.rj_recommend_list;
	public static final int registButton = R.id.rj_registButton;
	public static final int registByMobileButton = R.id.rj_registByMobileButton;
	public static final int sendCodeButton = R.id.rj_sendCodeButton;
	public static final int showPasswordCheck = R.id.rj_showPasswordCheck;
	public static final int soft_company = R.id.rj_soft_company;
	public static final int soft_desc = R.id.rj_soft_desc;
	public static final int soft_icon = R.id.rj_soft_icon;
	public static final int soft_license = R.id.rj_soft_license;
	public static final int soft_name = R.id.rj_soft_name;
	public static final int star1 = R.id.rj_star1;
	public static final int star2 = R.id.rj_star2;
	public static final int star3 = R.id.rj_star3;
	public static final int star4 = R.id.rj_star4;
	public static final int star5 = R.id.rj_star5;
	public static final int stepOneLayout = R.id.rj_stepOneLayout;
	public static final int stepTwoLayout = R.id.rj_stepTwoLayout;
	public static final int suggest_detail = R.id.rj_suggest_detail;
	public static final int suggest_list = R.id.rj_suggest_list;
	public static final int suggest_title = R.id.rj_suggest_title;
	public static final int tab_label = R.id.rj_tab_label;
	public static final int tab_one = R.id.rj_tab_one;
	public static final int tab_two = R.id.rj_tab_two;
	public static final int title_text = R.id.rj_title_text;
	public static final int txt_forget_password = R.id.rj_txt_forget_password;
	public static final int txt_subtitle = R.id.rj_txt_subtitle;
	public static final int txt_title = R.id.rj_txt_title;
	public static final int userNameText = R.id.rj_userNameText;
	public static final int web_view = R.id.rj_web_view;
	public static final int soft_item_icon = R.id.rj_soft_item_icon;
	public static final int soft_item_title = R.id.rj_soft_item_title;
	public static final int soft_item_desc = R.id.rj_soft_item_desc;
	public static final int soft_item_layout = R.id.rj_soft_item_layout;
}
