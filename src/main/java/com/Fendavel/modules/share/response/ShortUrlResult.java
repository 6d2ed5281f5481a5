/*
 * Holds a short-URL response: the shortened link and an error code.
 */
package com.Fendavel.modules.share.response;

import com.Fendavel.tools.json.annotation.FieldAlias;

public class ShortUrlResult {
	@FieldAlias(name = "errcode")
	private int errcode;
	@FieldAlias(name = "short_url")
	private String shortUrl;

	public String getShortUrl() {
		return shortUrl;
	}

	/**
	 * A response without errcode leaves the int at 0, which counts as success.
	 */
	public boolean isSuccess() {
		return errcode == 0;
	}
}
