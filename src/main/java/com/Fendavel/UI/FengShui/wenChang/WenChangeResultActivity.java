/*
 * Shows a Wenchang reading for the sex and birthday passed in the start extras, and returns
 * RESULT_OK to its caller when the user asks to test again. initData2 reads the extras and loads a
 * table that maps keys to image names from a string array. fetchResult builds a LuckFortune using
 * the year from the server config. showResult fills the basic fields, then rebuilds three lists:
 * seven direction notes with a direction picture after the second, thirteen luck tips, and two
 * bamboo notes. The fortune's direction text is the key used to find that picture.
 */
package com.Fendavel.UI.FengShui.wenChang;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Fendavel.Entity.VersionInfo;
import com.Fendavel.Entity.fortune.LuckFortune;
import com.Fendavel.UI.Base.FunctionActivity;
import com.Fendavel.UI.R;
import com.Fendavel.UI.customView.WenchangResultItemView;
import com.Fendavel.UI.resource.IconMapper;
import com.Fendavel.fortune.icon.IconPrefix;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.config.ConfigModule;
import com.Fendavel.modules.data.localRequest.SimpleDate;
import com.Fendavel.modules.share.detail.ShareContent;
import com.Fendavel.util.ActivityStack;
import com.Fendavel.util.CommonUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 文昌笔-显示结果
 */
public class WenChangeResultActivity extends FunctionActivity {
    private SimpleDate birthday;

    /**
     * The short sex string from the extras, compared with male_short in showResult to pick the
     * user icon.
     */
    private String sex;
    private ImageView userIconView;
    private TextView sexView;
    private TextView birthdayView;
    private TextView directionView;
    private TextView starView;
    private TextView studyView;
    /**
     * These three containers are emptied and refilled on each call to showResult.
     */
    private LinearLayout starContainer;
    private LinearLayout bambooContainer;
    private LinearLayout luckContainer;
    private TextView starTitleView;
    private TextView bambooTitleView;
    private TextView luckTitleView;

    /**
     * Started for a result so the caller gets RESULT_OK back from the test-again button. The
     * extras keys must match those read in initData2.
     */
    public static void start(Context context, String sex, SimpleDate birthday, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("sex", sex);
        bundle.putSerializable("birthday", birthday);
        ActivityStack.startActivityForResultWithExtrasFromContext(context, WenChangeResultActivity.class, requestCode, bundle);
    }

    // 文昌位对应的方位图片
    private final Map<String, String> directionImages = new HashMap<>();

    /**
     * Looks up key in directionImages, and a missing or empty value adds nothing. Otherwise it
     * inflates the picture layout into view and sets the images by name through IconMapper with
     * the Wenchang direction prefix.
     */
    private void addDirectionImages(String key, ViewGroup view) {
        String direction = directionImages.get(key);
        if (!TextUtils.isEmpty(direction)) {
            // The findViewById calls below search the whole container and take the first match.
            // This works only because the clearing in showResult leaves this as the sole picture
            // layout in it.
            LayoutInflater.from(this).inflate(R.layout.astro_view_wenchang_result_direction_img, view);
            ImageView directionView = (ImageView) view.findViewById(R.id.iv_img_show);
            ImageView compassView = (ImageView) view.findViewById(R.id.iv_direct);
            IconMapper mapper = IconMapper.getInstance();
            // A value containing '#' names two pictures. For "a#b", split gives "a" and "b", the
            // second ImageView is made visible, and the small compass is used. A value with a
            // single name uses the big compass.
            if (direction.contains("#")) {
                ImageView view2 = (ImageView) view.findViewById(R.id.iv_img_show_second);
                view2.setVisibility(View.VISIBLE);
                String[] split = direction.split("#");
                int id1 = mapper.getDrawableId(IconPrefix.FENGSHUI_WENCHANG_DIRECT_IMG, split[0]);
                int id2 = mapper.getDrawableId(IconPrefix.FENGSHUI_WENCHANG_DIRECT_IMG, split[1]);
                directionView.setImageResource(id1);
                view2.setImageResource(id2);
                compassView.setImageResource(R.drawable.astro_wenchang_img_show_compass_small);
            } else {
                directionView.setImageResource(mapper.getDrawableId(IconPrefix.FENGSHUI_WENCHANG_DIRECT_IMG, direction));
                compassView.setImageResource(R.drawable.astro_wenchang_img_show_compass_big);
            }
        }
    }

    private void loadDirectionImages() {
        // Each array entry has the form "key,value". For "x,y", x maps to y. Entries with no comma
        // or more than one split to a length other than 2 and are skipped, and a repeated key
        // keeps its last value.
        String[] values = getResources().getStringArray(R.array.wenchang_direct_show_array);
        for (String v : values) {
            String[] k = v.split(",");
            if (k.length == 2) {
                directionImages.put(k[0], k[1]);
            }
        }
    }

    @Override
    protected void initData2() {
        Intent intent = getIntent();
        // The do-while(false) lets break skip finish. finish runs when the intent or birthday is
        // null or sex is empty, and the image table is loaded in every case.
        do {
            if (null != intent) {
                birthday = (SimpleDate) intent.getSerializableExtra("birthday");
                if (null != birthday) {
                    sex = intent.getStringExtra("sex");
                    if (!TextUtils.isEmpty(sex)) {
                        break;
                    }
                }
            }
            finish();
        } while (false);
        // 加载几个方位图片
        loadDirectionImages();
    }


    @Override
    protected void setupContent(ViewGroup parent) {
        LayoutInflater.from(this).inflate(R.layout.astro_activity_fengshui_wen_chang_result, parent);
        userIconView = (ImageView) parent.findViewById(R.id.iv_user_icon);
        sexView = (TextView) parent.findViewById(R.id.tv_sex_content);
        birthdayView = (TextView) parent.findViewById(R.id.tv_birthday_content);
        directionView = (TextView) parent.findViewById(R.id.tv_direction_content);
        starView = (TextView) parent.findViewById(R.id.tv_star_content);
        studyView = (TextView) parent.findViewById(R.id.tv_study_feature);
        starContainer = (LinearLayout) parent.findViewById(R.id.ll_star_container);
        luckContainer = (LinearLayout) parent.findViewById(R.id.ll_luck_container);
        bambooContainer = (LinearLayout) parent.findViewById(R.id.ll_bamboo_container);
        starTitleView = (TextView) parent.findViewById(R.id.tv_star_title);
        luckTitleView = (TextView) parent.findViewById(R.id.tv_luck_title);
        bambooTitleView = (TextView) parent.findViewById(R.id.tv_bamboo_title);
        // Test again sets RESULT_OK and closes, leaving the caller to deal with new input.
        parent.findViewById(R.id.tv_test_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重新测试：返回上一级
                setResult(RESULT_OK);
                finish();
            }
        });
    }


    protected LuckFortune fetchResult(){
        // The fortune year comes from the server config and is turned into a string. Without a
        // config, null is returned.
        VersionInfo serverConfig = ModuleProvider.getConfigModule().getServerConfig(ConfigModule.ConfigSource.SERVER);
        if (null != serverConfig){
            return LuckFortune.getData(serverConfig.getYear()+"",birthday,sex);
        }
        return null;
    }


    protected void showResult(LuckFortune fortune) {
        // Compared with the same male_short string that the input screen passes for male. Any
        // other value gets the female icon.
        if (sex.equals(getString(R.string.male_short))) { // 男生
            userIconView.setImageResource(R.drawable.astro_wenchang_user_male);
        }else {  // 女生
            userIconView.setImageResource(R.drawable.astro_wenchang_user_female);
        }
        // 基本信息
        sexView.setText(sex);
        // The solar and lunar birthdays share one text view, on two lines.
        birthdayView.setText(fortune.getSolarBirthday() + "\n" + fortune.getLunarBirthday());
        String direction = fortune.getDirection();
        directionView.setText(direction);
        starView.setText(getString(R.string.astro_fengshui_wenchang_day_info, fortune.getTgWx(), fortune.getWcWx()));
        studyView.setText(fortune.getStudyFeature());
        // The direction text is reused in the stars title and, below, as the key for the direction
        // picture.
        starTitleView.setText(getString(R.string.astro_fengshui_wenchang_stars_title, direction));
        bambooTitleView.setText(fortune.getYearStarDirection());
        luckTitleView.setText(getString(R.string.astro_fengshui_wenchang_luck_title, fortune.getWcWx()));
        // Cleared first so that a repeated showResult does not append duplicate rows or a second
        // picture layout.
        starContainer.removeAllViews();
        luckContainer.removeAllViews();
        bambooContainer.removeAllViews();
        // 文昌位参数列表以及旺气提点
        starContainer.addView(new WenchangResultItemView(this, R.drawable.astro_wenchang_stress_point, fortune.getDirectInfo1()));
        starContainer.addView(new WenchangResultItemView(this, R.drawable.astro_wenchang_stress_point, fortune.getDirectInfo2()));
        // Placed between the second and third direction notes, so it appears inside the note list
        // rather than at its end.
        addDirectionImages(direction, starContainer); // 需要添加一张图片
        starContainer.addView(new WenchangResultItemView(this, R.drawable.astro_wenchang_stress_point, fortune.getDirectInfo3()));
        starContainer.addView(new WenchangResultItemView(this, R.drawable.astro_wenchang_stress_point, fortune.getDirectInfo4()));
        starContainer.addView(new WenchangResultItemView(this, R.drawable.astro_wenchang_stress_point, fortune.getDirectInfo5()));
        starContainer.addView(new WenchangResultItemView(this, R.drawable.astro_wenchang_stress_point, fortune.getDirectInfo6()));
        starContainer.addView(new WenchangResultItemView(this, R.drawable.astro_wenchang_stress_point, fortune.getDirectInfo7()));

        // 化煞开运buff 共13个
        luckContainer.addView(new WenchangResultItemView(this, R.drawable.astro_wenchang_stress_color, getString(R.string.astro_wenchang_luck_color, fortune.getLuckColor())));
        // Each luck row pairs its own icon with a resource string formatted with one fortune
        // value. Together with the colour row above, there are thirteen rows.
        luckContainer.addView(new WenchangResultItemView(this, R.drawable.astro_wenchang_stress_number, getString(R.string.astro_wenchang_luck_number, fortune.getLuckNumber())));
        luckContainer.addView(new WenchangResultItemView(this, R.drawable.astro_wenchang_stress_fruit, getString(R.string.astro_wenchang_luck_fruit, fortune.getLuckFruit())));
        luckContainer.addView(new WenchangResultItemView(this, R.drawable.astro_wenchang_stress_drink, getString(R.string.astro_wenchang_luck_drink, fortune.getLuckDrink())));
        luckContainer.addView(new WenchangResultItemView(this, R.drawable.astro_wenchang_stress_food, getString(R.string.astro_wenchang_luck_food, fortune.getLuckFood())));
        luckContainer.addView(new WenchangResultItemView(this, R.drawable.astro_wenchang_stress_sport, getString(R.string.astro_wenchang_luck_sport, fortune.getLuckSport())));
        luckContainer.addView(new WenchangResultItemView(this, R.drawable.astro_wenchang_stress_teacher, getString(R.string.astro_wenchang_luck_teacher, fortune.getLuckTeacher())));
        luckContainer.addView(new WenchangResultItemView(this, R.drawable.astro_wenchang_stress_bad_teacher, getString(R.string.astro_wenchang_bad_teacher, fortune.getBadTeacher())));
        luckContainer.addView(new WenchangResultItemView(this, R.drawable.astro_wenchang_stress_decoration, getString(R.string.astro_wenchang_luck_decoration, fortune.getLuckDecoration())));
        luckContainer.addView(new WenchangResultItemView(this, R.drawable.astro_wenchang_stress_dessert, getString(R.string.astro_wenchang_luck_dessert, fortune.getLuckDessert())));
        luckContainer.addView(new WenchangResultItemView(this, R.drawable.astro_wenchang_stress_time, getString(R.string.astro_wenchang_luck_time, fortune.getLuckTime())));
        luckContainer.addView(new WenchangResultItemView(this, R.drawable.astro_wenchang_stress_reduce_pressure, getString(R.string.astro_wenchang_reduce_pressure, fortune.getReducePressureTips())));
        luckContainer.addView(new WenchangResultItemView(this, R.drawable.astro_wenchang_stress_study, getString(R.string.astro_wenchang_school_tips, fortune.getSchoolTips())));

        // 文昌竹助运提点
        bambooContainer.addView(new WenchangResultItemView(this, R.drawable.astro_wenchang_stress_bamboo, fortune.getYearStarNote1()));
        // The bamboo list holds two year-star notes, each with the bamboo icon.
        bambooContainer.addView(new WenchangResultItemView(this, R.drawable.astro_wenchang_stress_bamboo, fortune.getYearStarNote2()));
    }


    /**
     * Writes the message into the seven text views. The sex view, user icon and containers are
     * left as they are.
     */
    @Override
    protected void showMessage(int resId) {
        birthdayView.setText(resId);
        directionView.setText(resId);
        starView.setText(resId);
        studyView.setText(resId);
        starTitleView.setText(resId);
        bambooTitleView.setText(resId);
        luckTitleView.setText(resId);
    }

    @Override
    protected void onDataLoaded(Serializable resultData) {
        // Cast to LuckFortune, the type initAccount returns through fetchResult.
        LuckFortune fortune = (LuckFortune)resultData;
        showResult(fortune);
    }

    /**
     * Returns the fetched fortune, which is null when no server config is available.
     */
    @Override
    protected Serializable initAccount() {
        return fetchResult();
    }

    /**
     * Returns null, so this screen gives the base class no share content.
     */
    @Nullable
    @Override
    protected ShareContent createShareContent() {
        return null;
    }

    /**
     * The top padding is read from a dimension resource through CommonUtils.
     */
    @Override
    protected int getContentPaddingTop() {
        return CommonUtils.getDimensionOffset(this, R.dimen.astro_activity_top_margin);
    }

    @Override
    protected int getTitleRes() {
        return R.string.astro_wenchang_bit;
    }

    @Override
    protected int getBackgroundRes() {
        return R.drawable.astro_new_activity_bg;
    }
}
