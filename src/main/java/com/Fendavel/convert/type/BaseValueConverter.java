/*
 * Base for converters whose encode returns the value unchanged, so subclasses define only decode.
 */
package com.Fendavel.convert.type;

import com.Fendavel.convert.api.ValueConverter;
import com.nd.sdp.imapp.fix.Hack;

public abstract class BaseValueConverter implements ValueConverter {
	public BaseValueConverter() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public Object encode(Object value) {
		return value;
	}
}
