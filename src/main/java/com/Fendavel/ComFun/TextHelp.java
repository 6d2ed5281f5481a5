package com.Fendavel.ComFun;

import com.Fendavel.util.StringUtils2;

/** The older home's texts in the traditional script, through the live converter. */
public class TextHelp {
	private TextHelp() {
	}

	public static String convert(String text) {
		return StringUtils2.toTraditionalPhrases(text);
	}
}
