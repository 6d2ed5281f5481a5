/*
 * Builds one day's almanac card: a header with the lunar date, week text, day of month and tvGzDay
 * text, plus a container of collapsible ItemDayBookShrink sections. The constructor inflates the
 * layout and caches its views. setDateInfo and setYJCInfo fill the header, and setLjjDayInfo
 * either fills the star panel and rebuilds every section from an LjjDayInfo or clears them when
 * given null. getShareEntity reads text back from these views and from the fit/avoid section, so
 * it relies on setLjjDayInfo having been called with data first. Clicks on the tip label report
 * the header height to the listener.
 */
package com.Fendavel.CustomClass.View;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Fendavel.CustomClass.Item.ItemView.ItemDayBookShrink;
import com.Fendavel.Entity.LjjDayInfo;
import com.Fendavel.Entity.YjcInfo;
import com.Fendavel.UI.R;
import com.Fendavel.modules.share.detail.almanac.DailyBookShare;
import com.TortaRex.calendar.CalendarHelper;
import com.ralrazo.CommData.DateInfo;
import com.nd.sdp.imapp.fix.Hack;

public class LjjDayBookItemView extends LinearLayout implements View.OnClickListener {

    private OnTipInfoClickListener mOnListener;

    private LinearLayout firstView;
    private LinearLayout mShrinkContainer;
    private LinearLayout m_s28starpanel;
    private TextView tvNongLiDate, tvGzDay;
    private TextView tvWeekInfo, tvXinLi;
    private TextView tv28Star, tvGzDesc;
    private TextView tvLjjPeoInfo;

    private DateInfo m_dateInfo;

    private ItemDayBookShrink mFitOrNotThings;

    public LjjDayBookItemView(Context context, OnTipInfoClickListener listener) {
        super(context);
        this.mOnListener = listener;
        LayoutInflater.from(context).inflate(R.layout.ljjdaybookitem, this);
        // Gives setYJCInfo and isNextDayStart a value before setDateInfo is called; its day is
        // shown only if getDay() is above 0.
        m_dateInfo = new DateInfo();
        setCtrl();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private void hideLjjDay() {
        // Clears the sections and hides the star panel; the mFitOrNotThings field still points to
        // the last fit/avoid section, if one was built.
        tvLjjPeoInfo.setText(R.string.ljjdaybook_noselect);
        tvGzDay.setText("");
        tv28Star.setText("");
        mShrinkContainer.removeAllViews();
        m_s28starpanel.setVisibility(View.GONE);
    }

    private void setCtrl() {
        firstView = (LinearLayout) findViewById(R.id.first_view);
        mShrinkContainer = (LinearLayout) findViewById(R.id.ll_shrink_container);

        m_s28starpanel = (LinearLayout) findViewById(R.id.panel28star);
        tvNongLiDate = (TextView) findViewById(R.id.tv_nongli_date);
        tvGzDay = (TextView) findViewById(R.id.tv_gzday);

        tvWeekInfo = (TextView) findViewById(R.id.tv_week_info);
        tvXinLi = (TextView) findViewById(R.id.tv_xinli_day);

        tv28Star = (TextView) findViewById(R.id.tv_28star);
        tvLjjPeoInfo = (TextView) findViewById(R.id.ljjpeoinfo);
        tvGzDesc = (TextView) findViewById(R.id.tv_gzdesc);
        // Only this label gets a click listener, and onClick ignores every other id.
        findViewById(R.id.tv_tip_info).setOnClickListener(this);
    }

    private void showLjjDay(LjjDayInfo ljj) {
        tvLjjPeoInfo.setText(R.string.ljjdaybook_select);
        tvGzDay.setText(ljj.strGzDay);

        tv28Star.setText(ljj.str28Star);
        m_s28starpanel.setVisibility(View.VISIBLE);
        tvGzDesc.setText(ljj.strGzDesc);
        // Cleared first so that repeated calls replace the sections rather than stacking them.
        mShrinkContainer.removeAllViews();
        {
            // Sections are added in the order written below, which is their order on screen.
            ItemDayBookShrink contain1 = new ItemDayBookShrink(getContext()).display();
            contain1.setTitle(R.string.astro_book_item_jixiong_star);
            contain1.setFirstContent(ljj.strGoodStar);
            contain1.setSecondContent(ljj.strBadStar);
            mShrinkContainer.addView(contain1);
        }
        //good bad sx
        {
            ItemDayBookShrink contain4 = new ItemDayBookShrink(getContext()).display();
            contain4.setTitle(R.string.astro_book_item_good_bad_sx);
            contain4.setFirstTitle(R.string.astro_book_title_today_good_sx);
            contain4.setSecondTitle(R.string.astro_book_title_today_bad_sx);
            contain4.setFirstContent(ljj.strGoodSx);
            contain4.setSecondContent(ljj.strBadSx);
            mShrinkContainer.addView(contain4);
        }
        //daily tips
        {
            ItemDayBookShrink contain2 = new ItemDayBookShrink(getContext()).focusSecondTitle().contentUserDefaultColor().display();
            contain2.setTitle(R.string.astro_book_item_daily_tips);
            contain2.setFirstTitle(R.string.astro_book_title_football_tips);
            contain2.setSecondTitle(R.string.astro_book_title_money_tips);
            contain2.setFirstContent(ljj.strFootTip);
            contain2.setSecondContent(ljj.strMoneyTip);
            mShrinkContainer.addView(contain2);
        }
        //fit thing
        {
            // Kept in a field because getShareEntity reads its two contents.
            mFitOrNotThings = new ItemDayBookShrink(getContext());
            mFitOrNotThings.setTitle(R.string.astro_book_item_fit_things);
            mFitOrNotThings.setFirstContent(ljj.strYiThing);
            mFitOrNotThings.setSecondContent(ljj.strJiThing);
            mShrinkContainer.addView(mFitOrNotThings);
        }
        //zhu yi thing
        {
            ItemDayBookShrink contain5 = new ItemDayBookShrink(getContext()).contentUserDefaultColor();
            contain5.setTitle(R.string.astro_book_item_watch_things);
            contain5.setFirstContent(ljj.strZhuYiThing);
            mShrinkContainer.addView(contain5);
        }
        //good bad thing
        {
            ItemDayBookShrink contain = new ItemDayBookShrink(getContext()).contentUserDefaultColor();
            contain.setTitle(R.string.astro_book_item_good_bad_things);
            contain.setFirstContent(ljj.strGoodBadThing);
            mShrinkContainer.addView(contain);
        }
        //money direction
        {
            ItemDayBookShrink contain6 = new ItemDayBookShrink(getContext()).contentUserDefaultColor();
            contain6.setTitle(R.string.astro_book_item_money_xiong_direction);
            // Each direction is appended after its localized label and a colon.
            contain6.setFirstTitle(getContext().getString(R.string.astro_book_title_today_money_direct) + ":" + ljj.strGoodDirect);
            contain6.setSecondTitle(getContext().getString(R.string.astro_book_title_today_xiong_direct) + ":" + ljj.strBadDirect);
            contain6.setFirstContent(ljj.strGoodDirDesc);
            contain6.setSecondContent(ljj.strBadDirDesc);
            mShrinkContainer.addView(contain6);
        }
        //good luck things
        {
            ItemDayBookShrink contain6 = new ItemDayBookShrink(getContext()).contentUserDefaultColor();
            contain6.setTitle(R.string.astro_book_item_good_luck_things);
            contain6.setFirstContent(ljj.strLuckThing);
            mShrinkContainer.addView(contain6);
        }

        //jixiong hour
        {
            ItemDayBookShrink contain3 = new ItemDayBookShrink(getContext());
            contain3.setTitle(R.string.astro_book_item_jixiong_hour);
            contain3.setFirstTitle(R.string.astro_book_item_today_good_hour);
            contain3.setSecondTitle(R.string.astro_book_item_today_bad_hour);
            contain3.setFirstContent(ljj.strGoodHour);
            contain3.setSecondContent(ljj.strBadHour);
            mShrinkContainer.addView(contain3);
        }
    }

    public void closeAllView() {
        int childCount = mShrinkContainer.getChildCount();
        // Calls hide on each section; children of other types are skipped.
        for (int i = 0; i < childCount; i++) {
            View childAt = mShrinkContainer.getChildAt(i);
            if (childAt instanceof ItemDayBookShrink) {
                ((ItemDayBookShrink) childAt).hide();
            }
        }
    }

    public void setYJCInfo(YjcInfo info) {
        String str = info.getStrNoliInfo();
        // Keeps the text after the year character and one more character, so with the marker at
        // index 4 the header shows the string from index 6 on; without the marker the lunar text
        // is left unchanged.
        int fordex = str.indexOf("年");
        if (fordex != -1) {
            tvNongLiDate.setText(str.substring(fordex + 2));
        }

        tvWeekInfo.setText(info.getWeekOfYear());
        //set date day
        if (m_dateInfo != null && m_dateInfo.getDay() > 0) {
            // Set only for a positive day, so a default DateInfo leaves the earlier text in place.
            tvXinLi.setText(String.valueOf(m_dateInfo.getDay()));
        }
    }

    public void setLjjDayInfo(LjjDayInfo ljj) {
        if (ljj != null) {
            showLjjDay(ljj);
        } else {
            hideLjjDay();
        }
    }

    public void setDateInfo(DateInfo dateInfo) {
        m_dateInfo = dateInfo;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tip_info:
                // Height of the top header block, passed with lineNum 0.
                int height = firstView.getHeight();
                if (mOnListener != null) {
                    mOnListener.onTipInfoClick(0, height);
                }
                break;
            default:
                break;
        }
    }

    public interface OnTipInfoClickListener {
        void onTipInfoClick(int lineNum, int height);
    }

    @Nullable
    public DailyBookShare getShareEntity() {
        String date, lunarAndGz, star, yiji;
        date = m_dateInfo.getWordDateStr();
        // Two spaces separate the lunar date and the day text, and the trim below treats two empty
        // halves as empty.
        lunarAndGz = tvNongLiDate.getText().toString() + "  " + tvGzDay.getText().toString();
        star = tv28Star.getText().toString();
        //yiji
        yiji = mFitOrNotThings.getFirstContent() + "\n" + mFitOrNotThings.getSecondContent();
        // If any of the four parts is empty there is nothing to share, so null is returned before
        // the entity is built.
        if (TextUtils.isEmpty(date)) {
            return null;
        } else if (TextUtils.isEmpty(lunarAndGz.trim())) {
            return null;
        } else if (TextUtils.isEmpty(star)) {
            return null;
        } else if (TextUtils.isEmpty(yiji.trim())) {
            return null;
        }
        DailyBookShare info = new DailyBookShare(date, lunarAndGz,
                star, yiji);

        return info;
    }

    /**
     * True only when the shown date is the day before today, during hour 0. A shown date of the
     * 14th with today the 15th at 00:30 gives true, and so does the 31st with today the 1st.
     */
    public boolean isNextDayStart() {
        CalendarHelper helper = CalendarHelper.getInstance();
        DateInfo todayDateInfo = helper.getToday();
        return m_dateInfo != null
                && helper.toDayNumber(m_dateInfo) + 1 == helper.toDayNumber(todayDateInfo)
                && todayDateInfo.getHour() == 0;
    }
}
