/*
 * Decodes loosely typed input into a Boolean, and never throws on bad input.
 */
package com.Fendavel.convert.type;

import com.nd.sdp.imapp.fix.Hack;

public class BooleanConverter extends BaseValueConverter {
	public BooleanConverter() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public Object decode(Object value){
		if(value == null) {
			return false;
		} else if (value.toString().equalsIgnoreCase("true")) {
			return true;
		} else if(value.toString().equalsIgnoreCase("false")) {
			return false;
		} else {
			try {
				int intValue = Integer.parseInt(value.toString());
				return intValue == 1;
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}

			return false;
		}
	}
}
