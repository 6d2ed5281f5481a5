/*
 * Supplies an empty route map through IJsonMapCreator: createMap pushes a new LinkedHashMap with
 * capacity 0 and returns it at once, so each call yields a fresh, empty map.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

public class G_app_routes implements IJsonMapCreator {

	public G_app_routes() {
		// never runs; keeps a reference to the hotfix Hack class
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public Map<String, Object> createMap() {
		Stack<Object> stactMap = new Stack<Object>();

		Map<String, Object> rootMap = new LinkedHashMap<String, Object>(0);//Object_Root_Member_Count
		stactMap.push(rootMap);
		return (Map)stactMap.peek();

	}


}
