/*
 * Serializable, @Cached record of one Chinese character used in a name. It keeps the simplified
 * and traditional forms, element, pronunciation, tone, stroke counts for both scripts, rhyme
 * group, meanings, a good-or-bad label and a usage frequency. It holds data only, because the
 * constructor sets no field.
 */
package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.Fendavel.tools.json.annotation.Cached;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

@Cached
@Keep
public class NameDetail implements Serializable{
	public String sCharacter;			// 汉字（简体）
	public String sTraditChar;			// 汉字（繁体）
	public String sFiveElement;			// 五行
	public String sPronunciation; 	    // 发音,现代汉语拼音 拉丁字母表示
	public String sTone;//声调
	public String sPhonetic;           //注音
	public int iWordCount;		    // 笔画数（繁体）
	public int iWordCountJt;		// 笔画数（简体）
	public int iWordKind;				// 汉字韵部
	public String sSimpleWordMean;		//	汉字简足释义
	public String sWordMean;		//	汉字释义
	public String sGoodAndBad;		//	好坏
	public int iUseFrequency;		//	字在姓名中的母频度

	public NameDetail()
	{
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
}
