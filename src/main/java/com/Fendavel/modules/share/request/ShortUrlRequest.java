/*
 * Describes a request asking a remote endpoint to shorten one long URL, with the action fixed to
 * long2short and the token carried in the query string.
 */
package com.Fendavel.modules.share.request;

import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.tools.json.annotation.LocalOnly;
import com.Fendavel.net.request.UrlRequest;

public class ShortUrlRequest implements UrlRequest {
	@FieldAlias(name = "action")
	private String action = "long2short";
	@FieldAlias(name = "long_url")
	private String longUrl;
	@LocalOnly
	private String accessToken;

	public ShortUrlRequest(String longUrl, String accessToken) {
		super();
		this.longUrl = longUrl;
		this.accessToken = accessToken;
	}

	@Override
	public String getUrl() {
		// The token is appended as-is, so a null token yields the text null in the query.
		return "https://api.weixin.qq.com/cgi-bin/shorturl?access_token="
				+ accessToken;
	}
}
