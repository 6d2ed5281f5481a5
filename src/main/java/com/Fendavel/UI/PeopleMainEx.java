/*
 * Main activity that shows the current person's name and a shortened daily explanation, today's
 * solar and lunar date, a grid of nine function items, an ad and a subscribe banner. onCreate runs
 * initViews, which finds the views, builds the grid, listens for current-person changes and
 * chooses between the first-run guide and the title tip. It then runs onPageReady, which checks
 * the ad, calls subscribeEvents and checks the storage permission. The guideShowing flag set in
 * initViews makes onPageReady leave that permission check to onGuideFinished. onDestroy releases
 * all four subscriptions, and two back presses within two seconds end the process.
 */
package com.Fendavel.UI;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.Fendavel.CustomClass.Adapter.GridViewAdapter;
import com.Fendavel.CustomClass.Item.PeopleMainItem.ItemMainDailyBookFunction;
import com.Fendavel.CustomClass.Item.PeopleMainItem.ItemMainFengShuiFunction;
import com.Fendavel.CustomClass.Item.PeopleMainItem.ItemMainMLFunction;
import com.Fendavel.CustomClass.Item.PeopleMainItem.ItemMainNameFunction;
import com.Fendavel.CustomClass.Item.PeopleMainItem.ItemMainPalmFunction;
import com.Fendavel.CustomClass.Item.PeopleMainItem.ItemMainShengXiaoFunction;
import com.Fendavel.CustomClass.Item.PeopleMainItem.ItemMainTeachFunction;
import com.Fendavel.CustomClass.Item.PeopleMainItem.ItemMainXingXiuFunction;
import com.Fendavel.CustomClass.Item.PeopleMainItem.ItemMainZJFunction;
import com.Fendavel.CustomClass.View.GuideLayout.step.GuideStepFirst;
import com.Fendavel.CustomClass.View.GuideLayout.step.GuideStepFourth;
import com.Fendavel.CustomClass.View.GuideLayout.step.GuideStepSecond;
import com.Fendavel.CustomClass.View.GuideLayout.step.GuideStepThird;
import com.Fendavel.CustomClass.View.GuideLayout.guide.GuideOverlay;
import com.Fendavel.CustomClass.View.GuideLayout.guide.ViewGuideOverlay;
import com.Fendavel.CustomClass.View.GuideLayout.layout.AppGuideLayout;
import com.Fendavel.CustomClass.popup.TipPopup;
import com.Fendavel.CustomClass.popup.UserListPopup;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.Entity.SubscribeWxInfo;
import com.Fendavel.Entity.TitleExpForDay;
import com.Fendavel.UI.customView.SignInView;
import com.Fendavel.Widget.UpdateService;
import com.Fendavel.account.UserSession;
import com.Fendavel.cache.ModuleCache;
import com.Fendavel.component.ComponentConfig;
import com.Fendavel.rx.ErrorLoggingSubscriber;
import com.Fendavel.rx.SubscriptionUtils;
import com.Fendavel.task.ErrorListener;
import com.Fendavel.task.ResultListener;
import com.Fendavel.task.TaskBuilder;
import com.Fendavel.task.Work;
import com.Fendavel.modules.AdSense.AdSenseModule;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.people.PeopleInfoModule;
import com.Fendavel.modules.statistics.StatisticsModule;
import com.Fendavel.modules.update.UpdateModule;
import com.Fendavel.util.ActivityStack;
import com.Fendavel.util.CalendarUtil;
import com.Fendavel.util.CommonUtils;
import com.Fendavel.util2.PreferenceStore;
import com.ralrazo.CommData.DateInfo;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.Subscription;

/**
 * Implements the guide listener so the guide layout calls onGuideStepShown for each step and
 * onGuideFinished at the end.
 */
public class PeopleMainEx extends Activity implements AppGuideLayout.GuideStepListener{
    /**
     * Set in subscribeEvents and null before that; the login, date and network handlers read the
     * current person through it.
     */
    private PeopleInfoModule peopleModule;              //当前人员模块
    /**
     * Shared popup instance taken in initViews; both the host name click and guide step 3 show it
     * anchored at hostNameView.
     */
    private UserListPopup tipHelper;                   //用户列表tip的帮助类

    /**
     * peopleChangedSub is created in initViews and the other three in subscribeEvents; onDestroy
     * unsubscribes each of them.
     */
    private Subscription peopleChangedSub, dateChangedSub, loginSub, networkSub;    //订阅事件集
    private SignInView signInView;                                                 //签到项目
    private ImageView adImage;                                                      //广告
    private TextView hostNameView;                                                  //人员姓名
    private TextView explainView;
    private GridView functionGrid;
    /**
     * Kept as fields because the guide attaches its layout listener and focus overlays to them;
     * createFunctionItems assigns them before showGuideOrTitleTip runs.
     */
    private ItemMainMLFunction mlItem;
    private ItemMainZJFunction zjItem;
    private RelativeLayout wxSubscribeLayout;

    /**
     * Created only on the first-run path, so it stays null for returning users; adjustGridForWx
     * checks for null before using it.
     */
    private AppGuideLayout guideLayout;
    /**
     * Set in showGuideOrTitleTip before onPageReady reads it, so the permission check is skipped
     * while the guide is up.
     */
    private boolean guideShowing = false;

    /**
     * Toggles the shared user list popup at the clicked view: a click while it is showing hides
     * it.
     */
    View.OnClickListener hostClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (tipHelper.isShowing()) {
                tipHelper.hide();
            } else {
                tipHelper.show(v, false);
            }
        }
    };

    private View.OnClickListener settingsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ActivityStack.startActivity(PeopleMainEx.this, Setting_main.class);
        }
    };

    private View.OnClickListener wxOpenClickListener
            = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Setting_aboutwxgzh.start(PeopleMainEx.this);
        }
    };

    /**
     * True for two seconds after a first back press; a second press inside that window exits. A
     * Timer thread clears it, and the main thread reads it.
     */
    private boolean exitPending = false;


    /**
     * 截取解析，如果超过超过最大字数，则截取"..."
     */
    private String truncateExplain(String sourceString) {
        // The limit depends on screen width in pixels: up to 720 allows 35 characters, up to 800
        // allows 45, and anything wider allows 72.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int maxLength = 72;
        if (screenWidth <= 720) {
            maxLength = 35;
        } else if (screenWidth <= 800) {
            maxLength = 45;
        }
        int sStringLen = sourceString.length();
        String result = sourceString;
        // Text no longer than the limit is returned unchanged. For example, at width 720 a
        // 50-character text is cut to 35 characters. If the 35th character is '，', '。', '；' or
        // '：', it is cut to 34, and "..." is then appended, giving 37 characters.
        if (maxLength < sStringLen) {
            result = sourceString.substring(0, maxLength);
            if (result.endsWith("，") ||
                    result.endsWith("。") ||
                    result.endsWith("；") ||
                    result.endsWith("：")) {
                // Only one trailing punctuation mark is removed; if the new last character is also
                // punctuation, it stays before the "...".
                maxLength--;
                result = sourceString.substring(0, maxLength);
            }
            result += "...";
        }
        return result;
    }

    /**
     * Starts this activity with the boolean passed in under the "from_widget" extra.
     */
    public static void startFromWidget(Context context, boolean has) {
        Intent intent = new Intent(context, PeopleMainEx.class);
        intent.putExtra("from_widget", has);
        context.startActivity(intent);
    }

    //刷新当前主角的信息，主要是显示主角的名字
    private void refreshHostInfo(PeopleInfo p) {
        // Dashes are stripped from the name. The demo suffix is checked first, so a person who is
        // both demo and host only gets the demo suffix.
        String hostName = p.sPersonName.replace("-", "");
        if (p.isDemo()) {
            hostName += getString(R.string.other_demo);
        } else if (p.isHost()) {
            hostName += getString(R.string.host);
        }
        hostNameView.setText(hostName);
        // Every name refresh also reloads the daily explanation, so any caller of refreshHostInfo
        // starts a background fetch.
        loadDailyExplain(p);
    }

    //更新关注公众号的内容，判断是否显示关注按钮
    private void updateWxSubscribe(SubscribeWxInfo subscribeInfo) {
        // The banner shows only when both flags are nonzero.
        if (subscribeInfo.iAllFlag != 0 && subscribeInfo.iUseFlag != 0) {
            wxSubscribeLayout.setVisibility(View.VISIBLE);
        } else {
            // Visibility is read before it is set to GONE, so the grid is shifted only on a change
            // from visible to hidden, not each time the banner is already hidden.
            if (wxSubscribeLayout.getVisibility() == View.VISIBLE) {
                adjustGridForWx();
            }
            wxSubscribeLayout.setVisibility(View.GONE);
        }
    }

    //加载单天解析
    private void loadDailyExplain(final PeopleInfo p) {
        // Runs the data module lookup for this person and today's date as a task; on success the
        // explanation is shortened to fit the screen, and on failure a query-failed message is
        // shown instead.
        TaskBuilder.ofType(TitleExpForDay.class).setWork(new Work() {
            public TitleExpForDay fetchExplain() {
                return ModuleProvider.getDataModule().getData(TitleExpForDay.class,
                        p, DateInfo.getToday());
            }

            @Override
            public Object call() {
                return fetchExplain();
            }
        }).addSuccessListener(new ResultListener<TitleExpForDay>() {
            @Override
            public void onSuccess(TitleExpForDay model) {
                String dayExp = model.sExplain;
                String dayExpTip = truncateExplain(dayExp);
                explainView.setText(dayExpTip);
            }
        }).addErrorListener(new ErrorListener() {
            @Override
            public void onError(Throwable e) {
                explainView.setText(R.string.astro_common_querying_fail);
            }
        }).execute();
    }

    /**
     * Order matters here: createFunctionItems must assign mlItem and zjItem before
     * showGuideOrTitleTip uses them.
     */
    private void initViews() {
        signInView = (SignInView) findViewById(R.id.signView);

        adImage = (ImageView) findViewById(R.id.iv_ad);
        hostNameView = (TextView) findViewById(R.id.tvHost);
        hostNameView.setOnClickListener(hostClickListener);

        TextView titleView = (TextView) this.findViewById(R.id.tvTitle);
        titleView.setText(getAppNameRes());

        findViewById(R.id.iv_settings).setOnClickListener(settingsClickListener);
        functionGrid = (GridView) findViewById(R.id.gv_function_container);
        // Registered before wxSubscribeLayout is looked up further down; the listener only reads
        // that field when the first layout pass runs, by which time it is set.
        setupGridLayout();

        GridViewAdapter adapter = new GridViewAdapter(createFunctionItems());
        functionGrid.setAdapter(adapter);

        explainView = (TextView) findViewById(R.id.tv_yunshi_info);
        explainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.startActivity(PeopleMainEx.this, Logined_Luck.class);
            }
        });

        findViewById(R.id.tv_wx_open).setOnClickListener(wxOpenClickListener);
        wxSubscribeLayout = (RelativeLayout) findViewById(R.id.layout_wxqd);
        tipHelper = UserListPopup.getInstance();

        // Each emission is cast to PeopleInfo and refreshes the name and the explanation; the
        // subscription lives until onDestroy.
        peopleChangedSub = ModuleProvider.getPeopleInfoModule().getCurrentPeopleChangedObservable()
                .subscribe(new ErrorLoggingSubscriber() {
                    public void onPeopleChanged(PeopleInfo p ) {
                        refreshHostInfo(p);
                    }

                    @Override
                    public void onNext(Object o) {
                        onPeopleChanged((PeopleInfo) o);
                    }
                });

        showGuideOrTitleTip();
    }

    private void showGuideOrTitleTip() {
        PreferenceStore pref = PreferenceStore.getInstance();
        // A missing key counts as false, and the key is only written in onGuideFinished, so the
        // guide keeps showing on each launch until it is finished.
        boolean hasOpened = pref.getBoolean(
                "isAppAlreadyOpen", false);
        if (!hasOpened) {
            guideShowing = true;
            guideLayout = new AppGuideLayout(this);
            guideLayout.setStepShowBeforeListener(this);

            // Waits for the first layout of mlItem so the overlays can measure real positions. It
            // then waits a further 300 ms before building the steps.
            mlItem.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //不移除listener会执行多次
                            mlItem.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            zjItem.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ViewGuideOverlay signOverlay = new ViewGuideOverlay(findViewById(
                                            R.id.iv_sign_in));
                                    signOverlay.release();
                                    // Four steps: the sign-in icon, then the host name, then a
                                    // third step with no focus items, then the two function items
                                    // together with the focus view.
                                    guideLayout.addStep(new GuideStepFirst()
                                            .addItem(signOverlay))
                                            .addStep(new GuideStepSecond()
                                                    .addItem(new GuideOverlay(hostNameView)))
                                            .addStep(new GuideStepThird())
                                            .addStep(new GuideStepFourth()
                                                    .addItem(new GuideOverlay(mlItem))
                                                    .addItem(new GuideOverlay(zjItem))
                                                    .addItem(new GuideOverlay(findViewById(
                                                            R.id.view_focus))))
                                            .start();
                                }
                            }, 300);
                        }
                    });
        } else {
            // Returning users get the title bar tip instead of the guide.
            showTitleBarTip();
        }
    }

    private void showTitleBarTip() {
        TipPopup tipPopup = new TipPopup(this);
        tipPopup.showIfNeeded(findViewById(R.id.title_bar));
    }

    private void onPageReady() {
        AdSenseModule module = ModuleProvider.getModule(AdSenseModule.class);
        // Passes the ad image and its close button so the ad module can decide whether to show the
        // ad for this activity class.
        module.checkAdDisplay(this.getClass(), adImage, findViewById(R.id.iv_close));

        subscribeEvents();//订阅内部的事件处理

        // Broadcasts the component start action each time the page becomes ready.
        Intent secRun = new Intent("com.nd.android.action.astro_component_start");
        sendBroadcast(secRun);

        //引导期间不检查权限，引导结束后再检查
        if (!guideShowing) {
            checkStoragePermission();
        }
    }

    @StringRes
    private int getAppNameRes() {
        return R.string.astro_common_app_name;
    }

    /**
     * Does nothing when not logged in. The login subscription calls it again after a login.
     */
    private void loadSubscribeWx() {
        if (ModuleProvider.getAccountModule().isLogined()) {
            TaskBuilder.ofType(SubscribeWxInfo.class).setWork(new Work() {
                public SubscribeWxInfo fetchSubscribe() {
                    String uid = ModuleProvider.getAccountModule().getCurrentLogin().getUid();
                    SubscribeWxInfo subscribeWxInfo = SubscribeWxInfo.getData(uid);
                    return subscribeWxInfo;
                }

                @Override
                public Object call() {
                    return fetchSubscribe();
                }
            }).addSuccessListener(new ResultListener<SubscribeWxInfo>() {
                @Override
                public void onSuccess(SubscribeWxInfo model) {
                    // A null result is ignored, so the banner keeps its current visibility.
                    if (model != null) {
                        updateWxSubscribe(model);
                    }
                }
            }).addErrorListener(new ErrorListener() {
                @Override
                public void onError(Throwable e) {
                    // A failed lookup shows the banner rather than hiding it.
                    wxSubscribeLayout.setVisibility(View.VISIBLE);
                }
            }).execute();
        }
    }

    /**
     * Runs when the banner is hidden. It moves the grid down by a quarter of the banner height,
     * clears the scroll view's bottom margin, redraws a showing guide and resets the ad margin.
     * Any exception is printed and ignored.
     */
    private void adjustGridForWx() {
        try {
            ViewGroup.LayoutParams params = functionGrid.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) params;
                // Added to the current margin, so it builds up across repeated visible-to-hidden
                // changes. For example, a banner 200 px high adds 50 px each time.
                mlp.topMargin += wxSubscribeLayout.getHeight() / 4;
                functionGrid.requestLayout();

                ScrollView sv = (ScrollView) findViewById(R.id.sv_content);
                ViewGroup.LayoutParams svp = sv.getLayoutParams();
                if (svp instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) svp).bottomMargin = 0;
                    sv.requestLayout();
                }

                if (guideLayout != null && guideLayout.isShowing()) {
                    guideLayout.invalidate();
                }

                adjustAdMargin();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the ad's top margin with the slight-space dimension rather than adding to it;
     * params that are not margin params leave it unchanged.
     */
    private void adjustAdMargin() {
        ViewGroup.LayoutParams params = adImage.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) params;
            mlp.topMargin = CommonUtils.getDimensionOffset(this, R.dimen.astro_slight_space);
            adImage.requestLayout();
        }
    }

    //刷新当前日期的显示
    private void showDate() {
        DateInfo today = DateInfo.getToday();
        String lunarDate = CalendarUtil.getLunarYearMonthDay(today);
        String solarDate = CalendarUtil.formatDate(today);
        TextView tvDate = (TextView) findViewById(R.id.tv_date);
        // Solar date first, then three spaces, then the lunar date.
        tvDate.setText(solarDate + "   " + lunarDate);
    }

    //当GridView下方剩余空间足够时，增加它的顶部偏移量
    private void setupGridLayout() {
        // Runs once after the first layout, because the listener removes itself. It measures the
        // space from the grid's bottom edge to the screen bottom, and reserves the banner height
        // plus the status bar height from it.
        functionGrid.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                functionGrid.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                DisplayMetrics dm = getResources().getDisplayMetrics();
                int[] location = new int[2];
                functionGrid.getLocationOnScreen(location);
                int gvBottom = location[1] + functionGrid.getHeight();
                int leftSpace = dm.heightPixels - gvBottom;
                int moreOffset = (int) (wxSubscribeLayout.getHeight() + CommonUtils.getStatusBarHeight());
                if (leftSpace > moreOffset) {
                    int child = leftSpace - moreOffset;
                    ViewGroup.LayoutParams p = functionGrid.getLayoutParams();
                    if (p instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) p;
                        // With a 1920 px screen and the grid ending at 1400, 520 px are left.
                        // Reserving a 150 px banner and a 60 px status bar leaves 310 px extra.
                        // With an old margin of 20, the new margin is (310+20)/3 = 110 in integer
                        // division. A large old margin can therefore shrink.
                        mlp.topMargin = (child + mlp.topMargin) / 3;
                        functionGrid.requestLayout();
                    }
                }
            }
        });
    }

    /**
     * Grid order follows list order: nine items, with the first and fourth also kept in fields for
     * the guide.
     */
    private List<View> createFunctionItems() {
        List<View> viewList = new ArrayList<>();
        mlItem = new ItemMainMLFunction(this);
        viewList.add(mlItem);
        viewList.add(new ItemMainShengXiaoFunction(this));
        viewList.add(new ItemMainDailyBookFunction(this));
        zjItem = new ItemMainZJFunction(this);
        viewList.add(zjItem);
        viewList.add(new ItemMainNameFunction(this));
        viewList.add(new ItemMainTeachFunction(this));
        viewList.add(new ItemMainFengShuiFunction(this));
        viewList.add(new ItemMainPalmFunction(this));
        viewList.add(new ItemMainXingXiuFunction(this));
        return viewList;
    }


    private void checkStoragePermission() {
        int hasPermission = ContextCompat.checkSelfPermission(PeopleMainEx.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
            // Request code 2 is the one matched in onRequestPermissionsResult, which runs the
            // update check once permission is granted.
            ActivityCompat.requestPermissions(PeopleMainEx.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    2);
        } else {
            // With permission already granted, the update check runs right away.
            ModuleCache.getModule(UpdateModule.class).checkUpdate(PeopleMainEx.this);
        }
    }

    /**
     * Saves the first-run flag so the guide is not shown again, then runs the title tip and the
     * permission check that onPageReady skipped.
     */
    @Override
    public void onGuideFinished() {
        PreferenceStore pref = PreferenceStore.getInstance();
        pref.putBoolean("isAppAlreadyOpen", true);
        showTitleBarTip();
        checkStoragePermission();
    }

    @Override
    public void onGuideStepShown(int step) {
        // Step numbers come from the guide layout. On step 3 the user list popup is opened and its
        // area is added as a focus region; every other step hides it.
        if (step == 3) {
            tipHelper.show(hostNameView, false);
            View contentView = findViewById(R.id.sv_content);
            int[] location = new int[2];
            contentView.getLocationOnScreen(location);
            int offset = CommonUtils.getDimensionOffset(this, R.dimen.astro_little_space);
            int left = offset;
            int top = location[1];
            int maxWidth = (int) CommonUtils.getScreenWidth(this) / 2;
            // Rect takes left, top, right and bottom, so half the screen width is the right edge,
            // not a width. The top is the scroll content's screen position, and the height is one
            // popup item height.
            Rect popRect = new Rect(left, top, maxWidth, top + tipHelper.getItemHeight2());
            GuideOverlay overlay = new GuideOverlay(popRect);
            guideLayout.addFocusItem(overlay);
        } else {
            tipHelper.hide();
        }
    }


    /**
     * Sets peopleModule first because the handlers subscribed below read the current person
     * through it. It then shows the date and name right away and registers the sign-in view before
     * any events arrive.
     */
    protected void subscribeEvents() {
        peopleModule = ModuleProvider.getPeopleInfoModule();

        //显示当前日期
        showDate();

        //显示主人姓名
        refreshHostInfo(peopleModule.getCurrent());

        //直接注册事件
        signInView.registerEvent();

        loginSub = ModuleProvider.getAccountModule().getLoginObservable()
                .subscribe(new ErrorLoggingSubscriber() {
                    public void onLogin(UserSession session) {
                        // After a login the banner data is reloaded and the name is refreshed,
                        // which also reloads the explanation.
                        loadSubscribeWx();
                        refreshHostInfo(peopleModule.getCurrent());
                    }

                    @Override
                    public void onNext(Object o) {
                        onLogin((UserSession) o);
                    }
                });

        //监听时间改变的事件,监听网络改变事件

        dateChangedSub = ModuleProvider.getNotifyModule().getDateChangedObservable().subscribe(new ErrorLoggingSubscriber() {
            public void onDateChanged(Boolean dateChanged) {
                // A date change refreshes the date line and, through refreshHostInfo, the
                // explanation for the new day.
                showDate();
                refreshHostInfo(peopleModule.getCurrent());
            }

            @Override
            public void onNext(Object o) {
                onDateChanged((Boolean) o);
            }
        });
        networkSub = ModuleProvider.getNotifyModule().getNetworkChangedObservable().subscribe(new ErrorLoggingSubscriber() {
            public void onNetworkChanged(Boolean statusChanged) {
                // A network change reloads only the explanation, not the name or date.
                loadDailyExplain(peopleModule.getCurrent());
            }

            @Override
            public void onNext(Object o) {
                onNetworkChanged((Boolean) o);
            }
        });

        //加载公众号的部分
        loadSubscribeWx();
    }

    @Override
    public void onBackPressed() {
        try {
            // A second press inside the window marks the background state, finishes every activity
            // in the stack and this one, then ends the process with System.exit.
            if (exitPending) {
                UpdateService.sendBackgroundState(PeopleMainEx.this, true);
                ActivityStack.finishAllActivities();
                finish();
                System.exit(0);
            } else {
                exitPending = true;
                CommonUtils.showToastById(PeopleMainEx.this, R.string.hint_quit);
                // A new Timer is made per first press. It clears the flag after 2000 ms on its own
                // thread, then cancels itself.
                final Timer exitTimer = new Timer();
                exitTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        exitPending = false;
                        exitTimer.cancel();
                    }
                }, 2000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar colour is applied before super.onCreate and the content view.
        CommonUtils.applyStatusBarColor(PeopleMainEx.this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_main);
        StatisticsModule module = ModuleProvider.getModule(StatisticsModule.class);
        module.doStatistics(this.getClass().getSimpleName());
        // Must come before onPageReady, which uses adImage, signInView and guideShowing that
        // initViews sets.
        initViews();
        onPageReady();
    }


    @Override
    protected void onDestroy() {
        // Releases each subscription; unsubscribeIfActive is used because the subscriptions
        // created in subscribeEvents may never have been set.
        super.onDestroy();

        SubscriptionUtils.unsubscribeIfActive(peopleChangedSub);
        SubscriptionUtils.unsubscribeIfActive(loginSub);
        SubscriptionUtils.unsubscribeIfActive(dateChangedSub);
        SubscriptionUtils.unsubscribeIfActive(networkSub);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 2:
                // Only the first entry is checked: it must be the storage permission and granted.
                // Any other result, including empty arrays from a cancelled request, shows the
                // denied toast.
                if (permissions.length > 0 && Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[0]) &&
                        grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ModuleCache.getModule(UpdateModule.class).checkUpdate(PeopleMainEx.this);
                } else {
                    CommonUtils.showToastById(PeopleMainEx.this, R.string.astro_permission_storage_denied);
                }
                break;
        }
    }

    /**
     * Each resume, not just the first, fires the open-tab event through AppFactory with an empty
     * parameter map.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 触发外部打开tab事件
        AppFactory.instance().triggerEvent(ComponentConfig.getAppContext(),"event_send_open_tab_activity",new MapScriptable<>());
    }
}
