/*
 * Daily almanac screen whose pages come from createPageView. Each date change loads YjcInfo and
 * then LjjDayInfo for that date through the data module into the current page. When the chain
 * completes, the inline progress bar is hidden and the loading flag is cleared. Arrow clicks
 * change page only while nothing is loading, and dates before a fixed cutoff are refused with a
 * message dialog. A time broadcast receiver refreshes the page while today is shown.
 */
package com.Fendavel.UI;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Fendavel.CustomClass.View.LjjDayBookItemView;
import com.Fendavel.Entity.LjjDayInfo;
import com.Fendavel.Entity.YjcInfo;
import com.Fendavel.UI.Base.BaseDailyActivity;
import com.Fendavel.UI.resource.ViewFactory;
import com.Fendavel.util.CommonUtils;
import com.Fendavel.task.TaskBuilder;
import com.Fendavel.task.Action;
import com.Fendavel.task.Work;
import com.Fendavel.task.ResultListener;
import com.Fendavel.task.ErrorListener;
import com.Fendavel.common.ThrowableHandler;
import com.Fendavel.constant.CacheKeys;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.share.ShareEntityProvider;
import com.Fendavel.modules.share.detail.ShareContent;
import com.Fendavel.CustomClass.Dialog.MessageDialog;
import com.TortaRex.calendar.DateUtils;
import com.ralrazo.CommData.DateInfo;

import java.util.Calendar;
import java.util.Date;

public class Visitor_LjjDayBook extends BaseDailyActivity<LjjDayBookItemView> implements LjjDayBookItemView.OnTipInfoClickListener, ShareEntityProvider {

    private ProgressBar progressBar;

    /**
     * Builds the task but does not run it; onDateChanged chains and executes it. A result that
     * asks for the web opens its URL and finishes this screen. Otherwise an empty error string
     * gives the view null, and any other error value, including null, passes the info through. A
     * failure also gives the view null.
     */
    private TaskBuilder<LjjDayInfo> loadDayInfo(final DateInfo dateInfo) {
        return TaskBuilder.ofType(LjjDayInfo.class)
                .setWork(new Work() {
                    @Override
                    public LjjDayInfo call() {
                        return ModuleProvider.getDataModule().getDataByDateInfo(LjjDayInfo.class, dateInfo);
                    }
                })
                .addSuccessListener(new ResultListener<LjjDayInfo>() {
                    @Override
                    public void onSuccess(LjjDayInfo ljjDayInfo) {
                        if (ljjDayInfo.isGoWeb()) {
                            WebViewActivity.startKeepCache(Visitor_LjjDayBook.this, ljjDayInfo.getUrl(), null, false);
                            finish();
                        } else {
                            if ("".equals(ljjDayInfo.getError())) {
                                currentView.setLjjDayInfo(null);
                            } else {
                                currentView.setLjjDayInfo(ljjDayInfo);
                            }
                        }
                    }
                })
                .addErrorListener(new ThrowableHandler() {
                    @Override
                    protected void onError2(Throwable throwable) {
                        currentView.setLjjDayInfo(null);
                    }
                });
    }

    /**
     * Also built without running. A failure shows the throwable's message as a toast and leaves
     * the view's YJC data unchanged.
     */
    private TaskBuilder<YjcInfo> loadYjcInfo(final DateInfo dateInfo) {
        return TaskBuilder.ofType(YjcInfo.class)
                .setWork(new Work() {
                    @Override
                    public YjcInfo call() {
                        return ModuleProvider.getDataModule().getDataByDateInfo(YjcInfo.class, dateInfo);
                    }
                })
                .addSuccessListener(new ResultListener<YjcInfo>() {
                    @Override
                    public void onSuccess(YjcInfo yjcInfo) {
                        currentView.setYJCInfo(yjcInfo);
                    }
                })
                .addErrorListener(new ErrorListener() {
                    @Override
                    public void onError(Throwable throwable) {
                        showToast(throwable.getMessage());
                    }
                });
    }

    @Override
    public void onTipInfoClick(int left, int top) {
        // Scrolls the page to the coordinates the item view reports for the tapped tip.
        scrollView.scrollTo(left, top);
    }

    /**
     * True from the start of onDateChanged until the chain's completion action runs; arrow clicks
     * are ignored in between.
     */
    private boolean loading = false;

    @Override
    protected void setupContent(ViewGroup container) {
        super.setupContent(container);
        progressBar = (ProgressBar) container.findViewById(R.id.pbGetData);
    }

    @Override
    protected void onDateChanged(DateInfo dateInfo, boolean fromUser) {
        loading = true;
        showView(progressBar);
        // The title is the year and month joined by a dot, with the month not zero-padded.
        String date = dateInfo.year + "." + dateInfo.month;
        titleView.setText(date);
        currentView.setDateInfo(dateInfo);
        // The blocking progress dialog appears only for user-made changes, while the inline bar is
        // shown every time.
        if (fromUser) {
            showProgress(R.string.astro_common_querying);
        }
        // YJC data loads before the day info, and the completion action clears both indicators and
        // the loading flag.
        loadYjcInfo(dateInfo).then(loadDayInfo(dateInfo))
                .setOnComplete(new Action() {
                    @Override
                    public void run() {
                        // 所有日历信息加载完毕后移除进度条
                        goneView(progressBar);
                        loading = false;
                        hideProgress();
                    }
                }).execute();
    }

    @Override
    protected boolean canSelectDate(DateInfo dateInfo) {
        // Calendar.set keeps the current time of day in both calendars, so the comparison is
        // effectively by day. DateInfo.month is 1-based, hence the minus one.
        Calendar caldate = Calendar.getInstance();
        caldate.set(2017, Calendar.MAY, 1);
        long cexDate = caldate.getTimeInMillis();
        Calendar date = Calendar.getInstance();
        date.set(dateInfo.year, dateInfo.month - 1, dateInfo.day);
        long dayTime = date.getTimeInMillis();
        if (dayTime < cexDate) {
            MessageDialog messageDialog = new MessageDialog(this);
            messageDialog.setMessage(R.string.astro_daybook_no);
            messageDialog.show();
            return false;
        }
        return true;
    }

    @Override
    protected void setupToolbarRight(ViewGroup group) {
        ViewFactory.createShareView(this, group);
    }

    @Override
    protected void showPreviousPage() {
        // The page's open views are closed before moving on, and the same happens in showNextPage.
        currentView.closeAllView();
        super.showPreviousPage();
    }

    @Override
    protected void initData2() {
        super.initData2();
        // The extras may be null. A "nextday" value under the date key moves the starting date one
        // day ahead.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String str = bundle.getString(CacheKeys.dateInfoKey);
            if ("nextday".equals(str)) {
                currentDate = DateUtils.addDays(1, currentDate);
            }
        }
    }

    @Override
    protected int getTitleRes() {
        return R.string.wxqdscore_everyday;
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CommonUtils.openDetailPage(Visitor_LjjDayBook.this);
        }
    };

    @Override
    protected void showNextPage() {
        currentView.closeAllView();
        super.showNextPage();
    }

    @Override
    protected BroadcastReceiver createTimeReceiver() {
        // Acts only while today is shown and the hour has changed since the stored time. If the
        // new hour is 23, the date is rebuilt from now and fully reloaded; for example, 22:xx
        // going to 23:00 triggers a reload. Any other hour change only refreshes the view's date.
        // When another day is shown and the view reports the next day has started, the screen
        // pages back.
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (isCurrentDateToday()) {
                    Date date = new Date(System.currentTimeMillis());
                    if (today.getHours() != date.getHours()) {
                        if (23 == date.getHours()) {
                            currentDate = new DateInfo(date);
                            onDateChanged(currentDate, false);
                        } else {
                            currentView.setDateInfo(currentDate);
                        }
                        today = date;
                    }
                } else if (currentView.isNextDayStart()) {
                    showPreviousPage();
                }
            }
        };
    }

    // 左右翻页箭头控制
    public View.OnClickListener arrowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The left arrow calls showNextPage and the right arrow calls showPreviousPage. Both
            // are ignored while loading.
            int id = v.getId();
            if (!loading) {
                if (id == R.id.tv_leftfh) {
                    showNextPage();
                } else if (id == R.id.tv_rightfh) {
                    showPreviousPage();
                }
            }
        }
    };

    @Override
    protected View createPageView() {
        // Each new page gets the same shared listeners: the two people text views open the detail
        // page, and the arrow images change pages.
        LjjDayBookItemView view = new LjjDayBookItemView(this, this);
        TextView textView = (TextView) view.findViewById(R.id.ljjpeo);
        TextView textView1 = (TextView) view.findViewById(R.id.ljjpeotxt);
        textView.setOnClickListener(backClickListener);
        textView1.setOnClickListener(backClickListener);
        ImageView tv_next = (ImageView) view.findViewById(R.id.tv_leftfh);
        ImageView tv_previous = (ImageView) view.findViewById(R.id.tv_rightfh);
        tv_next.setOnClickListener(arrowClickListener);
        tv_previous.setOnClickListener(arrowClickListener);
        return view;
    }

    @Nullable
    @Override
    public ShareContent getShareEntity2() {
        // Shares whatever the currently shown page view provides.
        return currentView.getShareEntity();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }
}
