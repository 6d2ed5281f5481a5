/*
 * Home-screen item that, for the current person, shows an auspicious two-hour period of the day
 * and a direction text. getDataBackground loads ScjxHours for the person and date. doOnSuccess
 * passes it to initHourTable, doOnFailed shows a failure text, and preRefresh shows a querying
 * state in tvZJHour and tvZJTime. A click on the underlined mHourLuck opens PeopleScjx, while a
 * click on the item itself opens ZjGroupView.
 */
package com.Fendavel.CustomClass.Item.PeopleMainItem;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.Entity.ScjxHours;
import com.Fendavel.Entity.YjcInfo;
import com.Fendavel.UI.PeopleScjx;
import com.Fendavel.UI.R;
import com.Fendavel.UI.ZjGroupView;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.util.ActivityStack;
import com.Fendavel.util.CalendarUtil;
import com.TortaRex.manager.CalendarManager;
import com.ralrazo.CommData.DateInfo;

public class ItemMainZJFunction extends AbsPeopleChangeFunction<ScjxHours> {

    private TextView tvZJHour;
    private TextView tvZJTime;
    public TextView mHourLuck;

    public ItemMainZJFunction(Context context) {
        super(context, context.getString(R.string.astro_people_main_zj));
    }

    /**
     * Picks the first period marked 吉 at or after the current one, else the nearest one before it.
     * Then it shows the second character of that period's stgdz and its time range. vecScJx needs
     * at least 12 entries, or get throws. If no period matches, both texts end up empty.
     */
    private void initHourTable(ScjxHours scjxHours) {
        if (scjxHours.isConsumed()) {
            // Index of the current two-hour period (0 = 23:00~0:59)
            DateInfo cur = CalendarUtil.getCurrentDate();
            // Maps the hour to a period index: hour 5 gives ceil(2.5)=3, and hour 0 gives 0. Hour
            // 23 gives 12, which wraps to 0 below.
            double d = Math.ceil(cur.hour / 2d);
            int pos = (int) d;
            if (pos == 12) pos = 0;

            String hour = "";
            String time = "";
            boolean find = false;
            int i = pos;
            // First search forward from the current period for an auspicious one
            for (; i < 12; i++) {
                ScjxHours.ScjxHourItem scjxHourItem = scjxHours.vecScJx.get(i);
                if (scjxHourItem.sgood.equals("吉")) {
                    hour = scjxHourItem.stgdz.substring(1, 2);
                    // Builds the period label: i=0 gives "23:00~0:59", and i=4 gives 7 and 8, so
                    // "7:00~8:59".
                    time = (i == 0 ? 23 : i * 2 - 1) + ":" + "00~" + (i * 2) + ":" + "59";
                    find = true;
                    break;
                }
            }
            // Otherwise search backward
            if (!find) {
                // Restarts at pos, so the current period is checked again; it has already failed
                // the test, so only earlier periods can match.
                for (i = pos; i >= 0; i--) {
                    ScjxHours.ScjxHourItem scjxHourItem = scjxHours.vecScJx.get(i);
                    if (scjxHourItem.sgood.equals("吉")) {
                        hour = scjxHourItem.stgdz.substring(1, 2);
                        time = (i == 0 ? 23 : i * 2 - 1) + ":" + "00~" + (i * 2) + ":" + "59";
                        break;
                    }
                }
            }

            tvZJHour.setText(hour);
            tvZJTime.setText(time);
        } else {
            tvZJHour.setText("");
            // Data not marked consumed shows a fixed status text and no hour.
            tvZJTime.setText("未消费");
        }
    }

    @Override
    protected void doOnFailed(Throwable throwable) {
        tvZJHour.setText("");
        tvZJTime.setText(R.string.astro_common_querying_fail);
    }

    @Override
    protected void doOnSuccess(ScjxHours scjxHours) {
        initHourTable(scjxHours);
    }

    @Override
    protected ScjxHours getDataBackground(PeopleInfo people) {
        DateInfo today = CalendarUtil.getCurrentDate();
        // After 23:00 the data of the following day is used
        if (today.hour == 23 && today.minute > 0) {
            // The return value is ignored, so the shift relies on addDays changing the passed
            // DateInfo itself.
            CalendarUtil.addDays(1, today);
        }
        return ModuleProvider.getDataModule().getData(ScjxHours.class, people, today);
    }

    @Override
    protected int getResetPaddingLeft(int paddingLeft) {
        // Sets mHourLuck's top padding to a tenth of the value and its right padding to the value
        // itself: 40 gives top 4 and right 40. mHourLuck must already be set by initView.
        mHourLuck.setPadding(0, paddingLeft / 10, paddingLeft, 0);
        return super.getResetPaddingLeft(paddingLeft);
    }

    @Override
    protected View initView(final Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.astro_item_main_zj, parent);
        tvZJHour = (TextView) view.findViewById(R.id.tvZjHour);
        tvZJTime = (TextView) view.findViewById(R.id.tvZjTime);

        TextView tvDirect = (TextView) view.findViewById(R.id.tvDirect);
        DateInfo today = CalendarUtil.getCurrentDate();
        YjcInfo yjcInfo = new YjcInfo();
        // The direction text is filled once at inflation from today's YjcInfo and is not reloaded
        // by later refreshes.
        CalendarManager.getInstance(context).getDataSource().fillDayInfo(today, yjcInfo);
        tvDirect.setText(yjcInfo.getStrCaiShen());

        mHourLuck = (TextView) view.findViewById(R.id.tv_hour_luck);
        // setFlags replaces the paint flags with the underline flag alone.
        mHourLuck.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mHourLuck.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.startActivityFromContext(context, PeopleScjx.class);
            }
        });

        return view;
    }

    @Override
    protected void onClickAction(Context context) {
        ActivityStack.startActivityFromContext(context, ZjGroupView.class);
    }

    @Override
    protected void preRefresh(PeopleInfo people) {
        tvZJHour.setText("");
        tvZJTime.setText(R.string.astro_common_querying);
    }
}
