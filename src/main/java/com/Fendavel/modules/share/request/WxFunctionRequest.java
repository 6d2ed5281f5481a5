/*
 * Carries one page URL to a fixed endpoint; only the url field varies between instances.
 */
package com.Fendavel.modules.share.request;

import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.net.request.UrlRequest;

public class WxFunctionRequest implements UrlRequest {
	@FieldAlias(name = "url")
	private String url;
	public WxFunctionRequest(String url) {
		super();
		this.url = url;
	}
	@Override
	public String getUrl() {
		return "https://share-api.example/wxfunction";
	}
	
}
