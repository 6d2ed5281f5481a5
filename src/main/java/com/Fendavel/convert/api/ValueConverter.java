/*
 * Two-way contract that turns a value into an encoded form and back.
 */
package com.Fendavel.convert.api;

public interface ValueConverter {
	Object encode(Object value);
	Object decode(Object value);
}
