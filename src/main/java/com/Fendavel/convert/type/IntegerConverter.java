/*
 * Decodes a value into an Integer by parsing its string form. Null or text that cannot be parsed
 * gives 0, so decimal text such as "3.5" also becomes 0.
 */
package com.Fendavel.convert.type;

import com.nd.sdp.imapp.fix.Hack;

public class IntegerConverter extends BaseValueConverter {
	public IntegerConverter() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public Object decode(Object value) {
		Integer returnValue = 0;

		if(value == null) {
			return returnValue;
		}

		try {
			returnValue = Integer.valueOf(value.toString());
		} catch (NumberFormatException e) {
			// 解析失败时保持默认值0
		}

		return returnValue;
	}
}
