/*
 * Shows the house feng shui result for one door direction. start puts the direction into the
 * extras, and initData2 reads it back and builds a lookup table from the fengshui_gua_word string
 * array. setupContent inflates the result layout and caches its views. initAccount returns
 * HouseFortune.getData for the direction, and onDataLoaded casts that back to HouseFortune to fill
 * the texts and pick the direction image. showMessage writes one message resource into all five
 * text views instead.
 */
package com.Fendavel.UI.FengShui.Home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Fendavel.Entity.fortune.HouseFortune;
import com.Fendavel.UI.Base.FunctionActivity;
import com.Fendavel.UI.R;
import com.Fendavel.UI.resource.IconMapper;
import com.Fendavel.fortune.icon.IconPrefix;
import com.Fendavel.modules.share.detail.ShareContent;
import com.Fendavel.util.ActivityStack;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class HomeFengShuiResultActivity extends FunctionActivity {
    /**
     * Holds the direction from the intent; it is set in initData2 and used both as the
     * HouseFortune lookup key and inside the house title.
     */
    private String direction;
    private String houseFeature;

    private TextView houseDirectionText;
    private TextView liveTitleText;
    private TextView liveBirthdayText;
    private TextView moneyText;
    private TextView lostMoneyText;
    private ImageView houseDirectionImage;

    /**
     * Maps the part before the comma in each fengshui_gua_word entry to the part after it; filled
     * in initData2 and read when choosing the direction image.
     */
    private Map<String, String> directionGuaWords = new HashMap<>();

    public HomeFengShuiResultActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static void start(Context context, String direction) {
        Bundle args = new Bundle();
        args.putString("direction", direction);
        ActivityStack.startActivityWithExtrasFromContext(context, HomeFengShuiResultActivity.class, args);
    }

    /**
     * Every text view gets the same message, and the image is left unchanged.
     */
    @Override
    protected void showMessage(int msgRes) {
        houseDirectionText.setText(msgRes);
        liveBirthdayText.setText(msgRes);
        liveTitleText.setText(msgRes);
        moneyText.setText(msgRes);
        lostMoneyText.setText(msgRes);
    }

    @Override
    protected void setupContent(ViewGroup root) {
        LayoutInflater.from(root.getContext()).inflate(R.layout.astro_activity_fengshui_home_result, root, true);
        houseDirectionText = (TextView) root.findViewById(R.id.tv_house_direction);
        liveTitleText = (TextView) root.findViewById(R.id.tv_live_title);
        liveBirthdayText = (TextView) root.findViewById(R.id.tv_live_birthday);
        moneyText = (TextView) root.findViewById(R.id.tv_money_content);
        lostMoneyText = (TextView) root.findViewById(R.id.tv_lost_money_content);
        houseDirectionImage = (ImageView) root.findViewById(R.id.iv_house_direction);
    }

    /**
     * houseFeature is kept in a field as well as shown in the live title.
     */
    protected void showResult(HouseFortune fortune) {
        houseFeature = fortune.getHouseFeature();

        String fengshuiDirection = fortune.getDirectionTag();
        // One formatted title joins the fortune's direction tag with the raw direction string
        // taken from the intent.
        houseDirectionText.setText(getString(R.string.astro_fengshui_home_house_title, fengshuiDirection, direction));
        liveTitleText.setText(getString(R.string.astro_fengshui_home_live_title, houseFeature));
        liveBirthdayText.setText(getString(R.string.astro_fengshui_home_live_birthday,
                fortune.getMaleYearStr(), fortune.getFemaleYearStr()));

        moneyText.setText(fortune.getMoneyDesc());
        lostMoneyText.setText(fortune.getLostMoneyDesc());

        // The direction tag is translated through directionGuaWords before the icon lookup; a tag
        // with no entry passes null as the name.
        houseDirectionImage.setImageResource(IconMapper.getInstance().getDrawableId(IconPrefix.FENGSHUI_HOUSE_DIRECT_IMG, directionGuaWords.get(fengshuiDirection)));
    }

    @Override
    protected void onDataLoaded(Serializable data) {
        showResult((HouseFortune) data);
    }

    @Override
    protected Serializable initAccount() {
        return loadResult();
    }

    @Override
    protected int getBackgroundRes() {
        return R.drawable.astro_new_activity_bg;
    }

    @Override
    protected void initData2() {
        Intent intent = getIntent();
        // The assignment inside the condition stores the extra in direction as a side effect. A
        // missing intent or an empty extra calls finish, and the method still goes on to build the
        // map.
        if (intent == null || TextUtils.isEmpty(direction = intent.getStringExtra("direction"))) {
            finish();
        }
        String[] dictionIds = getResources().getStringArray(R.array.fengshui_gua_word);
        for (int i = 0; i < dictionIds.length; i++) {
            String value = dictionIds[i];
            // For an entry such as "a,b" the key is "a" and the value "b". An entry without a
            // comma makes saperates[1] throw ArrayIndexOutOfBoundsException, and a repeated key
            // keeps the later value.
            String[] saperates = value.split(",");
            directionGuaWords.put(saperates[0], saperates[1]);
        }
    }

    @Override
    protected int getTitleRes() {
        return R.string.astro_home_fengshui_result;
    }

    /**
     * Returns whatever HouseFortune.getData gives for the stored direction, so initData2 must have
     * set direction first.
     */
    protected HouseFortune loadResult() {
        return HouseFortune.getData(direction);
    }

    @Nullable
    @Override
    protected ShareContent createShareContent() {
        return null; // take no account of shareContent;
    }
}
