/*
 * Decodes a value into a Long by parsing its string form. Null or text that cannot be parsed, such
 * as "12L", gives 0L instead of an exception.
 */
package com.Fendavel.convert.type;

import com.nd.sdp.imapp.fix.Hack;

public class LongConverter extends BaseValueConverter {
	public LongConverter() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public Object decode(Object value) {
		Number returnValue = 0L;

		if (value == null) {
			return returnValue;
		}

		try {
			returnValue = Long.valueOf(value.toString());
		} catch (NumberFormatException e) {
			// 解析失败时保持默认值0
		}

		return returnValue;
	}
}
