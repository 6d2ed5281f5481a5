/*
 * Base for name results. It keeps the raw source string in mSource, which @JsonRoot names as its
 * root field, and derives an error code from it. getErrorCode returns 0 when the source is null or
 * at least eight characters long. A shorter source is read as a number in simplified mode. In
 * traditional mode, an empty source is marked consumed and reported as 0x02.
 */
package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.Fendavel.tools.json.annotation.JsonRoot;
import com.Fendavel.tools.json.annotation.Cached;
import com.Fendavel.modules.ModuleProvider;
import com.nd.sdp.imapp.fix.Hack;

@JsonRoot(field="mSource")
@Cached
@Keep
public class NameRelative extends Consumable
{
	private String mSource = null;

	public NameRelative()
	{
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	public int getErrorCode()
	{
		int errorCode = 0;
		if (mSource != null)
		{
		    int length = mSource.length();
			if(length<8)
            {
                if (!ModuleProvider.getLanguageModule().isTraditional()) {
                    // short sources carry a numeric error code; unparsable ones map to MAX_VALUE
                    int errorCode2 = Integer.MAX_VALUE;
                    try {
                        // Math.abs drops the sign, so "-5" gives 5. An empty or non-numeric source
                        // such as "abc" fails to parse and yields Integer.MAX_VALUE.
                        errorCode2 = Math.abs(Integer.parseInt(mSource));
                        errorCode = errorCode2;
                    } catch (NumberFormatException e) {
                        errorCode = errorCode2;
                    }
                } else if (length==0) {
                    // Marking the object consumed happens as a side effect of reading the code.
                    setConsumed();
                    return 0x02;
                }
            }
		}
		return errorCode;
	}
	
	public String getSource()
	{
		return mSource;
	}
}
