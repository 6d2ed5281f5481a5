/*
 * A news category, parsed as arrays by getNewsTypes.
 */
package com.nd.ytz.business.model;

public class NewsType {
	public int id;
	public String name;
	public long create_time;
}
