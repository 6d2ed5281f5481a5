/*
 * Plain holder for a payment order result; errcode starts at -1.
 */
package com.Fendavel.Entity;

public class PayOrder {
	public int errcode = -1;
	public String errmsg;
	public String tradeno;
	public String param;
}
