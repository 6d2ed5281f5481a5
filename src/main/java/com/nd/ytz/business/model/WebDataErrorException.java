/*
 * Checked error that getNewsList throws when its news-list request fails.
 */
package com.nd.ytz.business.model;

public class WebDataErrorException extends Exception {

	private static final long serialVersionUID = 1L;

	public WebDataErrorException() {
		super();
	}

	public WebDataErrorException(String detailMessage) {
		super(detailMessage);
	}

}
