/*
 * Builds a fresh nested map of three page entries on each createMap call, keyed by a page id or a
 * component URI, and hands each entry to its own private builder to fill. Every builder walks the
 * tree with a local Stack: peek the current parent, push a new child container, attach it under a
 * key, fill it, then pop. This keeps the map being written on top of the stack. Only LinkedHashMap
 * and ArrayList are used, so key and item order follow the order of the put and add calls. The
 * instance keeps no state between calls.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

public class G_zhCN_pages_pages implements IJsonMapCreator {

    public G_zhCN_pages_pages() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The three blocks run in a fixed order, so the returned map iterates the main fragment,
     * login, then main virtual. Each block leaves only the outer map on the stack, which is why
     * the final peek returns it.
     */
    @Override
    public Map<String, Object> createMap() {
		Stack<Object> stack = new Stack<>();
		Map<String, Object> root = new LinkedHashMap<>(3);
		stack.push(root);
		{
			root = (Map<String, Object>) stack.peek();
			stack.push(new LinkedHashMap<>(4));
			// The child is pushed before it is put, so the builder below receives this same object
			// and fills it in place inside the result.
			root.put("1554723348511", stack.peek());
			// 拼装page内容
			buildMainFragment((Map<String, Object>) stack.peek());
			// Returns the depth from two to one; without it the next block would nest its page
			// inside this one instead of beside it.
			stack.pop();
		}
		{
			root = (Map<String, Object>) stack.peek();
			stack.push(new LinkedHashMap<>(4));
			root.put("cmp://com.nd.sdp.uc_component/login", stack.peek());
			// 拼装page内容
			buildLoginPage((Map<String, Object>) stack.peek());
			stack.pop();
		}
		{
			root = (Map<String, Object>) stack.peek();
			stack.push(new LinkedHashMap<>(4));
			root.put("cmp://com.nd.smartcan.appfactory.main_component/main_virtual", stack.peek());
			// 拼装page内容
			buildMainVirtualPage((Map<String, Object>) stack.peek());
			stack.pop();
		}
		root = (Map<String, Object>) stack.peek();
        return root;
    }

	/**
	 * Fills the entry with a properties map (display label plus a one-item tab list), a component
	 * namespace and name, then page_name and a template whose pageid query equals the outer key
	 * this entry is stored under.
	 */
	private void buildMainFragment(Map<String, Object> root) {
		Stack<Object> stack = new Stack<>();
		stack.push(root);
		{
			root = (Map<String, Object>) stack.peek();
			stack.push(new LinkedHashMap<>(2));
			root.put("properties", stack.peek());
			{
				Map<String, Object> properties = (Map<String, Object>) stack.peek();
				properties.put("page_display", "TAB布局(fragment)0");
				// A list is pushed like a map, so the next peek casts to ArrayList and its element
				// is added rather than put.
				stack.push(new ArrayList<>(1));
				properties.put("items", stack.peek());
				{
					ArrayList<Object> items = (ArrayList<Object>) stack.peek();
					// Seven is the number of keys written below and serves only as an initial
					// size.
					stack.push(new LinkedHashMap<>(7));
					items.add(stack.peek());
					{
						Map<String, Object> itemChild = (Map<String, Object>) stack.peek();
						itemChild.put("text", "1");
						// The empty param map is pushed, attached and popped at once, leaving the
						// tab item on top for the re-peek that follows.
						stack.push(new LinkedHashMap<>(0));
						itemChild.put("param", stack.peek());
						Map<String, Object> param = (Map<String, Object>) stack.peek();
						stack.pop();
						itemChild = (Map<String, Object>) stack.peek();
						itemChild.put("image", "");
						itemChild.put("image_selected", "");
						itemChild.put("page", "cmp://com.nd.sdp.component.fortunetelling/astro");
						itemChild.put("_not_switch_tab", "");
						itemChild.put("_stick", "");
					}
					// These three pops unwind the tab item, the items list and the properties map
					// in reverse push order, bringing the page map back to the top for the
					// component block.
					stack.pop();
				}
				stack.pop();
			}
			stack.pop();
		}
		{
			root = (Map<String, Object>) stack.peek();
			stack.push(new LinkedHashMap<>(2));
			root.put("component", stack.peek());
			{
				Map<String, Object> component = (Map<String, Object>) stack.peek();
				component.put("namespace", "com.nd.smartcan.appfactory");
				component.put("name", "main_component");
			}
			stack.pop();
		}
		root = (Map<String, Object>) stack.peek();
		// Both nested blocks have been popped, so these keys land at the page's top level beside
		// properties and component.
		root.put("page_name", "main_fragment");
		root.put("template", "cmp://com.nd.smartcan.appfactory.main_component/main_fragment?pageid=1554723348511");
	}

	/**
	 * Writes component, page_name, properties, then template, so this entry's key order differs
	 * from the other two pages; the template repeats the outer key.
	 */
	private void buildLoginPage(Map<String, Object> root) {
		Stack<Object> stack = new Stack<>();
		stack.push(root);
		{
			root = (Map<String, Object>) stack.peek();
			stack.push(new LinkedHashMap<>(2));
			root.put("component", stack.peek());
			{
				Map<String, Object> component = (Map<String, Object>) stack.peek();
				component.put("name", "uc_component");
				component.put("namespace", "com.nd.sdp");
			}
			stack.pop();
		}
		root = (Map<String, Object>) stack.peek();
		root.put("page_name", "login");
		{
			root = (Map<String, Object>) stack.peek();
			// Sized for the 45 properties put below.
			stack.push(new LinkedHashMap<>(45));
			root.put("properties", stack.peek());
			{
				Map<String, Object> properties = (Map<String, Object>) stack.peek();
				properties.put("account_hint", "");
				properties.put("auto_login", "");
				properties.put("logo", "");
				properties.put("open_forget_password", "");
				properties.put("open_need_complete_userinfo", "");
				properties.put("open_register_account", "");
				properties.put("password", "");
				properties.put("psw_hint", "");
				properties.put("user_name", "");
				// Flags and numbers are stored as the text "true", "false" or "0", and unset
				// options as empty strings, so readers must compare strings rather than read
				// Boolean or int values.
				properties.put("open_third_login", "true");
				properties.put("open_third_login_text", "true");
				properties.put("on_reset_password_button_click", "");
				properties.put("on_account_register_button_click", "");
				properties.put("show_password_switch", "false");
				properties.put("show_user_agreement", "false");
				properties.put("user_agreement_url", "");
				properties.put("customer_service_phone", "");
				properties.put("login_success_page", "cmp://com.nd.sdp.component.fortunetelling/astro");
				properties.put("uc_is_landscape", "");
				properties.put("take_over_login_url_android", "");
				properties.put("take_over_app_key_android", "");
				properties.put("take_over_app_secret_android", "");
				properties.put("login_uri", "cmp://com.nd.sdp.component.fortunetelling/login");
				properties.put("password_level", "0");
				properties.put("open_register_account_by_email", "false");
				properties.put("take_over_login_url_ios", "");
				properties.put("take_over_app_key_ios", "YOUR_IOS_APP_KEY");
				properties.put("take_over_app_secret_ios", "YOUR_IOS_APP_SECRET");
				// Each list is one comma-separated string; both hold 24 entries.
				properties.put("email_suffix_list", "@qq.com,@163.com,@126.com,@sina.com,@139.com,@sohu.com,@263.net,@vip.sina.com,@vip.163.com,@21cn.com,@tom.com,@foxmail.com,@189.cn,@yeah.net,@outlook.com,@yahoo.com,@hotmail.com,@gmail.com,@gmx.com,@aol.com,@zoho.com,@lycos.com,@inbox.com,@hushmail.com");
				properties.put("email_host_list", "http://mail.qq.com/,http://mail.163.com/,http://mail.126.com/,http://mail.sina.com.cn/,http://mail.10086.cn/,http://mail.sohu.com/,http://mail.263.net/,http://vip.sina.com.cn/,http://vipmail.163.com/,http://mail.21cn.com/,http://mail.tom.com,http://mail.foxmail.com,http://mail.189.cn,http://mail.yeah.net/,https://www.outlook.com/,http://mail.yahoo.com,https://www.live.com/,https://mail.google.com,https://www.gmx.com,https://mail.aol.com,https://www.zoho.com/mail/,http://mail.lycos.com/,https://www.inbox.com/login.aspx?gdi=true,https://www.hushmail.com/");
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
			}
			stack.pop();
		}
		// The properties pop leaves the page map on top, so template is its last key.
		root = (Map<String, Object>) stack.peek();
		root.put("template", "cmp://com.nd.sdp.uc_component/login");
	}

	/**
	 * Builds the smallest entry: properties with only an empty image, the same component pair as
	 * the main fragment, then page_name and a template equal to the outer key.
	 */
	private void buildMainVirtualPage(Map<String, Object> root) {
		Stack<Object> stack = new Stack<>();
		stack.push(root);
		{
			root = (Map<String, Object>) stack.peek();
			stack.push(new LinkedHashMap<>(1));
			root.put("properties", stack.peek());
			{
				Map<String, Object>appLogo = (Map<String, Object>) stack.peek();
				appLogo.put("image", "");
			}
			stack.pop();
		}
		{
			root = (Map<String, Object>) stack.peek();
			stack.push(new LinkedHashMap<>(2));
			root.put("component", stack.peek());
			{
				Map<String, Object> component = (Map<String, Object>) stack.peek();
				component.put("namespace", "com.nd.smartcan.appfactory");
				component.put("name", "main_component");
			}
			stack.pop();
		}
		root = (Map<String, Object>) stack.peek();
		root.put("page_name", "main_virtual");
		root.put("template", "cmp://com.nd.smartcan.appfactory.main_component/main_virtual");
	}
}
