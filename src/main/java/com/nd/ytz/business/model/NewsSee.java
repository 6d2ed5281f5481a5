/*
 * Pair of news id and count, declared result of setNewsSee.
 */
package com.nd.ytz.business.model;

public class NewsSee {

	public int id;
	public int num;
}
