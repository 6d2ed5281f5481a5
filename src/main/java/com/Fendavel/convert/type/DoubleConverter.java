/*
 * Decodes a value into a Double by parsing its string form. Null or text that cannot be parsed,
 * such as "abc", gives 0.0 instead of an exception.
 */
package com.Fendavel.convert.type;

import com.nd.sdp.imapp.fix.Hack;

public class DoubleConverter extends BaseValueConverter {
	public DoubleConverter() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public Object decode(Object value) {
		Number returnValue = 0d;

		if(value == null) {
			return returnValue;
		}

		try {
			returnValue = Double.valueOf(value.toString());
		} catch (NumberFormatException e) {
			// 解析失败时保持默认值0
		}

		return returnValue;
	}
}
