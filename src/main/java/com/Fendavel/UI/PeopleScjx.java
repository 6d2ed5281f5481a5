/*
 * Shows a person's week of daily luck and twelve two-hour readings for a selected day, with the
 * hour details hidden until that day's data is marked consumed. buildDayCache loads the hour data
 * for dateInfo and, unless useCachedLuck is set, the luck for the week containing it, into a
 * DayCache. applyDayCache files that cache in dayCaches under the formatted date. It then fills
 * the seven day pans, which also sets dayBranch, before the twelve hour pans, and shows either the
 * details or a pay prompt. Tapping a day switches dateInfo and reuses or loads its cache. Tapping
 * an hour shows its details only for a consumed day.
 */
package com.Fendavel.UI;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Fendavel.CustomClass.Item.ItemView.ItemScJxPan;
import com.Fendavel.Entity.CompositConsumable;
import com.Fendavel.Entity.Consumable;
import com.Fendavel.Entity.ScjxHours;
import com.Fendavel.Entity.WeeklyLuck;
import com.Fendavel.UI.Base.ConsumableActivity;
import com.Fendavel.Widget.UpdateService;
import com.Fendavel.tools.json.annotation.Cached;
import com.Fendavel.common.state.annotation.SavedState;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.share.detail.ShareContent;
import com.Fendavel.modules.share.fortune.HourLuckShare;
import com.Fendavel.util.CalendarUtil;
import com.ralrazo.CommData.DateInfo;
import com.TortaRex.calendar.CalendarHelper;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PeopleScjx extends ConsumableActivity {
    private TextView tsInfo;
    private TextView dlInfo;
    private TextView rhInfo;
    private TextView tzInfo;
    private TextView cuHourInfo;
    private TextView hwInfo;
    private TextView ysInfo;
    private TextView adviceInfo;
    private TextView gupiaoInfo;
    private TextView gupiaoluckInfo;
    private HorizontalScrollView hourPad;
    /**
     * Names from the scjx string array, indexed by an hour's position counted from the day's
     * branch offset; loaded in setupContent before any fill runs.
     */
    private List<String> branchNames;
    /**
     * Branch of the selected day, set by fillDays; it stays empty until a filled week contains the
     * selected day.
     */
    private String dayBranch = "";
    /**
     * When true, buildDayCache reuses weeklyLuck instead of loading the week again.
     */
    private boolean useCachedLuck = false;
    private WeeklyLuck weeklyLuck;
    @SavedState
    private Map<String, DayCache> dayCaches = new HashMap();
    @SavedState
    private DateInfo dateInfo;
    private LinearLayout dayContainer;
    private LinearLayout hourContainer;
    /**
     * Pans currently highlighted; each click listener clears the old highlight before replacing
     * the reference.
     */
    private ItemScJxPan focusedHourPan;
    private ItemScJxPan focusedDayPan;
    private View.OnClickListener hourClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            data = dayCaches.get(dateInfo.getFormatDateStr());

            // Hour details stay locked when the selected day has no cache yet or its hour data is
            // not consumed.
            if (data == null || !((DayCache) data).consumableData.isConsumed()) {
                showToastResource(R.string.pay_dayscjx_nopay);
                return;
            }

            ItemScJxPan hourPan = (ItemScJxPan) view;
            int hourIndex = ((HourTag) view.getTag()).index;
            // Converts the pan position into an offset from the day's branch, wrapped into 0..11;
            // for example, with dayBranch 卯 (offset 2), pan 0 gives 0 - 2 = -2, then 10.
            int yi = hourIndex - branchToHourIndex(dayBranch);
            yi = yi < 0 ? yi + 12 : yi;
            ScjxHours.ScjxHourItem hourItem = ((HourTag) view.getTag()).hourItem;
            focusedHourPan.focusDate(false);
            focusedHourPan = hourPan;
            showHourDetail(hourItem, yi);
        }
    };
    private View.OnClickListener dayClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            dateInfo = ((WeeklyLuck.ScjxDayItem) view.getTag()).getDateInfo();
            data = dayCaches.get(dateInfo.getFormatDateStr());
            focusedDayPan.focusDate(false);
            focusedDayPan = (ItemScJxPan) view;

            // With no cached data for the tapped day, a load is started and the week already shown
            // is reused through useCachedLuck; otherwise the cached DayCache is shown again.
            if (data == null) {
                useCachedLuck = true;
                onLoadMore();
            } else {
                onDataLoaded((Consumable) data);
            }
        }
    };

    /**
     * Fills every detail field from the hour item, then the combined hour line; index is the
     * branch offset computed by the callers.
     */
    private void showHourDetail(ScjxHours.ScjxHourItem item, int index) {
        focusedHourPan.focusDate(true);
        tsInfo.setText(item.stime);
        dlInfo.setText(item.sdipang);
        rhInfo.setText(item.sliuqin);
        this.tzInfo.setText(item.sspec);
        hwInfo.setText(item.sthing);
        ysInfo.setText(item.sresult);
        adviceInfo.setText(item.sadvice);
        gupiaoInfo.setText(item.sgupiaoresult);
        gupiaoluckInfo.setText(item.sgupiaoluck);

        if (index >= 0) {
            String msg;

            // Offsets 0, 1, 4, 5, 7 and 10 are labelled 吉 and all other offsets 凶.
            switch (index) {
                case 0:
                case 1:
                case 4:
                case 5:
                case 7:
                case 10:
                    msg = "黄历时辰(" + this.branchNames.get(index) + " 吉)";
                    break;

                default:
                    msg = "黄历时辰(" + this.branchNames.get(index) + " 凶)";
                    break;
            }

            msg += " 个人时辰(" + item.sgood + ")";
            this.cuHourInfo.setText(msg);
        }
    }

    /**
     * Labels and tags all twelve hour pans and highlights the pan for the current clock time, not
     * for the selected day. hours.vecScJx must hold at least as many items as there are pans.
     */
    private void fillHours(ScjxHours hours) {
        // Local variable holding the current time; it hides the dateInfo field inside this method.
        DateInfo dateInfo = CalendarUtil.getCurrentDate();
        // Two-hour slots: hour 0 gives 0, hours 1 and 2 give 1, hour 22 gives 11, and hour 23
        // gives ceil(11.5) = 12, which wraps to pan 0.
        int i = (int) Math.ceil(dateInfo.hour / 2.0D);
        if (i == 12) {
            i = 0;
        }

        int pos = 0;
        int scrollX = 0;

        // From 9:00 through 23:00 the strip starts five pans in; at 23:01 and later it starts at
        // pan 0, which the wrap above highlights.
        if (dateInfo.hour >= 9 && (dateInfo.hour != 23 || dateInfo.minute <= 0)) {
            pos = 5;
        }

        int idx = branchToHourIndex(this.dayBranch);

        for (int k = 0; k < this.hourContainer.getChildCount(); ++k) {
            ItemScJxPan hourPan = (ItemScJxPan) this.hourContainer.getChildAt(k);
            // The scroll offset is recomputed on every pass, so the last pan's width times pos is
            // what gets used.
            scrollX = hourPan.getWidth() * pos;

            int index = k - idx;
            index = index < 0 ? index + 12 : index;
            ScjxHours.ScjxHourItem hourItem = hours.vecScJx.get(k);

            hourPan.showFlag(k == i);
            hourPan.focusDate(k == i);

            // Only the current slot's pan becomes focusedHourPan and gets its details shown, so
            // hourClickListener always has a pan to unfocus.
            if (k == i) {
                focusedHourPan = hourPan;
                showHourDetail(hourItem, index);
            }

            hourPan.setDate(hourItem.shour);
            hourPan.setGanZhi(hourItem.stgdz);
            hourPan.setShiShen(hourItem.sshishen);
            hourPan.setZiWei(this.branchNames.get(index));

            HourTag tag = new HourTag();
            tag.index = k;
            tag.hourItem = hourItem;

            hourPan.setTag(tag);
            hourPan.setOnClickListener(this.hourClickListener);
        }

        this.hourPad.scrollTo(scrollX, 0);
    }

    /**
     * Fills the seven day pans from luck.vecJxValue, flags today's pan and records the branch of
     * the selected day.
     */
    private void fillDays(WeeklyLuck luck) {
        DateInfo dateInfo = DateInfo.getToday();

        for (int i = 0; i < this.dayContainer.getChildCount(); ++i) {
            ItemScJxPan daypan = (ItemScJxPan) this.dayContainer.getChildAt(i);
            WeeklyLuck.ScjxDayItem item = luck.vecJxValue.get(i);

            boolean isCur = dateInfo.getDayString().equals(item.getDateInfo().getDayString());

            if (this.dateInfo.getDayString().equals(item.getDateInfo().getDayString())) {
                // The branch is everything after the first character of sTgDz.
                dayBranch = item.sTgDz.substring(1);
                // From 23:01 on the hours are the next day's (buildDayCache), so their gods
                // follow the next branch.
                if (this.dateInfo.hour == 23 && this.dateInfo.minute > 0) {
                    List<String> branches = Arrays.asList(CalendarHelper.DI_ZHI_NAMES);
                    dayBranch = branches.get((branches.indexOf(dayBranch) + 1) % 12);
                }
            }

            daypan.showFlag(isCur);
            // On the first fill, today's pan takes the focus; later fills keep the pan chosen by
            // dayClickListener highlighted.
            if (focusedDayPan == null) {
                daypan.focusDate(isCur);

                if (isCur)
                    focusedDayPan = daypan;
            } else {
                focusedDayPan.focusDate(true);
            }

            // The label is sTgDz, a dot, then weekName without its first character.
            daypan.setDate(item.sTgDz + "." + item.weekName.substring(1));
            daypan.setShiShen(item.sLiuQin);
            daypan.setZiWei(item.sZwStar);
            daypan.setTag(item);
            daypan.setOnClickListener(this.dayClickListener);
        }
    }


    /**
     * Header lines: current user name with dashes removed, sex and an optional demo mark, then
     * today's lunar and solar dates. The header is hidden when no person is set.
     */
    private void showHeader(View view) {
        TextView hearder = (TextView) view.findViewById(R.id.tv_header);

        if (this.people != null) {
            String userInfo = this.getString(R.string.other_current_user) + people.sPersonName.replace("-", "") + "　" + people.sSex;

            if (this.people.isDemo())
                userInfo += this.getResources().getString(R.string.other_demo);

            DateInfo dateInfo = DateInfo.getToday();
            String lunarInfo = this.getString(R.string.lunar) + "　" + CalendarUtil.getLunarYearMonthDay(dateInfo);
            String solarInfo = this.getString(R.string.solar) + "　" + CalendarUtil.formatDate(dateInfo);
            userInfo += "\n" + lunarInfo + "\n" + solarInfo;
            hearder.setText(userInfo);
        } else {
            hearder.setVisibility(View.GONE);
        }
    }

    // Offset of the day's earthly branch within the hour list
    private int branchToHourIndex(String branch) {
        // 子 and 午 keep this 8. An unmatched branch, including dayBranch before the selected day
        // was found, falls to 0.
        int idx = 8;
        // Opposite branches share an offset; for example, 卯 and 酉 give 2, so hour pan 2 gets
        // branchNames entry 0.
        switch (branch) {
            case "子":
            case "午":
                break;
            case "卯":
            case "酉":
                idx = 2;
                break;

            case "寅":
            case "申":
                idx = 0;
                break;

            case "巳":
            case "亥":
                idx = 6;
                break;

            case "辰":
            case "戌":
                idx = 4;
                break;

            case "丑":
            case "未":
                idx = 10;
                break;

            default:
                idx = 0;
                break;
        }
        return idx;
    }

    @Override
    protected void showMessage(int id) {
        this.tsInfo.setText("");
        this.dlInfo.setText("");
        this.rhInfo.setText("");
        this.tzInfo.setText("");
        this.hwInfo.setText(id);
        this.ysInfo.setText(id);
        this.adviceInfo.setText(id);
        this.gupiaoInfo.setText(id);
        this.gupiaoluckInfo.setText(id);
        this.cuHourInfo.setText(id);
    }

    @Override
    protected void setupContent(ViewGroup container) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflating with a non-null root attaches the layout, so the activity-level lookups below
        // find the day and hour containers.
        View view = inflater.inflate(R.layout.peoplescjx, container);

        setBuyButton(view.findViewById(R.id.tvConsumeTotal));
        tsInfo = (TextView) view.findViewById(R.id.tvTsInfo);
        dlInfo = (TextView) view.findViewById(R.id.tvDlInfo);
        rhInfo = (TextView) view.findViewById(R.id.tvRhInfo);
        tzInfo = (TextView) view.findViewById(R.id.tvTzInfo);
        cuHourInfo = (TextView) view.findViewById(R.id.tvCuHourInfo);
        hwInfo = (TextView) view.findViewById(R.id.tvHwInfo);
        ysInfo = (TextView) view.findViewById(R.id.tvYsInfo);
        adviceInfo = (TextView) view.findViewById(R.id.tvAdviceInfo);
        gupiaoInfo = (TextView) view.findViewById(R.id.tvGupiaoInfo);
        gupiaoluckInfo = (TextView) view.findViewById(R.id.tvGupiaoluckInfo);
        hourPad = (HorizontalScrollView) view.findViewById(R.id.frmhourpad);
        dayContainer = (LinearLayout) findViewById(R.id.ll_day_container);
        hourContainer = (LinearLayout) findViewById(R.id.ll_hour_container);

        // The pans must exist before any fill runs, since fillDays and fillHours index the
        // containers' children.
        createHourPans();

        this.branchNames = Arrays.asList(getResources().getStringArray(R.array.scjx));

        showHeader(view);
    }

    /**
     * Stores the cache only the first time a date is seen and stamps it with a copy of the
     * selected date. onActivityResult relies on that stamp to match caches by month.
     */
    protected void applyDayCache(DayCache dayCache) {
        if (!this.dayCaches.containsKey(dateInfo.getFormatDateStr())) {
            dayCaches.put(dateInfo.getFormatDateStr(), dayCache);
            dayCache.mDateInfo = dateInfo.copy();
        }

        if (dayCache.mWeeklyLuck != null)
            fillDays(dayCache.mWeeklyLuck);

        // Hour pans are filled even when unpaid, so labels and highlights show before payment.
        fillHours(dayCache.consumableData);

        if (dayCache.consumableData.isConsumed()) {
            goneView(buyButton);
            UpdateService.notifyHostChanged(this);
        } else {
            // Only the month number is compared with today's, not the year.
            if (dateInfo.getMonth() != DateInfo.getToday().getMonth()) {
                showToastResource(R.string.pay_dayscjx_nopay2);
            }

            // Runs after fillHours so the pay prompt replaces the details just filled in.
            showMessage(R.string.astro_common_pay_for_detail);
            showView(buyButton);
        }
    }

    @Override
    protected Serializable initAccount() {
        // Builds the cache for the current dateInfo and useCachedLuck state.
        return buildDayCache();
    }

    @Override
    protected void showConsumable(Consumable consumable) {
        applyDayCache((DayCache) consumable);
    }

    @Override
    protected void initData2() {
        super.initData2();
        // Selection starts at today; the base setup runs first.
        this.dateInfo = DateInfo.getToday();
    }

    @Override
    protected int getTitleRes() {
        return R.string.astro_scjx_title;
    }

    @Override
    protected String getPayTitle() {
        return people.getSimpleName();
    }

    @Nullable
    @Override
    protected ShareContent createShareContent() {
        // Sharing needs both the combined hour line and the result text to be non-empty; otherwise
        // no share content is offered.
        String hourString = cuHourInfo.getText().toString();
        String tsString = ysInfo.getText().toString();


        if (!TextUtils.isEmpty(hourString) && !TextUtils.isEmpty(tsString)) {

            return new HourLuckShare(hourString, tsString);
        }

        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful payment with request code 1005, every cached day in the same year and
        // month as the current data's date is marked consumed. The current data must be a DayCache
        // with mDateInfo set for any day to match.
        if (resultCode == RESULT_OK && requestCode == 1005) {

            ModuleProvider.getPeopleInfoModule().resetCurrent(this.people);

            for (DayCache dc : this.dayCaches.values()) {
                if (dc != null && dc.mDateInfo != null) {
                    if (((DayCache) this.data).mDateInfo != null &&
                            dc.mDateInfo.getYear() == ((DayCache) this.data).mDateInfo.getYear() &&
                            dc.mDateInfo.getMonth() == ((DayCache) this.data).mDateInfo.getMonth()) {
                        dc.setConsumed();
                    }
                }
            }
        }
    }

    /**
     * Seven day pans and twelve hour-type pans, matching the item lists indexed by fillDays and
     * fillHours. The containers are cleared first, so repeated calls do not add pans twice.
     */
    void createHourPans() {
        dayContainer.removeAllViews();
        hourContainer.removeAllViews();

        for (int i = 0; i < 7; i++) {
            ItemScJxPan dayPan = new ItemScJxPan(this);
            dayContainer.addView(dayPan);
        }

        for (int i = 0; i < 12; i++) {
            ItemScJxPan hourPan = new ItemScJxPan(this);
            hourPan.setHourType();
            hourContainer.addView(hourPan);
        }
    }

    /**
     * Click tag for an hour pan: its position in the strip and the item it shows.
     */
    private class HourTag {
        int index = 0;
        ScjxHours.ScjxHourItem hourItem = null;
    }

    /**
     * Loads hours for the selected moment and, unless reusing, the luck for the week containing
     * the unshifted selected date.
     */
    protected DayCache buildDayCache() {
        DateInfo dateInfo = this.dateInfo.copy();

        // From 23:01 the hours belong to the next day; for example, 23:30 on the 5th loads the
        // hours for the 6th.
        if (dateInfo.hour == 23 && dateInfo.minute > 0) {
            dateInfo = CalendarUtil.addDays(1, dateInfo);
        }

        DayCache dayCache = new DayCache();
        dayCache.consumableData = ModuleProvider.getDataModule().getData(ScjxHours.class, this.people, dateInfo);
        dayCache.consumableData.init();

        if (!this.useCachedLuck) {
            DateInfo dtNew = CalendarUtil.getWeekStart(this.dateInfo);
            dayCache.mWeeklyLuck = ModuleProvider.getDataModule().getData(WeeklyLuck.class, this.people, dtNew);
            dayCache.mWeeklyLuck.init(dtNew);
            // Kept so a later day tap in the same week can reuse it without reloading.
            this.weeklyLuck = dayCache.mWeeklyLuck;
        } else {
            dayCache.mWeeklyLuck = this.weeklyLuck;
        }

        return dayCache;
    }

    @Cached
    static class DayCache extends CompositConsumable<ScjxHours> {
        WeeklyLuck mWeeklyLuck;
        DateInfo mDateInfo;
    }
}
