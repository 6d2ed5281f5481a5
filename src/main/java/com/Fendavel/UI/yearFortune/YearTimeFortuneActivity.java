/*
 * Shows one year's fortune as a day-by-day list that opens scrolled to today, with the title
 * showing the chosen date and acting as a date picker. Data arrives through the base class:
 * createData builds a DateFortune for userInfo and yearText, and onDataLoaded hands it to
 * showFortune, which refills the list and title once per distinct fortune. Picking a date in the
 * loaded year scrolls to that day. Picking one in another year stores the new year in yearText and
 * calls onLoadMore.
 */
package com.Fendavel.UI.yearFortune;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.Fendavel.CustomClass.Adapter.BaseItemAdapter;
import com.Fendavel.CustomClass.Adapter.YearFortuneTimeAdapter;
import com.Fendavel.CustomClass.popup.DatePickerDialog;
import com.Fendavel.Entity.fortune2.BaseFortune;
import com.Fendavel.Entity.fortune2.DateFortune;
import com.Fendavel.UI.R;
import com.Fendavel.fortune.popup.PopupType;
import com.Fendavel.util.ActivityStack;
import com.Fendavel.util.CommonUtils;
import com.ralrazo.CommData.DateInfo;

import java.util.ArrayList;
import java.util.List;

public class YearTimeFortuneActivity extends BaseYearFortuneActivity<DateFortune, DateFortune.DateItem> {

    private final List<DateFortune.DateItem> fortuneDays = new ArrayList<>();

    private DatePickerDialog dateSelector;

    public static void launch(Context release) {
        ActivityStack.startActivityFromContext(release, YearTimeFortuneActivity.class);
    }

    /**
     * Wires the picker and title click only once; showFortune calls this after every new fortune,
     * and the null check keeps repeated calls from rebuilding the dialog.
     */
    private void buildLoadChain() {

        if (dateSelector == null) {
            dateSelector = new DatePickerDialog(YearTimeFortuneActivity.this);

            // Puts the expand icon on the title's right edge to show that the title opens the
            // picker.
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, new BitmapDrawable
                    (getResources(), BitmapFactory.decodeResource(getResources(), R.drawable
                            .icon_expansion_02)), null);
            int space = CommonUtils.getDimensionOffset(YearTimeFortuneActivity.this, R.dimen
                    .astro_big_space);
            titleView.setPadding(space, 0, space, 0);

            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dateSelector.setOkListener(dateClickListener);
                    String date = titleView.getText().toString();
                    // The title shows dot-separated dates, while DateInfo is built here from
                    // dashes, so "YYYY.MM.DD" becomes "YYYY-MM-DD" before parsing.
                    date = date.replaceAll("\\.", "-");
                    DateInfo dateInfo = new DateInfo(date);
                    // Records the year now shown so dateClickListener can tell whether the picked
                    // date needs a reload.
                    yearText = dateInfo.getYear() + "";
                    dateSelector.setDate(dateInfo);
                    dateSelector.show();
                }
            });
        }
    }

    private View.OnClickListener dateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dateSelector.cancel();
            DateInfo click = dateSelector.getSelectedDate();
            // Same year: the day is looked up in the loaded data instead of loading again.
            if (yearText.equals(click.getYear() + "")) {
                DateFortune.LocateFlag flag = ((DateFortune) data)
                        .getLocateFlag(click);
                // An unmatched day only shows a tip; the title and scroll below still use the
                // flag's index.
                if (!flag.isMatched()) {
                    showToastResource(R.string.astro_year_fortune_no_target_day_tips);
                }
                titleView.setText(click.getFormatDateStr()
                        .replaceAll("-", "."));
                // A zero offset puts the located day at the top of the list rather than anywhere
                // in view.
                recyclerView.scrollToPosition(flag.getIndex());
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset
                        (flag.getIndex(), 0);


            } else {
                // createData reads yearText, so the new year is stored before onLoadMore.
                yearText = click.getYear() + "";
                onLoadMore();
            }
        }
    };

    @Override
    protected void onDataLoaded(DateFortune fortune) {
        showFortune((DateFortune) fortune);
    }

    protected void showFortune(DateFortune fortune) {
        Object tag = titleView.getTag();
        // The tag holds the hashCode of the fortune last shown, so the same fortune delivered
        // again skips the clear, refill and scroll.
        if (tag == null || (fortune.hashCode() != (Integer) tag)) {
            super.onDataLoaded(fortune);

            fortuneDays.clear();
            fortuneDays.addAll(fortune.getDatas());

            // Today's index sets both the title text and the first scroll position.
            int todayIndex = fortune.getLocateFlag(DateInfo.getToday()).getIndex();
            DateFortune.DateItem item = fortuneDays.get(todayIndex);
            titleView.setText(item.getDate().replaceAll("-", "."));
            titleView.setTag(fortune.hashCode());
            recyclerView.scrollToPosition(todayIndex);
            buildLoadChain();
        }
    }

    @Override
    protected void initAccount() {
        // Account setup runs only while no fortune is loaded, so returning to a filled screen
        // keeps its data.
        if (data == null) {
            super.initAccount();
        }
    }

    @Override
    protected DateFortune createData() {
        return addMenuButton();
    }

    @Override
    protected BaseItemAdapter<DateFortune.DateItem> createAdapter() {
        return new YearFortuneTimeAdapter(this);
    }

    @Override
    protected PopupType createMenuType() {
        return PopupType.TYPE_WUXING;
    }

    /**
     * Builds the DateFortune from the current userInfo and yearText; createData delegates here.
     */
    protected DateFortune addMenuButton() {
        return DateFortune.getData(userInfo, yearText);
    }

}
