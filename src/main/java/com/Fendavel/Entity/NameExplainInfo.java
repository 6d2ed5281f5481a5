/*
 * Carries a name's evaluation as plain public fields: a total score, a comment string, a pattern
 * score, an integer score, four vectors of titled explanations and three integer adjustments. The
 * @DataGetter annotation names NameExplainGetter as the type that supplies it. The class computes
 * nothing itself.
 */
package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.Fendavel.tools.json.annotation.Cached;
import com.Fendavel.modules.data.annotation.DataGetter;
import com.Fendavel.modules.data.dataGetter.NameExplainGetter;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.util.Vector;

@Cached
@Keep
@DataGetter(implementation = NameExplainGetter.class)
public class NameExplainInfo implements Serializable
{
	public double		dNameScore;			// 姓名总分
	public String       strNameComments;	// 评论
	public double       dGejuScore;               //格局总得分
	public int 			iThScore; 			//三才得分 === 精剖算

	/**
	 * The constructor creates none of these vectors, so each stays null until it is filled.
	 */
	public Vector<TITLE_EXP> 		vecMathHintExp;					// 数理提示    第一项为总得分、第2-5项为四格数理  ===精剖算
	public Vector<TITLE_EXP> 		vecThreeTalentExp;			// 三才评语    第一项为总得分、第2-4项为天地人格数理、五行生克 ===精剖算
	public Vector<TITLE_EXP> 		vecFiveElementsExp; 		// 五格五行    第一项为得分、第2-5项为天地人外总四格 ===精剖算
	public Vector<TITLE_EXP> 		vecFivePatternExp;		// 五格剖象    第一项为得分、第2-4项为天地人格生肖姓名得分 ===精剖算

	/**
	 * These three adjustments are plain ints beside the vectors, and each reads 0 until set.
	 */
	public int iSymAddOrMinus;		//姓名属相[?]姓名丰采
	public int iZyAddOrMinus;		//姓名重叠[?]姓名丰采
	public int iBzAddOrMinus;		//姓名辈性[?]姓名丰采

	public NameExplainInfo()
	{
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
}
