/*
 * A header that inflates its own layout and fills five text fields from a BaseFortune each time
 * refreshView is called.
 */
package com.Fendavel.UI.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Fendavel.Entity.fortune2.BaseFortune;
import com.Fendavel.UI.R;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 年运详解的头部
 */
public class YearFortuneHeaderView extends LinearLayout {

    private TextView mUserBazi;
    private TextView mUserName;
    private TextView mUserSex;
    private TextView mBirthLunar;
    private TextView mBirthSolar;

    public YearFortuneHeaderView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public YearFortuneHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YearFortuneHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as root and attaching the result is what lets the findViewById
        // calls below find the child text views.
        LayoutInflater.from(context).inflate(R.layout.astro_year_fortune_header, this, true);

        mUserBazi = (TextView) findViewById(R.id.tv_bazi);
        mUserName = (TextView) findViewById(R.id.tv_user_name);
        mUserSex = (TextView) findViewById(R.id.tv_sex);
        mBirthLunar = (TextView) findViewById(R.id.tv_lunar);
        mBirthSolar = (TextView) findViewById(R.id.tv_solar);
    }


    /**
     * fortune and its user name must be non-null. Every hyphen is removed from the name, so "A-B"
     * shows as "AB". Appending "" turns the bazi value into a string for the format resource, and
     * a null value shows as "null".
     */
    public void refreshView(BaseFortune fortune) {
        mUserSex.setText(fortune.getUserSex());
        mUserName.setText(fortune.getUserName().replace("-", ""));
        mUserBazi.setText(getResources().getString(R.string.astro_year_fortune_bazi, fortune.getUserBazi() + ""));
        mBirthSolar.setText(fortune.getUserBirthSolar());
        mBirthLunar.setText(fortune.getUserBirthLunar());
    }
}
