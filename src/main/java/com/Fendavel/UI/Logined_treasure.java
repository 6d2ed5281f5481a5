/*
 * Runs a paid analysis screen for one person. setupContent inflates the layout into the given
 * parent and caches each child view. initAccount loads a Treasure for the people field through the
 * data module. showConsumable casts the received Consumable to Treasure and hands it to
 * bindTreasure, which fills the views. showMessage instead writes one string resource into every
 * text area and hides the trend table, and bindTreasure makes that table visible again. The view
 * fields are only assigned in setupContent, so it has to run before showMessage or bindTreasure,
 * or those calls hit null fields.
 */
package com.Fendavel.UI;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Fendavel.CustomClass.View.NetDegreeView;
import com.Fendavel.CustomClass.View.StarsScoreView;
import com.Fendavel.CustomClass.View.TableView.BaziTableView;
import com.Fendavel.CustomClass.View.WealthTrendTableView;
import com.Fendavel.Entity.Consumable;
import com.Fendavel.Entity.Treasure;
import com.Fendavel.UI.Base.ConsumableActivity;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.share.detail.ShareContent;
import com.Fendavel.modules.share.detail.fortune.TreasureShare;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

/**
 * 登陆后财运分析界面
 */
public class Logined_treasure extends ConsumableActivity {
    /**
     * These view references are looked up once in setupContent and stay null until then.
     */
    private TextView ziweiStar;
    private TextView baziContent;
    private TextView ziweiContent;
    private StarsScoreView treasureScore;
    private StarsScoreView moneyScore;
    private TextView treasurePointDetail;
    private TextView thinkContent;
    private TextView typeContent;
    private WealthTrendTableView wealthTrendTable;
    private TextView yearText;
    private TextView cooperationText;
    private TextView adviseText;
    private NetDegreeView netDegree;
    private BaziTableView baziTable;

    public Logined_treasure() {
        // Never runs; only references Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void showMessage(int resId) {
        // The star label uses a format string with the message inserted as its argument, while the
        // other text views take the resource id directly.
        ziweiStar.setText(getString(R.string.treasure_ziweistar, getString(resId)));
        baziContent.setText(resId);
        ziweiContent.setText(resId);
        treasurePointDetail.setText(resId);
        thinkContent.setText(resId);
        typeContent.setText(resId);
        yearText.setText(resId);
        cooperationText.setText(resId);
        adviseText.setText(resId);
        // The trend table has no text form, so it is hidden here; bindTreasure shows it again.
        goneView(wealthTrendTable);

    }

    @Override
    protected void setupContent(ViewGroup parent) {
        LayoutInflater.from(this).inflate(R.layout.astro_activity_ml_treasure, parent);
        ziweiStar = (TextView) parent.findViewById(R.id.tv_star);
        baziContent = (TextView) parent.findViewById(R.id.tv_bazi_treasure_content);
        ziweiContent = (TextView) parent.findViewById(R.id.tv_ziwei_treasure_content);
        treasureScore = (StarsScoreView) parent.findViewById(R.id.ssv_treasure_point);
        moneyScore = (StarsScoreView) parent.findViewById(R.id.ssv_money_point);
        treasurePointDetail = (TextView) parent.findViewById(R.id.tv_treasure_point_detail);
        thinkContent = (TextView) parent.findViewById(R.id.tv_treasure_think_content);
        typeContent = (TextView) parent.findViewById(R.id.tv_treasure_type_content);
        wealthTrendTable = (WealthTrendTableView) parent.findViewById(R.id.wtv_table);
        yearText = (TextView) parent.findViewById(R.id.tv_treasure_year);
        cooperationText = (TextView) parent.findViewById(R.id.tv_treasure_cooperation_content);
        adviseText = (TextView) parent.findViewById(R.id.tv_treasure_advise_content);
        netDegree = (NetDegreeView) parent.findViewById(R.id.ndv_container);
        baziTable = (BaziTableView) parent.findViewById(R.id.btv_container);
        // The buy button is looked up on the activity rather than on parent, so it can sit outside
        // the inflated content.
        setBuyButton((View) findViewById(R.id.tv_consume));
    }

    protected void bindTreasure(Treasure treasure) {
        LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        para.weight = 1.0f;
        baziTable.setData(treasure.vecSiZhu);
        // Each body text gets a prefix of two full-width spaces, which indents its first line.
        baziContent.setText("　　" + treasure.sBzCaifuInfo);
        netDegree.setData(treasure.vecShiShenPower, getResources().getStringArray(R.array.money_netview_strs));
        // sZwCaifuInfo and sZwCBGExp are joined, each on its own indented line.
        ziweiContent.setText("　　" + treasure.sZwCaifuInfo + "\n　　" +
                treasure.sZwCBGExp);
        ziweiStar.setText(getString(R.string.treasure_ziweistar, treasure.sZiWeiMainStar));
        treasurePointDetail.setText("　　" + treasure.sRichValueExp);
        treasureScore.setScore(treasure.iRichValue);
        moneyScore.setScore(treasure.iGetMoneyPower);
        // The table is shown before setData, which undoes the hiding done by showMessage.
        showView(wealthTrendTable);
        wealthTrendTable.setData(treasure.vecUserCFValue, treasure.iCurveBeginYear);
        thinkContent.setText("　　" + treasure.sCaifuAttitude);
        typeContent.setText("　　" + treasure.sCaifuType + "\n" +
                getResources().getString(R.string.treasure_explain_type));
        // The three cooperation fields become three bullet lines; a null cCooperation would throw
        // a NullPointerException here.
        String cooperation = "　　● " + treasure.cCooperation.sCooperateFromBiJie +
                "\n　　● " + treasure.cCooperation.sShengXiaoGood +
                "\n　　● " + treasure.cCooperation.sShengXiaoBad;
        cooperationText.setText(cooperation);
        String advise = "　　● " + treasure.cCooperation.sQiuCaiSuggest +
                "\n　　● " + treasure.cCooperation.sQiuCaiPossion +
                "\n　　● " + treasure.cCooperation.sLuckyColor;
        adviseText.setText(advise);
        String year1 = getString(R.string.treasure_year);
        String year2 = getString(R.string.treasure_explain);
        // The trap list is inserted through its toString, between two fixed resource texts, one
        // per line.
        String year = year1 + "\n" + treasure.vecTrapForMoney.toString() + "\n" + year2;
        yearText.setText(year);

    }

    @Override
    protected Serializable initAccount() {
        // The Treasure returned here becomes the account data, so Treasure has to be Serializable
        // to match this return type.
        return loadTreasure();
    }

    @Override
    protected void showConsumable(Consumable data) {
        // Assumes the data is a Treasure, as produced by loadTreasure; any other Consumable throws
        // a ClassCastException.
        bindTreasure((Treasure) data);
    }

    @Override
    protected int getTitleRes() {
        return R.string.function_treasure;
    }

    @Override
    protected String getPayTitle() {
        // The payment title is the current person's simple name.
        return people.getSimpleName();
    }

    @Nullable
    @Override
    public ShareContent createShareContent() {
        // Casts the inherited data to Treasure and passes its two scores and two explanation texts
        // to the share object.
        return new TreasureShare(((Treasure) data).iRichValue, ((Treasure) data).iGetMoneyPower,
                ((Treasure) data).sRichValueExp, ((Treasure) data).sBzCaifuInfo);
    }

    protected Treasure loadTreasure() {
        // Looks up a Treasure keyed by the people field through the data module.
        return ModuleProvider.getDataModule().getDataByPeopleInfo(Treasure.class, people);
    }

}
