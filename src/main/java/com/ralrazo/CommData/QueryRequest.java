package com.ralrazo.CommData;

/** A look-up in the older version's local cache: what kind of data (100, the day's luck) under which key. */
public class QueryRequest {
	public int queryType;
	public String queryKey = "";
}
