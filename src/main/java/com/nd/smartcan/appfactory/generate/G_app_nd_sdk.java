/*
 * Builds a fixed two-level SDK configuration map for IJsonMapCreator. createMap puts one empty
 * LinkedHashMap per SDK key into a root map, and a private fill method writes that SDK's string
 * entries into it. A Stack tracks the map being written. Each push is paired with a pop, so the
 * root is on top when it is returned.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

public class G_app_nd_sdk implements IJsonMapCreator {

	public G_app_nd_sdk() {
		// never runs; keeps a reference to the hotfix Hack class
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public Map<String, Object> createMap() {
		// The stack holds the root plus at most one child. Getting the child back right after
		// putting it makes the fill method write into the instance stored under the key.
		Stack<Object> stactMap = new Stack<Object>();

		Map<String, Object> rootMap = new LinkedHashMap<String, Object>(5);//Object_Root_Member_Count
		stactMap.push(rootMap);
		((Map) stactMap.peek()).put("uc-jssdk", new LinkedHashMap<String, Object>(2));
		stactMap.push(((Map) stactMap.peek()).get("uc-jssdk"));
		fillUcJsSdk((Map)stactMap.peek());
		// This pop puts the root back on top. Without it, the next SDK would be nested inside this
		// one and createMap would return a child map.
		stactMap.pop();
		((Map) stactMap.peek()).put("org-jssdk", new LinkedHashMap<String, Object>(2));
		stactMap.push(((Map) stactMap.peek()).get("org-jssdk"));
		fillOrgJsSdk((Map)stactMap.peek());
		stactMap.pop();
		((Map) stactMap.peek()).put("MUIMultiPhotoJsSdk", new LinkedHashMap<String, Object>(2));
		stactMap.push(((Map) stactMap.peek()).get("MUIMultiPhotoJsSdk"));
		fillMuiMultiPhotoJsSdk((Map)stactMap.peek());
		stactMap.pop();
		((Map) stactMap.peek()).put("cs-jssdk", new LinkedHashMap<String, Object>(3));
		stactMap.push(((Map) stactMap.peek()).get("cs-jssdk"));
		fillCsJsSdk((Map)stactMap.peek());
		stactMap.pop();
		((Map) stactMap.peek()).put("ui-jssdk", new LinkedHashMap<String, Object>(2));
		stactMap.push(((Map) stactMap.peek()).get("ui-jssdk"));
		fillUiJsSdk((Map)stactMap.peek());
		stactMap.pop();
		return (Map)stactMap.peek();

	}


	/**
	 * Every value written by the fill methods is a String, so version holds text such as 1.1, not
	 * a number.
	 */
	private void fillUcJsSdk(Map<String, Object> mapUcJsSdk) {
		Stack<Object> stactMap = new Stack<Object>();
		stactMap.push(mapUcJsSdk);
		
		((Map) stactMap.peek()).put("version", "1.1");//Definition_Data_Type_String_Value_String

		((Map) stactMap.peek()).put("js-class", "com.nd.sdp.uc.js.UcJsInjectorProvider");//Definition_Data_Type_String_Value_String

	}

	private void fillOrgJsSdk(Map<String, Object> mapOrgJsSdk) {
		Stack<Object> stactMap = new Stack<Object>();
		stactMap.push(mapOrgJsSdk);
		
		((Map) stactMap.peek()).put("version", "1.0");//Definition_Data_Type_String_Value_String

		((Map) stactMap.peek()).put("js-class", "com.nd.social3.org.internal.js.OrgJsInjectorProvider");//Definition_Data_Type_String_Value_String

	}

	private void fillMuiMultiPhotoJsSdk(Map<String, Object> mapMuiMultiPhotoJsSdk) {
		Stack<Object> stactMap = new Stack<Object>();
		stactMap.push(mapMuiMultiPhotoJsSdk);
		
		((Map) stactMap.peek()).put("version", "1.0");//Definition_Data_Type_String_Value_String

		((Map) stactMap.peek()).put("js-class", "com.nd.sdp.android.common.ui.gallery.jssdk.GalleryJsInjectorProvider");//Definition_Data_Type_String_Value_String

	}

	/**
	 * Only this SDK gets a react-class entry, and it holds the same class name as js-class.
	 */
	private void fillCsJsSdk(Map<String, Object> mapCsJsSdk) {
		Stack<Object> stactMap = new Stack<Object>();
		stactMap.push(mapCsJsSdk);
		
		((Map) stactMap.peek()).put("version", "1.0");//Definition_Data_Type_String_Value_String

		((Map) stactMap.peek()).put("react-class", "com.nd.sdp.cs.js.CsCommonJsInjectorProvider");//Definition_Data_Type_String_Value_String

		((Map) stactMap.peek()).put("js-class", "com.nd.sdp.cs.js.CsCommonJsInjectorProvider");//Definition_Data_Type_String_Value_String

	}

	private void fillUiJsSdk(Map<String, Object> mapUiJsSdk) {
		Stack<Object> stactMap = new Stack<Object>();
		stactMap.push(mapUiJsSdk);
		
		((Map) stactMap.peek()).put("version", "1.0");//Definition_Data_Type_String_Value_String

		((Map) stactMap.peek()).put("js-class", "com.nd.android.sdp.common.photopicker.js.PhotoPickerJsInjectorProvider");//Definition_Data_Type_String_Value_String

	}

}
