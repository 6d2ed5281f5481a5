/*
 * Shows the compatibility result for a pair of names carried in one PeopleInfo. start packs that
 * PeopleInfo into the extras, and initData2 reads it back into the inherited people field,
 * finishing the screen if it is absent. setupContent binds the views and writes both names.
 * initAccount then loads a NameMatchingResult through fetchResult, and showConsumable hands it to
 * onDataLoaded, which picks the full layout or an error message by error code. showScores also
 * builds the NameMatchCard that createShareContent returns. A successful return for request 1005
 * sets rebuilt and reloads, so the next fetch passes true to NameMatchingResult.getData.
 */
package com.Fendavel.UI;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Fendavel.CustomClass.View.StarsScoreView;
import com.Fendavel.Entity.Consumable;
import com.Fendavel.Entity.NameMatchingResult;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.UI.Base.ConsumableActivity;
import com.Fendavel.constant.CacheKeys;
import com.Fendavel.modules.share.detail.ShareContent;
import com.Fendavel.modules.share.name.NameMatchCard;
import com.Fendavel.util.ActivityStack;
import com.Fendavel.util.StringUtils2;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

public class Logined_nameMatchingResult extends ConsumableActivity
{
    private StarsScoreView scoreView;
    private StarsScoreView bottomScoreView;
    private TextView maleNameText = null;
    private TextView femaleNameText = null;
    private TextView markText = null;
    private TextView problemText = null;
    private TextView adviseText = null;
    private TextView relationshipText = null;
    private TextView maleDetailText = null;
    private TextView femaleDetailText = null;
    private TextView maleFavourText = null;
    private TextView femaleFavourText = null;
    private TextView characterValueText = null;
    private TextView lotValueText = null;
    private TextView synthesizeRemarkText = null;
    private TextView hostRemarkText = null;

    private String indent = "    ";
    private NameMatchCard matchResult;

    /**
     * Passed to NameMatchingResult.getData on every fetch; it starts false, and only
     * onActivityResult sets it, to true. Being private, nothing else resets it, so every later
     * reload on this screen asks for a rebuilt result.
     */
    private boolean rebuilt = false;

    public Logined_nameMatchingResult()
    {
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    /**
     * The PeopleInfo travels as a Serializable under CacheKeys.peopleInfoKey, the same key
     * initData2 reads back.
     */
    public static void start(Activity context, PeopleInfo people)
    {
        Bundle bundle = new Bundle();
        bundle.putSerializable(CacheKeys.peopleInfoKey, people);
        ActivityStack.startActivityWithExtras(context, Logined_nameMatchingResult.class, bundle);
    }

    /**
     * The person name must hold both names separated by "|", male first, and must contain at least
     * one "|". Otherwise names[1] does not exist. Hyphens are stripped for display, so "A-B|C-D"
     * shows "AB" and "CD". The host remark view is always hidden here.
     */
    private void fillNames(PeopleInfo people)
    {
        String name = people.getPersonName();
        String[] names = name.split("\\|");
        maleNameText.setText(names[0].replace("-", ""));
        femaleNameText.setText(names[1].replace("-", ""));
        hostRemarkText.setVisibility(View.GONE);
    }

    /**
     * Female detail and favour views are shown again here because showMessage hides them on error
     * results.
     */
    private void showDetails(NameMatchingResult result)
    {
        maleDetailText.setText(formatText(result.manxg));
        femaleDetailText.setText(formatText(result.womanxg));
        maleFavourText.setText(formatText(result.manyf));
        femaleFavourText.setText(formatText(result.womanyf));

        showView(femaleDetailText);
        showView(femaleFavourText);
    }

    /**
     * When the text splits on "】" into exactly two parts, it adds a line break after the bracket,
     * indents the rest and appends two blank lines. For example, "【X】abc" becomes "【X】\n
     * abc\n\n". A text with no bracket, or one ending in the bracket, gives a single part, because
     * split drops trailing empty strings. It is then returned unchanged, as is anything
     * StringUtils2.isEmpty reports empty.
     */
    @NonNull
    private String formatText(String text)
    {
        if(!StringUtils2.isEmpty(text)){
            String temp[] = text.split("】");
            if (temp.length == 2){
                text = temp[0] + "】\n" + indent + temp[1] + "\n\n";
            }
        }
        return text;
    }

    private void showScores(NameMatchingResult result)
    {
        // The raw total score is shown as text, while the stars use half of it rounded up. For
        // example, a total of 7 gives ceil(3.5) = 4 stars.
        markText.setText(String.valueOf(result.zsnum));
        scoreView.setScore((int) Math.ceil(result.zsnum / 2.0F));

        String character = getString(R.string.match_character_matching_value) + result.xgnum + "\n" + getString(R.string.match_negative_value) + result.qdnum;
        String lot = getString(R.string.match_lot_matching_value) + result.yfnum;
        characterValueText.setText(character);
        lotValueText.setText(lot);

        String boyHitoType = indent + result.manfd + "\n" + indent + result.womanfd;
        String boyNature = indent + result.manwt + "\n" + indent + result.womanwt;
        String petSuggest = indent + result.manjy + "\n" + indent + result.womanjy;

        relationshipText.setText(boyHitoType);
        problemText.setText(boyNature);
        adviseText.setText(petSuggest);

        // The bottom stars are made visible again because showUnknown hides them for error
        // results.
        bottomScoreView.setVisibility(View.VISIBLE);
        bottomScoreView.setScore((int) Math.ceil(result.zsnum / 2.0F));
        String synthesize = indent + result.zsstr;
        synthesizeRemarkText.setText(synthesize);

        // The share card reads the names back from the text views, so fillNames must have run
        // before this; onDataLoaded calls it first.
        matchResult = new NameMatchCard(maleNameText.getText().toString(),femaleNameText.getText().toString(),result.zsnum,result.xgnum,result.qdnum,result.yfnum,synthesize);
    }

    /**
     * Used for every non-zero error code: "?" replaces each number, the top stars drop to zero and
     * the bottom stars are hidden.
     */
    private void showUnknown()
    {
        markText.setText("?");
        scoreView.setScore(0);

        String character = getString(R.string.match_character_matching_value) + "?\n" + getString(R.string.match_negative_value) + "?";
        String lot = getString(R.string.match_lot_matching_value) + "?";
        characterValueText.setText(character);
        lotValueText.setText(lot);

        bottomScoreView.setVisibility(View.GONE);
    }

    /**
     * The same message goes into every descriptive text, so the female detail and favour views are
     * hidden to avoid showing it twice. matchResult is left as it was, but createShareContent
     * never returns it for a non-zero error code.
     */
    @Override
    protected void showMessage(int resId)
    {
        problemText.setText(resId);
        adviseText.setText(resId);
        relationshipText.setText(resId);
        maleDetailText.setText(resId);
        femaleDetailText.setText(resId);
        maleFavourText.setText(resId);
        femaleFavourText.setText(resId);
        synthesizeRemarkText.setText(resId);

        goneView(femaleDetailText);
        goneView(femaleFavourText);
        showUnknown();
    }

    @Override
    protected void setupContent(ViewGroup viewGroup)
    {
        // Inflating with a non-null root attaches the layout to viewGroup and returns viewGroup.
        // Lookups through view or viewGroup therefore search the same tree.
        View view = LayoutInflater.from(this).inflate(R.layout.logined_namematching_result, viewGroup);

        //顶部的分数显示
        scoreView = (StarsScoreView) viewGroup.findViewById(R.id.ssv_score);
        //底部的分数显示
        bottomScoreView = (StarsScoreView) viewGroup.findViewById(R.id.ssv_score_bottom);
        maleNameText = (TextView) view.findViewById(R.id.tvName_male);
        femaleNameText = (TextView) view.findViewById(R.id.tvName_female);

        hostRemarkText = (TextView) view.findViewById(R.id.tvHostRemark);

        markText = (TextView) view.findViewById(R.id.tvMark);
        problemText = (TextView) view.findViewById(R.id.tvProblem);
        adviseText = (TextView) view.findViewById(R.id.tvAdvise);
        relationshipText = (TextView) view.findViewById(R.id.tvRelationship);

        maleDetailText = (TextView) view.findViewById(R.id.tvDetail_male);
        femaleDetailText = (TextView) view.findViewById(R.id.tvDetail_female);
        maleFavourText = (TextView) view.findViewById(R.id.tvFavour_male);
        femaleFavourText = (TextView) view.findViewById(R.id.tvFavour_female);

        synthesizeRemarkText = (TextView) view.findViewById(R.id.tvSynthesizeRemark);
        characterValueText = (TextView) view.findViewById(R.id.tvCharacterValue);
        lotValueText = (TextView) view.findViewById(R.id.tvLotValue);

        // The consume-all view is handed to the base class as the purchase button.
        setBuyButton(view.findViewById(R.id.tvConsumeAll));

        // Relies on people having been set by initData2 before content setup.
        fillNames(people);
    }

    protected NameMatchingResult fetchResult()
    {
        return NameMatchingResult.getData(people,rebuilt);
    }

    protected void onDataLoaded(NameMatchingResult result)
    {
        // Names are rewritten on every load so that showScores can read them when it builds the
        // share card.
        fillNames(people);

        int errorCode = result.getErrorCode();
        // Codes 2 and 4 have their own messages; any other non-zero code falls back to the general
        // system error message.
        switch (errorCode){
            case 0:
                showDetails(result);
                showScores(result);
                break;
            case 2:
                showMessage(R.string.error_familyname_exist_2);
                break;
            case 4:
                showMessage(R.string.error_yourname_nofind_4);
                break;
            default:
                showMessage(R.string.error_nametest_system_5);
                break;
        }
    }

    @Override
    protected Serializable initAccount()
    {
        return fetchResult();
    }

    @Override
    protected void showConsumable(Consumable consumable)
    {
        onDataLoaded((NameMatchingResult) consumable);
    }

    @Override
    protected void initData2()
    {
        Bundle args = getIntent().getExtras();
        if (args == null)
        {
            showToastResource(R.string.error_post_data);
            finish();
        }
        else
        {
            people = (PeopleInfo) args.getSerializable(CacheKeys.peopleInfoKey);
            if (people == null)
            {
                showToastResource(R.string.error_post_data);
                finish();
            }
        }
    }

    @Override
    protected int getTitleRes()
    {
        return R.string.match_result;
    }

    @Override
    protected String getPayTitle()
    {
        // The purchase title is both displayed names, trimmed, joined by the localized "and"
        // string.
        return maleNameText.getText().toString().trim() + getString(R.string.and) + femaleNameText.getText().toString().trim();
    }

    /**
     * Uses the same code-to-message mapping as onDataLoaded. On an error it shows a toast and
     * returns null, so there is nothing to share. On success it returns the card built in
     * showScores.
     */
    @Nullable
    @Override
    public ShareContent createShareContent()
    {
        //返回结果分享内容
        int errorCode = ((NameMatchingResult) data).getErrorCode();
        int errorMsgId = 0;
        switch (errorCode){
            case 0:
                break;
            case 2:
                errorMsgId = R.string.error_familyname_exist_2;
                break;
            case 4:
                errorMsgId = R.string.error_yourname_nofind_4;
                break;
            default:
                errorMsgId = R.string.error_nametest_system_5;
                break;
        }

        if (errorMsgId != 0){
            showToastResource(errorMsgId);
            return null;
        }else {
            return matchResult;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case 1005:
                    rebuilt = true;
                    // rebuilt is set before onLoadMore, so the reload's fetchResult already passes
                    // true.
                    onLoadMore();
                    break;
                default:
                    break;
            }
        }
    }
}
