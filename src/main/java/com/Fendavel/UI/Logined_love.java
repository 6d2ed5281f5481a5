/*
 * Shows a love and peach-blossom reading for the inherited people. initAccount fetches a
 * CLoveTaoHuaResult through loadLoveResult, and onDataLoaded casts its argument back to that type
 * and passes it to showResult. setupContent must run first, because it inflates the layout and
 * binds every view that showResult, showMessage and showBazi write into. showResult turns the
 * result's fields into four text blocks plus a stem/branch table, while showMessage fills the same
 * views with one status message instead. createShareContent reuses the stored data together with
 * the text already shown in loveContent.
 */
package com.Fendavel.UI;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Fendavel.CustomClass.View.TableView.BaziTableView;
import com.Fendavel.Entity.CLoveTaoHuaBaZi;
import com.Fendavel.Entity.CLoveTaoHuaResult;
import com.Fendavel.Entity.MingJuTaoHua;
import com.Fendavel.UI.Base.FunctionActivity;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.share.detail.ShareContent;
import com.Fendavel.modules.share.detail.fortune.LoveShare;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * 功能页面 - 紫微斗数
 */
public class Logined_love extends FunctionActivity {

    private TextView ziWeiStar;// 主星
    private TextView coupleStar;// 夫妻宫
    private TextView loveContent;// 星缘内容
    private TextView peachContent;// 桃花内容
    private TextView peachDetail;// 桃花详细
    private TextView analyseContent;// 婚配分析
    private TextView marriageTimeContent;// 婚嫁时运
    private BaziTableView baziTable;
    /**
     * Four-space prefix placed before each explanatory sub-line in the peach-blossom, fate-period
     * and synthesis blocks.
     */
    private String indent = "    ";

    @Override
    protected void showMessage(int resId) {
        // Every text view gets the same message. Only the two star lines wrap it in their format
        // strings, so their labels stay visible.
        String message = getResources().getString(resId);
        ziWeiStar.setText(getResources().getString(R.string.love_ziwei_star, message));
        coupleStar.setText(getResources().getString(R.string.love_consort_star, message));
        loveContent.setText(message);
        peachContent.setText(message);
        peachDetail.setText(message);
        analyseContent.setText(message);
        marriageTimeContent.setText(message);
    }

    @Override
    protected void setupContent(ViewGroup container) {
        LayoutInflater.from(this).inflate(R.layout.astro_activity_ml_love, container);

        ziWeiStar = (TextView) container.findViewById(R.id.tv_zi_wei);
        coupleStar = (TextView) container.findViewById(R.id.tv_couple_star);
        loveContent = (TextView) container.findViewById(R.id.tv_love_content);
        peachContent = (TextView) container.findViewById(R.id.tv_peach_content);
        peachDetail = (TextView) container.findViewById(R.id.tv_peach_detail);
        analyseContent = (TextView) container.findViewById(R.id.tv_analyse_content);
        marriageTimeContent = (TextView) container.findViewById(R.id.tv_marriage_time_content);
        baziTable = (BaziTableView) container.findViewById(R.id.btv_container);
    }

    protected void showResult(CLoveTaoHuaResult data) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;

        // 显示八字表
        showBazi(data);

        // 紫微斗数
        ziWeiStar.setText(getString(R.string.love_ziwei_star, data.sMainStar));
        coupleStar.setText(getString(R.string.love_consort_star, data.sFuQiStar));
        loveContent.setText(data.lagResult);


        String unit = getResources().getString(R.string.love_peachblossom_unit);
        // Reads entries 0 to 3 of vecXingYunTaoHua, one per life stage, so the result must hold at
        // least four entries. Each stage line shows the Vector's toString of its years, followed
        // by an indented note.
        String detail = "\n"
                + getResources().getString(R.string.love_fate_note) + "\n"
                + getResources().getString(R.string.love_fate_child) + data.vecXingYunTaoHua.get(0).veciYear.toString() + "\n"
                + indent + getResources().getString(R.string.love_fate_child_note) + "\n\n"
                + getResources().getString(R.string.love_fate_young) + data.vecXingYunTaoHua.get(1).veciYear.toString() + "\n"
                + indent + getResources().getString(R.string.love_fate_young_note) + "\n\n"
                + getResources().getString(R.string.love_fate_middle) + data.vecXingYunTaoHua.get(2).veciYear.toString() + "\n"
                + indent + getResources().getString(R.string.love_fate_middle_note) + "\n\n"
                + getResources().getString(R.string.love_fate_old) + data.vecXingYunTaoHua.get(3).veciYear.toString() + "\n"
                + indent + getResources().getString(R.string.love_fate_old_note) + "\n";

        String content = "";
        // A null list gives a message that depends on the person's sex. An empty list gives an
        // empty string instead, because the lone placeholder is replaced by a summary that is
        // still empty.
        if (data.vecMingJuTaoHua == null) {
            if (people.isMale()) {
                content = getResources().getString(R.string.love_peachblossom_nothing_male);
            } else {
                content = getResources().getString(R.string.love_peachblossom_nothing_female);
            }
        } else {
            String sBlossom = "";
            // 先放占位符，循环结束后替换为桃花数量汇总
            String temp = "sBlossom";
            for (int i = 0; i < data.vecMingJuTaoHua.size(); i++) {
                MingJuTaoHua raw = data.vecMingJuTaoHua.get(i);
                // Only entries with a positive count enter the summary. The first one gets the
                // quantity label and later ones are joined with commas, so counts 2 and 1 give
                // label, 2, unit, first name, a comma, then 1, unit, second name.
                if (raw.iNum > 0) {
                    if (sBlossom.length() == 0) {
                        sBlossom = getString(R.string.love_peachblossom_quantity) + raw.iNum + unit + raw.sTaoHua;
                    } else {
                        sBlossom = sBlossom + "," + raw.iNum + unit + raw.sTaoHua;
                    }
                }
                // Every entry's meaning is appended, even when its count is zero, so all meanings
                // appear as indented lines under the one summary line.
                temp += "\n" + indent + raw.sMean;
            }
            // Example: entries (2, A, m1) and (0, B, m2) build the placeholder, newline, indent,
            // m1, newline, indent, m2, and the placeholder then becomes label, 2, unit, A.
            content = temp.replace("sBlossom", sBlossom);
        }

        String analyse = "";
        analyse = getResources().getString(R.string.love_consort_match) + data.sXiangPei
                + "\n" + getResources().getString(R.string.love_consort_crash) + data.sBuHe
                + "\n" + getResources().getString(R.string.love_consort_history) + data.sPeiOuSrc
                + "\n" + getResources().getString(R.string.love_consort_position) + data.sPeiOuPos
                + "\n" + getResources().getString(R.string.love_consort_face) + data.sPeiOulooks
                + "\n\n"
                + getResources().getString(R.string.love_consort_systhesize)
                + "\n" + indent + data.sSynAna;

        // The suitable marriage years appear as the Vector's toString, which is the bracketed,
        // comma-separated form of its elements.
        String marry = getResources().getString(R.string.love_fit_marriage_note)
                + "\n" + data.veciMarryWang.toString();

        peachContent.setText(content);
        peachDetail.setText(detail);
        analyseContent.setText(analyse);
        marriageTimeContent.setText(marry);
    }

    @Override
    protected void onDataLoaded(Serializable data) {
        // The cast matches the type that initAccount returns through loadLoveResult.
        showResult((CLoveTaoHuaResult) data);
    }

    @Override
    protected Serializable initAccount() {
        return loadLoveResult();
    }

    @Override
    protected int getTitleRes() {
        return R.string.astro_ml_love;
    }

    /**
     * Flattens the pillars into all stems first, then all branches. With n pillars the list has 2n
     * entries, with stems at 0..n-1 and branches at n..2n-1, so four pillars put stems at 0-3 and
     * branches at 4-7.
     */
    private void showBazi(CLoveTaoHuaResult result) {
        List<String> baZi = new ArrayList<>();
        Vector<CLoveTaoHuaBaZi> vecZhu = result.vecZhu;
        final int len = vecZhu.size();
        for (int i = 0; i < len; i++) {
            baZi.add(vecZhu.get(i).sGan);
        }
        for (int i = 0; i < len; i++) {
            baZi.add(vecZhu.get(i).sZhi);
        }
        baziTable.setData(baZi);
    }

    protected CLoveTaoHuaResult loadLoveResult() {
        // Looks up the result for the inherited people through the data module, with the result
        // class as the requested type.
        return ModuleProvider.getDataModule().getDataByPeopleInfo(CLoveTaoHuaResult.class, people);
    }

    @Override
    @Nullable
    public ShareContent createShareContent() {
        // Uses the stored data's two star names and the love text as currently displayed, so the
        // share reflects whatever showResult last wrote.
        return new LoveShare(((CLoveTaoHuaResult) data).sMainStar, ((CLoveTaoHuaResult) data).sFuQiStar,
                loveContent.getText().toString());
    }
}
