/*
 * Decodes any value to its toString text and keeps null as null, while the numeric converters turn
 * null into zero.
 */
package com.Fendavel.convert.type;

import com.nd.sdp.imapp.fix.Hack;

public class StringConverter extends BaseValueConverter {
	public StringConverter() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public Object decode(Object value){
		return value == null ? null : value.toString();
	}
}
