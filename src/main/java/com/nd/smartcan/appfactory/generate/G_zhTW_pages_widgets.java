/*
 * Supplies the widgets part of the page configuration, which holds no entries.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 本类文件为自动生成，请勿修改！
 */
public class G_zhTW_pages_widgets implements IJsonMapCreator {

	public G_zhTW_pages_widgets() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public Map<String, Object> createMap() {
		// Returns a new empty map on every call, so callers may add to it.
		return new LinkedHashMap<>(0);
	}

}
