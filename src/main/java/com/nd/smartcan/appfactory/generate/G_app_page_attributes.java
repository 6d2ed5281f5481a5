/*
 * Builds a per-component table of page attributes for IJsonMapCreator. createMap adds one
 * LinkedHashMap per component key to a root map, and a private fill method per component adds one
 * map per page holding a single _allow_guest entry. A Stack tracks the map being written, with
 * pushes and pops paired so the root is on top at the end and is what gets returned. LinkedHashMap
 * keeps insertion order, so components and pages appear in the order written, and each call builds
 * a new tree.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

public class G_app_page_attributes implements IJsonMapCreator {

	public G_app_page_attributes() {
		// never runs; keeps a reference to the hotfix Hack class
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public Map<String, Object> createMap() {
		// Depth stays at one or two here: the root, plus the component map just stored. Fetching
		// it back with get after put makes the fill method mutate the map already held under that
		// key.
		Stack<Object> stactMap = new Stack<Object>();

		// Capacity 5 matches the five components added below, as 6 matches the six uc_component
		// pages. All of these sizes are hints and place no limit on entries.
		Map<String, Object> rootMap = new LinkedHashMap<String, Object>(5);//Object_Root_Member_Count
		stactMap.push(rootMap);
		((Map) stactMap.peek()).put("com.nd.smartcan.appfactory.main_component", new LinkedHashMap<String, Object>(5));
		stactMap.push(((Map) stactMap.peek()).get("com.nd.smartcan.appfactory.main_component"));
		fillMainComponent((Map)stactMap.peek());
		// Each pop returns the root to the top. Without it, the next component would be put inside
		// the previous one and createMap would return that inner map.
		stactMap.pop();
		((Map) stactMap.peek()).put("com.nd.sdp.uc_component", new LinkedHashMap<String, Object>(6));
		stactMap.push(((Map) stactMap.peek()).get("com.nd.sdp.uc_component"));
		fillUcComponent((Map)stactMap.peek());
		stactMap.pop();
		((Map) stactMap.peek()).put("com.nd.social.news", new LinkedHashMap<String, Object>(3));
		stactMap.push(((Map) stactMap.peek()).get("com.nd.social.news"));
		fillNews((Map)stactMap.peek());
		stactMap.pop();
		((Map) stactMap.peek()).put("com.nd.social.greenhandguide", new LinkedHashMap<String, Object>(2));
		stactMap.push(((Map) stactMap.peek()).get("com.nd.social.greenhandguide"));
		fillGreenHandGuide((Map)stactMap.peek());
		stactMap.pop();
		((Map) stactMap.peek()).put("com.nd.sdp.component.fortunetelling", new LinkedHashMap<String, Object>(2));
		stactMap.push(((Map) stactMap.peek()).get("com.nd.sdp.component.fortunetelling"));
		fillFortuneTelling((Map)stactMap.peek());
		stactMap.pop();
		return (Map)stactMap.peek();

	}


	/**
	 * Inside each fill method the stack reaches depth two at most. A page map is pushed, given its
	 * _allow_guest value, and popped before the next page key is added to the component map.
	 */
	private void fillMainComponent(Map<String, Object> mapMainComponent) {
		Stack<Object> stactMap = new Stack<Object>();
		stactMap.push(mapMainComponent);
		
		((Map) stactMap.peek()).put("benchmark", new LinkedHashMap<String, Object>(1));
		// The flag is stored as the string "true", not a Boolean, and every page of this component
		// gets that same value.
		stactMap.push(((Map) stactMap.peek()).get("benchmark"));
		((Map) stactMap.peek()).put("_allow_guest", "true");//Definition_Data_Type_String_Value_String
		stactMap.pop();

		((Map) stactMap.peek()).put("webview", new LinkedHashMap<String, Object>(1));
		stactMap.push(((Map) stactMap.peek()).get("webview"));
		((Map) stactMap.peek()).put("_allow_guest", "true");//Definition_Data_Type_String_Value_String
		stactMap.pop();

		((Map) stactMap.peek()).put("develop", new LinkedHashMap<String, Object>(1));
		stactMap.push(((Map) stactMap.peek()).get("develop"));
		((Map) stactMap.peek()).put("_allow_guest", "true");//Definition_Data_Type_String_Value_String
		stactMap.pop();

		((Map) stactMap.peek()).put("main_virtual", new LinkedHashMap<String, Object>(1));
		stactMap.push(((Map) stactMap.peek()).get("main_virtual"));
		((Map) stactMap.peek()).put("_allow_guest", "true");//Definition_Data_Type_String_Value_String
		stactMap.pop();

		((Map) stactMap.peek()).put("main", new LinkedHashMap<String, Object>(1));
		stactMap.push(((Map) stactMap.peek()).get("main"));
		((Map) stactMap.peek()).put("_allow_guest", "true");//Definition_Data_Type_String_Value_String
		stactMap.pop();

	}

	/**
	 * Six pages, all with _allow_guest "true". The key login also appears under
	 * com.nd.sdp.component.fortunetelling, but each sits in its own nested map, so the two do not
	 * collide.
	 */
	private void fillUcComponent(Map<String, Object> mapUcComponent) {
		Stack<Object> stactMap = new Stack<Object>();
		stactMap.push(mapUcComponent);
		
		((Map) stactMap.peek()).put("third_login_success", new LinkedHashMap<String, Object>(1));
		stactMap.push(((Map) stactMap.peek()).get("third_login_success"));
		((Map) stactMap.peek()).put("_allow_guest", "true");//Definition_Data_Type_String_Value_String
		stactMap.pop();

		((Map) stactMap.peek()).put("register", new LinkedHashMap<String, Object>(1));
		stactMap.push(((Map) stactMap.peek()).get("register"));
		((Map) stactMap.peek()).put("_allow_guest", "true");//Definition_Data_Type_String_Value_String
		stactMap.pop();

		((Map) stactMap.peek()).put("logout", new LinkedHashMap<String, Object>(1));
		stactMap.push(((Map) stactMap.peek()).get("logout"));
		((Map) stactMap.peek()).put("_allow_guest", "true");//Definition_Data_Type_String_Value_String
		stactMap.pop();

		((Map) stactMap.peek()).put("bind_mobile", new LinkedHashMap<String, Object>(1));
		stactMap.push(((Map) stactMap.peek()).get("bind_mobile"));
		((Map) stactMap.peek()).put("_allow_guest", "true");//Definition_Data_Type_String_Value_String
		stactMap.pop();

		((Map) stactMap.peek()).put("login", new LinkedHashMap<String, Object>(1));
		stactMap.push(((Map) stactMap.peek()).get("login"));
		((Map) stactMap.peek()).put("_allow_guest", "true");//Definition_Data_Type_String_Value_String
		stactMap.pop();

		((Map) stactMap.peek()).put("setup_password", new LinkedHashMap<String, Object>(1));
		stactMap.push(((Map) stactMap.peek()).get("setup_password"));
		((Map) stactMap.peek()).put("_allow_guest", "true");//Definition_Data_Type_String_Value_String
		stactMap.pop();

	}

	/**
	 * Three pages, each mapped to a one-entry map with _allow_guest "true".
	 */
	private void fillNews(Map<String, Object> mapNews) {
		Stack<Object> stactMap = new Stack<Object>();
		stactMap.push(mapNews);
		
		((Map) stactMap.peek()).put("newsHomePage", new LinkedHashMap<String, Object>(1));
		stactMap.push(((Map) stactMap.peek()).get("newsHomePage"));
		((Map) stactMap.peek()).put("_allow_guest", "true");//Definition_Data_Type_String_Value_String
		stactMap.pop();

		((Map) stactMap.peek()).put("newsTopic", new LinkedHashMap<String, Object>(1));
		stactMap.push(((Map) stactMap.peek()).get("newsTopic"));
		((Map) stactMap.peek()).put("_allow_guest", "true");//Definition_Data_Type_String_Value_String
		stactMap.pop();

		((Map) stactMap.peek()).put("newsDetail", new LinkedHashMap<String, Object>(1));
		stactMap.push(((Map) stactMap.peek()).get("newsDetail"));
		((Map) stactMap.peek()).put("_allow_guest", "true");//Definition_Data_Type_String_Value_String
		stactMap.pop();

	}

	/**
	 * Two pages, both allowed for guests. The page key greenhandguide repeats the last segment of
	 * the component key, but it is a separate entry one level down.
	 */
	private void fillGreenHandGuide(Map<String, Object> mapGreenHandGuide) {
		Stack<Object> stactMap = new Stack<Object>();
		stactMap.push(mapGreenHandGuide);
		
		((Map) stactMap.peek()).put("webviewGuide", new LinkedHashMap<String, Object>(1));
		stactMap.push(((Map) stactMap.peek()).get("webviewGuide"));
		((Map) stactMap.peek()).put("_allow_guest", "true");//Definition_Data_Type_String_Value_String
		stactMap.pop();

		((Map) stactMap.peek()).put("greenhandguide", new LinkedHashMap<String, Object>(1));
		stactMap.push(((Map) stactMap.peek()).get("greenhandguide"));
		((Map) stactMap.peek()).put("_allow_guest", "true");//Definition_Data_Type_String_Value_String
		stactMap.pop();

	}

	/**
	 * Two pages with differing flags: looking up astro gives "false" and login gives "true".
	 */
	private void fillFortuneTelling(Map<String, Object> mapFortuneTelling) {
		Stack<Object> stactMap = new Stack<Object>();
		stactMap.push(mapFortuneTelling);
		
		((Map) stactMap.peek()).put("astro", new LinkedHashMap<String, Object>(1));
		// astro is the only page in the whole table whose _allow_guest is "false".
		stactMap.push(((Map) stactMap.peek()).get("astro"));
		((Map) stactMap.peek()).put("_allow_guest", "false");//Definition_Data_Type_String_Value_String
		stactMap.pop();

		((Map) stactMap.peek()).put("login", new LinkedHashMap<String, Object>(1));
		stactMap.push(((Map) stactMap.peek()).get("login"));
		((Map) stactMap.peek()).put("_allow_guest", "true");//Definition_Data_Type_String_Value_String
		stactMap.pop();

	}

}
