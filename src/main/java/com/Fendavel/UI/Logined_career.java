/*
 * Activity that shows a person's career reading: a bazi table, a degree chart and text sections
 * for the best, second and fitting work, development, good and bad years, cautions and a summary.
 * Career data comes from the data module for the current person through initAccount and is bound
 * in showConsumable. showMessage instead fills every text section with a single status string.
 */
package com.Fendavel.UI;

import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Fendavel.CustomClass.View.NetDegreeView;
import com.Fendavel.CustomClass.View.TableView.BaziTableView;
import com.Fendavel.Entity.Career;
import com.Fendavel.Entity.Consumable;
import com.Fendavel.UI.Base.ConsumableActivity;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.share.detail.ShareContent;
import com.Fendavel.modules.share.detail.fortune.CareerShare;

import java.io.Serializable;

public class Logined_career extends ConsumableActivity {
	
	private TextView starText, bestText, goodText,
			notBadText, developText, goodYearText, badYearText, warnText, totalText;
	private NetDegreeView degreeView;
	private BaziTableView baziTable;
	
	@Override
	protected void showMessage(int statement) {

		Resources resource = getResources();
		// statement is a string resource id. Its text goes into the star and work templates and
		// stands alone in every other section.
		String luckword = resource.getString(statement);

		starText.setText(getString(R.string.career_ziwei, luckword));
		bestText.setText(getString(R.string.career_best, luckword));
		goodText.setText(getString(R.string.career_second, luckword));
		notBadText.setText(getString(R.string.career_fit, luckword));
		developText.setText(luckword);
		goodYearText.setText(luckword);
		badYearText.setText(luckword);
		warnText.setText(luckword);
		totalText.setText(luckword);
	}

	@Override
	protected void setupContent(ViewGroup root) {

		View view = LayoutInflater.from(this).inflate(R.layout.astro_activity_ml_career, root);

		starText = (TextView) view.findViewById(R.id.tv_star);

		bestText = (TextView) view.findViewById(R.id.tv_work_best);
		goodText = (TextView) view.findViewById(R.id.tv_work_good);
		notBadText = (TextView) view.findViewById(R.id.tv_work_not_bad);
		developText = (TextView) view.findViewById(R.id.tv_work_develop_content);
		goodYearText = (TextView) view.findViewById(R.id.tv_work_good_year_content);
		badYearText = (TextView) view.findViewById(R.id.tv_work_bad_year_content);
		warnText = (TextView) view.findViewById(R.id.tv_work_warn_content);
		totalText = (TextView) view.findViewById(R.id.tv_work_total_content);

		degreeView = (NetDegreeView) view.findViewById(R.id.ndv_container);
		baziTable = (BaziTableView) view.findViewById(R.id.btv_container);

		// Uses the activity's own findViewById, so the consume button is found only after the
		// layout has been inflated into root.
		setBuyButton(findViewById(R.id.tv_consume));
	}
	
	protected void bindCareer(Career careerc) {
		baziTable.setData(careerc.vecSiZhu);

		degreeView.setData(careerc.vecShiShenPower, getResources().getStringArray(R.array.career_mingpan));

		starText.setText(getString(R.string.career_ziwei, careerc.sZiWeiMainStar));

		// Leading full-width spaces indent each paragraph, and "<br>" tags are removed from the
		// development text.
		developText.setText("　　" + careerc.sWorkQianZhi.replace("<br>", ""));
		notBadText.setText(getString(R.string.career_fit, careerc.sBestCareerType));
		goodText.setText(getString(R.string.career_second, careerc.sBetterWork + "\n　　" + careerc.sBetterWorkReason));
		bestText.setText(getString(R.string.career_best, careerc.sBestWork + "\n　　" + careerc.sBestWordReason));
		// The best and worst year collections are shown through their toString, placed into the
		// format strings.
		goodYearText.setText("　　" + String.format(getResources().getString(R.string.career_good_desc), careerc.vecWorkBestYear.toString()));
		badYearText.setText("　　" + String.format(getResources().getString(R.string.career_bad_desc), careerc.vecWorkWorstYear.toString()));
		warnText.setText("　　" + careerc.sZhuYiShiXiang);
		totalText.setText("　　" + careerc.sShiYeZongPing);
	}

	@Override
	protected Serializable initAccount() {
		return getCareerData();
	}

	@Override
	protected void showConsumable(Consumable consumable) {
		bindCareer((Career) consumable);
	}


	@Override
	protected int getTitleRes() {
		return R.string.function_career;
	}

	@Override
	protected String getPayTitle() {
		return people.getSimpleName();
	}

	@Override
	@Nullable
	public ShareContent createShareContent() {
		// Shares only the summary text, with the loaded data cast to Career.
		return new CareerShare(((Career)data).sShiYeZongPing);
	}

	// 获取事业数据
	protected Career getCareerData() {
		// Fetches a Career for people from the data module; initAccount returns this result to the
		// base class.
		return ModuleProvider.getDataModule().getDataByPeopleInfo(Career.class, people);
	}
}
