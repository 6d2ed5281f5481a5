/*
 * Shows one day's almanac page and reloads it whenever the date changes. onDateChanged sets the
 * title, then runs a background task that loads a YjcInfo for the display date. That date is one
 * day later from 23:00 on. On success the task hands the info to the current HuangLiItemView. The
 * time receiver compares each tick against the shared field today, either refreshing the same date
 * or jumping back to today. The toolbar icon opens the search screen, and an overlaid button
 * shares the entity built by the current view.
 */
package com.TortaRex;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Fendavel.Entity.YjcInfo;
import com.Fendavel.UI.Base.BaseDailyActivity;
import com.Fendavel.UI.R;
import com.Fendavel.UI.resource.ViewFactory;
import com.Fendavel.common.ThrowableHandler;
import com.Fendavel.task.ResultListener;
import com.Fendavel.task.TaskBuilder;
import com.Fendavel.task.Work;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.share.ShareModule;
import com.Fendavel.modules.share.fortune.AlmanacShare;
import com.Fendavel.util.CalendarUtil;
import com.Fendavel.util.CommonUtils;
import com.Fendavel.util.MemoryLog;
import com.ralrazo.CommData.DateInfo;

import java.util.Date;

public class UICalendarHuLiInfoAty extends BaseDailyActivity<HuangLiItemView> implements
        HuangLiItemView.OnHeightListener {


    /**
     * Resources are released before the share entity is read. If the view cannot build an entity,
     * a toast is shown instead of calling the share module.
     */
    private View.OnClickListener shareListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MemoryLog.logMemory("clickShare");
            releaseResources();
            AlmanacShare entity = ((HuangLiItemView)currentView).getShareEntity();
            if (entity != null) {
                ModuleProvider.getModule(ShareModule.class).share(UICalendarHuLiInfoAty.this, entity);
            } else {
                CommonUtils.showToastById(UICalendarHuLiInfoAty.this, R.string.hint_share_unavailable);
            }
        }
    };


    /**
     * Builds a square button whose side is the large-space dimension, pinned to the right edge
     * with small and share-specific margins. These rules only take effect inside a RelativeLayout
     * parent.
     */
    private void addShareButton(ViewGroup parent) {
        TextView button = new TextView(this);
        int sizeLeftShare = CommonUtils.getDimensionOffset(this, R.dimen.astro_large_space);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(sizeLeftShare, sizeLeftShare);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.rightMargin = CommonUtils.getDimensionOffset(this, R.dimen.astro_little_space);
        lp.topMargin = CommonUtils.getDimensionOffset(this, R.dimen.astro_huangli_share_top_margin);

        button.setLayoutParams(lp);
        button.setBackgroundResource(R.drawable.selector_huanli_share);
        button.setOnClickListener(shareListener);

        parent.addView(button);
    }

    @Override
    public void onHeightChanged(int h, int bottomMargin) {
        scrollView.scrollTo(h, bottomMargin);
    }

    @Override
    protected void setupContent(ViewGroup text_parent) {
        // The base content is created first, so the button added afterwards is drawn above it.
        super.setupContent(text_parent);
        addShareButton(text_parent);
    }

    @Override
    protected void onDateChanged(final DateInfo info, boolean showProgress) {
        if (showProgress) {
            showProgress(R.string.astro_common_querying);
        }

        // The month is not zero-padded: month 3 gives a title ending in ".3", not ".03".
        String title = Integer.toString(info.year) + "." + Integer.toString(info.month);
        titleView.setText(title);

        // The shift below works on the copy, and the unshifted info is passed to setInfo next to
        // the shifted date.
        final DateInfo copyDate = info.copy();

        // 23点及以后属于次日
        final DateInfo displayDate = copyDate.getHour() >= 23 ? CalendarUtil.addDays(1, copyDate) : copyDate;

        // The work loads the almanac data for the display date. Hour 23 moves to the next day
        // through CalendarUtil.addDays(1, ...), while hour 22 keeps the same day.
        TaskBuilder.ofType(YjcInfo.class).setWork(new Work<YjcInfo>() {

            public YjcInfo getYjcInfo() {
                return ModuleProvider.getDataModule().getDataByDateInfo(YjcInfo.class, displayDate);
            }

            @Override
            public YjcInfo call() {
                return getYjcInfo();
            }
        }).addSuccessListener(new ResultListener<YjcInfo>() {
            @Override
            public void onSuccess(YjcInfo result) {
                hideProgress();
                ((HuangLiItemView) currentView).setInfo(info, displayDate, result);
            }
        }).addErrorListener(new ThrowableHandler() {
            // A failed load only dismisses the progress indicator, so the page keeps whatever it
            // showed before.
            @Override
            protected void onError2(Throwable throwable) {
                hideProgress();
            }
        }).execute();
    }

    @Override
    protected void setupToolbarRight(ViewGroup parent) {
        // The icon opens the search activity with a plain startActivity, so no result comes back
        // here.
        ViewFactory.createIconButton(this, parent, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UICalendarHuLiInfoAty.this, UICalendarHuLiMoreInfoAty.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getTitleRes() {
        return R.string.astro_zj_huangli;
    }

    @Override
    protected BroadcastReceiver createTimeReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Date newDate = new Date(System.currentTimeMillis());
                if (isCurrentDateToday()) {
                    // With the current date today, any change of hour refreshes the current date.
                    // Otherwise it refreshes only when the view reports a new day, and then jumps
                    // back to today. "today" is updated only after a refresh, so the next tick
                    // compares against the last refreshed time.
                    if (today.getHours() != newDate.getHours()) {
                        onDateChanged(currentDate, false);
                        today = newDate;
                    }
                } else {
                    if (((HuangLiItemView)currentView).isNextDayStart()) {
                        // currentDate is reset before the refresh so that onDateChanged loads
                        // today rather than the date being viewed.
                        currentDate = DateInfo.getToday();
                        onDateChanged(currentDate, false);
                        today = newDate;
                    }
                }
            }
        };
    }

    @Override
    protected View createPageView() {
        // The activity is passed both as the context and as the height listener.
        return new HuangLiItemView(this, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 1005 reloads the current view's consumption data for the
        // current date.
        if (resultCode == Activity.RESULT_OK && requestCode == 1005) {
            currentView.initConsumeData(currentDate, true);
        }
    }

}
