/*
 * Shows one year's fortune for the person passed as JSON, as the stem and branch texts of a
 * NameYearResult. initData2 sets the year to today's year and parses the person. Each load goes
 * through initAccount and fetchResult, which stamps the year into people before asking DataModule.
 * showConsumable then renders through showResult. The previous and next buttons shift the year and
 * call onLoadMore. showLoading refreshes the zodiac icon and title at once, so they change before
 * the data arrives.
 */
package com.Fendavel.UI;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Fendavel.Entity.Consumable;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.UI.Base.ConsumableActivity;
import com.Fendavel.common.state.annotation.SavedState;
import com.Fendavel.constant.CacheKeys;
import com.Fendavel.core.json.JsonUtils;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.data.DataModule;
import com.Fendavel.modules.data.localRequest.getName.NameYearResult;
import com.Fendavel.modules.share.detail.ShareContent;
import com.Fendavel.modules.share.name.NameYearCard;
import com.ralrazo.CommData.DateInfo;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

/**
 * 取名中的算流年,根据用户输入的名字性别返回此名字在该年的运势
 */
public class Logined_nameYearResult extends ConsumableActivity
{
    /**
     * The year being shown. Fetching, the zodiac icon, the title and the share card all read it.
     */
    @SavedState
    private int year;

    private TextView zodiacView = null;

    private TextView titleView2 = null;

    private TextView tgView = null;

    private TextView dzView = null;

    /**
     * Twelve icons indexed by (year - 4) % 12. For example, 1984 gives 1980 % 12 = 0, the first
     * entry, and 2024 gives 2020 % 12 = 4, the fifth.
     */
    private int[] zodiacIcons = new int[] { R.drawable.sx_icon_brown_shu, R.drawable.sx_icon_brown_niu, R.drawable.sx_icon_brown_hu,
                                            R.drawable.sx_icon_brown_tuzi, R.drawable.sx_icon_brown_long, R.drawable.sx_icon_brown_she,
                                            R.drawable.sx_icon_brown_ma, R.drawable.sx_icon_brown_yang, R.drawable.sx_icon_brown_hou,
                                            R.drawable.sx_icon_brown_ji, R.drawable.sx_icon_brown_gou, R.drawable.sx_icon_brown_zhu };

    public Logined_nameYearResult()
    {
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    /**
     * Updates only the icon and the year title; the result texts are filled by showResult.
     */
    private void updateZodiac()
    {
        int index = (year - 4) % 12;
        zodiacView.setCompoundDrawablesWithIntrinsicBounds(0, 0, zodiacIcons[index], 0);
        titleView2.setText(getString(R.string.astro_name_year_tip, year));
    }

    @Override
    protected int getTitleRes()
    {
        return R.string.astro_name_year;
    }

    @Override
    protected String getPayTitle()
    {
        return people.getSimpleName();
    }

    @Nullable
    @Override
    protected ShareContent createShareContent()
    {
        //返回结果分享内容
        int errorCode = ((NameYearResult) data).getErrorCode();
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
            // The card takes the on-screen title, the icon from the same year-to-index formula as
            // updateZodiac, and both result texts.
            return new NameYearCard(titleView2.getText().toString(),zodiacIcons[(year - 4) % 12],((NameYearResult) data).yeartg,((NameYearResult) data).yeardz);
        }
    }

    @Override
    protected void showMessage(int resId)
    {
        // Only the two result texts take the message; the icon and title still show the selected
        // year.
        tgView.setText(resId);
        dzView.setText(resId);
    }

    @Override
    protected void setupContent(ViewGroup viewGroup)
    {
        View view = LayoutInflater.from(this).inflate(R.layout.logined_nameyear_result, viewGroup);
        zodiacView = (TextView) view.findViewById(R.id.imgsx);
        titleView2 = (TextView) view.findViewById(R.id.tvYearTitle);
        tgView = (TextView) view.findViewById(R.id.tvTgInfo);
        dzView = (TextView) view.findViewById(R.id.tvDzInfo);
        ((TextView) view.findViewById(R.id.tvPre)).setOnClickListener(clickListener);
        ((TextView) view.findViewById(R.id.tvNext)).setOnClickListener(clickListener);
        setBuyButton(view.findViewById(R.id.tvPay));
    }

    /**
     * Calling updateZodiac here shows the new year's icon and title while its data is still
     * loading.
     */
    @Override
    protected void showLoading() {
        super.showLoading();
        updateZodiac();
    }

    protected NameYearResult fetchResult()
    {
        DataModule dataModule = ModuleProvider.getDataModule();
        // people is modified in place, so every fetch sends whatever year is currently selected.
        people.setYear(year);
        return dataModule.getDataByPeopleInfo(NameYearResult.class,people);
    }

    @Override
    protected Serializable initAccount()
    {
        return fetchResult();
    }

    @Override
    protected void showConsumable(Consumable consumable)
    {
        showResult((NameYearResult) consumable);
    }

    @Override
    protected void initData2()
    {
        // With no extras the screen finishes; otherwise the year starts at today's year, before
        // any fetch uses it.
        Bundle args = getIntent().getExtras();
        if (args == null)
        {
            showToastResource(R.string.error_post_data);
            finish();
        }
        else
        {
            year = DateInfo.getToday().getYear();
            people = JsonUtils.fromJson(PeopleInfo.class,args.getString(CacheKeys.peopleInfoKey));
        }
    }

    /**
     * Codes 2 and 4 have their own messages; any other non-zero code shows the general system
     * error.
     */
    protected void showResult(NameYearResult nameYearResult)
    {
        updateZodiac();

        int errorCode = nameYearResult.getErrorCode();
        switch (errorCode){
            case 0:
                tgView.setText(nameYearResult.yeartg);
                dzView.setText(nameYearResult.yeardz);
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

    /**
     * Registered only on the previous and next buttons. Each click moves the year by one and
     * reloads through onLoadMore.
     */
    private View.OnClickListener clickListener = new View.OnClickListener(){
        {
            if (Boolean.FALSE)
            {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onClick(View view)
        {
            int i = view.getId();
            if (i == R.id.tvPre)
            {
                year--;
            }
            else if (i == R.id.tvNext)
            {
                year++;
            }
            onLoadMore();
        }
    };


}
