/*
 * Decodes a value into a Short by parsing its string form. Null, text that cannot be parsed, or
 * values out of range such as "40000" give 0.
 */
package com.Fendavel.convert.type;

import com.nd.sdp.imapp.fix.Hack;

public class ShortConverter extends BaseValueConverter {
	public ShortConverter() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public Object decode(Object value){
		Short returnValue = new Short("0");

		if(value == null) {
			return returnValue;
		}

		try {
			returnValue = Short.valueOf(value.toString());
		} catch (NumberFormatException e) {
			// 解析失败时保持默认值0
		}

		return returnValue;
	}
}
