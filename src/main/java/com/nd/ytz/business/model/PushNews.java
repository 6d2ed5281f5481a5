/*
 * Parsed push reply: items plus the version getPushNews stores.
 */
package com.nd.ytz.business.model;

public class PushNews {
	public long pre_timestamp;
	public int total;
	public NewsItem[] data;
}
