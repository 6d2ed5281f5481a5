/*
 * Holds the access token read from a response's access_token field, exposed read-only.
 */
package com.Fendavel.modules.share.response;

import com.Fendavel.tools.json.annotation.FieldAlias;

public class AccessTokenResult {
	@FieldAlias(name = "access_token")
	private String accessToken;

	public String getAccessToken() {
		return accessToken;
	}
}
