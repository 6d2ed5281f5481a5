/*
 * Shows a personality reading for the inherited people: two fate texts, merit, weakness and advice
 * texts, and five score bars. initAccount fetches a CPersonalityResult from DataModule through
 * fetchResult. onDataLoaded passes it to showResult, which sizes each bar as a percentage of the
 * wisdom row's width. showMessage fills the same texts with an error message and gives every bar a
 * fixed small width. createShareContent combines the loaded data with the merit text currently on
 * screen.
 */
package com.Fendavel.UI;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Fendavel.Entity.CPersonalityResult;
import com.Fendavel.UI.Base.FunctionActivity;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.share.detail.ShareContent;
import com.Fendavel.modules.share.detail.fortune.PersonalityShare;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

/**
 * 八字与星座测算
 */
public class Logined_personality extends FunctionActivity
{
    private TextView baziView;

    private TextView ziweiView;

    private TextView wisdomView;

    private TextView justiceView;

    private TextView steadyView;

    private TextView mercyView;

    private TextView communicationView;


    private TextView meritText;

    private TextView weakText;

    private TextView adviceText;

    /**
     * Its measured width is the 100% reference for all five bars.
     */
    private View wisdomBar;

    public Logined_personality()
    {
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected int getTitleRes() {
        return R.string.function_personality;
    }

    protected CPersonalityResult fetchResult() {
        return ModuleProvider.getDataModule().getDataByPeopleInfo(CPersonalityResult.class, people);
    }

    @Override
    protected Serializable initAccount() {
        return fetchResult();
    }

    /**
     * The message fills the three texts directly and is formatted into the bazi and ziwei string
     * templates. setWidth is in pixels, so every bar shrinks to a 10-pixel stub.
     */
    @Override
    protected void showMessage(int resId) {
        String msg = getResources().getString(resId);
        meritText.setText(msg);
        weakText.setText(msg);
        adviceText.setText(msg);
        baziView.setText(getString(R.string.bazi, msg));
        ziweiView.setText(getString(R.string.love_ziwei_star, msg));
        wisdomView.setWidth(10);
        justiceView.setWidth(10);
        steadyView.setWidth(10);
        mercyView.setWidth(10);
        communicationView.setWidth(10);
    }

    @Override
    protected void setupContent(ViewGroup p)
    {
        LayoutInflater.from(this).inflate(R.layout.astro_activity_ml_personality, p);
        baziView = (TextView) p.findViewById(R.id.tv_bazi);
        ziweiView = (TextView) p.findViewById(R.id.tv_zi_wei);
        wisdomView = (TextView) p.findViewById(R.id.tv_wisdom_progress);
        justiceView = (TextView) p.findViewById(R.id.tv_justice_progress);
        steadyView = (TextView) p.findViewById(R.id.tv_steady_progress);
        mercyView = (TextView) p.findViewById(R.id.tv_mercy_progress);
        communicationView = (TextView) p.findViewById(R.id.tv_communication_progress);
        meritText = (TextView) p.findViewById(R.id.tv_advantage);
        weakText = (TextView) p.findViewById(R.id.tv_disadvantage);
        adviceText = (TextView) p.findViewById(R.id.tv_advise);
        // Looked up through the activity, not through p, but it still comes from the layout
        // inflated into p.
        wisdomBar = findViewById(R.id.rl_wisdom);
    }

    /**
     * 显示结果内容
     * @param result
     */
    protected void showResult(CPersonalityResult result)
    {
        // getWidth returns the laid-out width, which is 0 before layout, so this needs the row to
        // have been measured. Multiplying before dividing keeps integer precision: width 600 and
        // score 75 give 600 * 75 / 100 = 450. Dividing first would give 75 / 100 = 0.
        int width = wisdomBar.getWidth();
        int w = width * result.strNatureScore.iWitScore / 100;
        wisdomView.setWidth(w);

        w = width * result.strNatureScore.iJustScore / 100;
        justiceView.setWidth(w);

        w = width * result.strNatureScore.iSteadyScore / 100;
        steadyView.setWidth(w);

        w = width * result.strNatureScore.iKindScore / 100;
        mercyView.setWidth(w);

        w = width * result.strNatureScore.iContactScore / 100;
        communicationView.setWidth(w);

        meritText.setText(result.strMainResult.sMerit);
        weakText.setText(result.strMainResult.sWeak);
        adviceText.setText(result.strMainResult.sAdvice);
        baziView.setText(getString(R.string.bazi, result.sBzFateInfo));
        ziweiView.setText(getString(R.string.love_ziwei_star, result.sZwFateInfo));
    }

    @Override
    protected void onDataLoaded(Serializable serializable)
    {
        showResult((CPersonalityResult) serializable);
    }


    @Override
    @Nullable
    public ShareContent createShareContent() {
        // Fate texts come from the loaded data, but the merit text is read from the screen, so the
        // share shows whatever is currently displayed there.
        return new PersonalityShare(((CPersonalityResult) data).sBzFateInfo,((CPersonalityResult) data).sZwFateInfo,meritText.getText().toString());
    }
}
