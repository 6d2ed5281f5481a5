/*
 * Builds the app's page configuration as a tree of LinkedHashMaps, lists and strings, so iteration
 * keeps the written key order. createMap creates one empty map per page, puts it under its page
 * key, and passes it to a private fill method. That method adds the page's properties, component
 * namespace and name, page_name and template. The fill methods share no state and each writes only
 * into the map it is given, so every call to createMap returns a fresh tree.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 本类文件为自动生成，请勿修改！
 */
public class G_zhTW_pages_pages implements IJsonMapCreator {

	/**
	 * Construction does nothing at run time: Boolean.FALSE unboxes to false, so the print never
	 * executes.
	 */
	public G_zhTW_pages_pages() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public Map<String, Object> createMap(){
		Map<String, Object> pages = new LinkedHashMap<>(3);

		Map<String, Object> mainFragmentPage = new LinkedHashMap<>(4);
		pages.put("1554723348511", mainFragmentPage);
		fillMainFragmentPage(mainFragmentPage);

		Map<String, Object> loginPage = new LinkedHashMap<>(4);
		pages.put("cmp://com.nd.sdp.uc_component/login", loginPage);
		fillLoginPage(loginPage);

		Map<String, Object> mainVirtualPage = new LinkedHashMap<>(4);
		pages.put("cmp://com.nd.smartcan.appfactory.main_component/main_virtual", mainVirtualPage);
		fillMainVirtualPage(mainVirtualPage);

		return pages;
	}

	/**
	 * Describes a tab layout page with a single tab item; the pageid query in its template repeats
	 * the key that createMap stores this page under.
	 */
	private void fillMainFragmentPage(Map<String, Object> page) {
		Map<String, Object> properties = new LinkedHashMap<>(2);
		page.put("properties", properties);
		properties.put("page_display", "TAB\u5e03\u5c40(fragment)0");

		List<Object> items = new ArrayList<>(1);
		properties.put("items", items);

		Map<String, Object> item = new LinkedHashMap<>(7);
		items.add(item);
		item.put("text", "");
		// param is stored as an empty map, unlike the other item fields, which are empty strings.
		item.put("param", new LinkedHashMap<String, Object>(0));
		item.put("image", "");
		item.put("image_selected", "");
		// The only tab opens the astro page of the fortunetelling component, the same address the
		// login page uses as login_success_page.
		item.put("page", "cmp://com.nd.sdp.component.fortunetelling/astro");
		item.put("_not_switch_tab", "");
		item.put("_stick", "");

		Map<String, Object> component = new LinkedHashMap<>(2);
		page.put("component", component);
		component.put("namespace", "com.nd.smartcan.appfactory");
		component.put("name", "main_component");

		page.put("page_name", "main_fragment");
		page.put("template", "cmp://com.nd.smartcan.appfactory.main_component/main_fragment?pageid=1554723348511");
	}

	/**
	 * Fills the login component's page with 45 properties, all with string values: flags are
	 * written as "true", "false" or "", and numeric settings such as password_level as "0".
	 */
	private void fillLoginPage(Map<String, Object> page) {
		Map<String, Object> component = new LinkedHashMap<>(2);
		page.put("component", component);
		component.put("name", "uc_component");
		component.put("namespace", "com.nd.sdp");

		page.put("page_name", "login");

		Map<String, Object> properties = new LinkedHashMap<>(45);
		page.put("properties", properties);
		properties.put("account_hint", "");
		properties.put("auto_login", "");
		properties.put("logo", "");
		properties.put("open_forget_password", "");
		properties.put("open_need_complete_userinfo", "");
		properties.put("open_register_account", "");
		properties.put("password", "");
		properties.put("psw_hint", "");
		properties.put("user_name", "");
		properties.put("open_third_login", "true");
		properties.put("open_third_login_text", "true");
		properties.put("on_reset_password_button_click", "");
		properties.put("on_account_register_button_click", "");
		properties.put("show_password_switch", "false");
		properties.put("show_user_agreement", "false");
		properties.put("user_agreement_url", "");
		properties.put("customer_service_phone", "");
		// login_success_page and login_uri both name pages of the fortunetelling component rather
		// than pages of uc_component itself.
		properties.put("login_success_page", "cmp://com.nd.sdp.component.fortunetelling/astro");
		properties.put("uc_is_landscape", "");
		properties.put("take_over_login_url_android", "");
		properties.put("take_over_app_key_android", "");
		properties.put("take_over_app_secret_android", "");
		properties.put("login_uri", "cmp://com.nd.sdp.component.fortunetelling/login");
		properties.put("password_level", "0");
		properties.put("open_register_account_by_email", "false");
		properties.put("take_over_login_url_ios", "");
		properties.put("take_over_app_key_ios", "YOUR_APP_KEY");
		properties.put("take_over_app_secret_ios", "YOUR_APP_SECRET");
		// Each email list is a single comma-separated string of 24 entries, and an entry's
		// position in one list matches the position of the corresponding entry in the other.
		properties.put("email_suffix_list",
				"@qq.com,@163.com,@126.com,@sina.com,@139.com,@sohu.com,@263.net,@vip.sina.com,@vip.163.com,@21cn.com,@tom.com,@foxmail.com,@189.cn,@yeah.net,@outlook.com,@yahoo.com,@hotmail.com,@gmail.com,@gmx.com,@aol.com,@zoho.com,@lycos.com,@inbox.com,@hushmail.com");
		properties.put("email_host_list",
				"http://mail.qq.com/,http://mail.163.com/,http://mail.126.com/,http://mail.sina.com.cn/,http://mail.10086.cn/,http://mail.sohu.com/,http://mail.263.net/,http://vip.sina.com.cn/,http://vipmail.163.com/,http://mail.21cn.com/,http://mail.tom.com,http://mail.foxmail.com,http://mail.189.cn,http://mail.yeah.net/,https://www.outlook.com/,http://mail.yahoo.com,https://www.live.com/,https://mail.google.com,https://www.gmx.com,https://mail.aol.com,https://www.zoho.com/mail/,http://mail.lycos.com/,https://www.inbox.com/login.aspx?gdi=true,https://www.hushmail.com/");
		properties.put("open_third_bind", "false");
		properties.put("open_guide_login", "false");
		properties.put("open_change_user", "");
		properties.put("open_sms_login", "");
		properties.put("register_success_page", "");
		properties.put("third_login_bind_mobile_can_ignore", "");
		properties.put("bind_mobile_prompt", "");
		properties.put("third_login_bind_mobile", "");
		properties.put("bind_mobile_prompt_interval", "");
		properties.put("show_modifiable_user_login_agreement", "false");
		properties.put("show_modifiable_user_register_agreement", "false");
		properties.put("show_wechat_jayme_migration", "false");
		properties.put("redirect_to_third_login", "");
		properties.put("is_org_login", "true");
		properties.put("uc_login_scene", "0");

		page.put("template", "cmp://com.nd.sdp.uc_component/login");
	}

	/**
	 * Besides its component, page_name and template, the main virtual page has only an empty image
	 * property.
	 */
	private void fillMainVirtualPage(Map<String, Object> page) {
		Map<String, Object> properties = new LinkedHashMap<>(1);
		page.put("properties", properties);
		properties.put("image", "");

		Map<String, Object> component = new LinkedHashMap<>(2);
		page.put("component", component);
		component.put("namespace", "com.nd.smartcan.appfactory");
		component.put("name", "main_component");

		page.put("page_name", "main_virtual");
		page.put("template", "cmp://com.nd.smartcan.appfactory.main_component/main_virtual");
	}

}
