/*
 * Base screen for year-fortune lists, generic over the fortune type and its detail item;
 * subclasses supply the adapter, the data and the menu type. On content ready it either redisplays
 * data restored from saved state or starts a load. During a load a dialog shows while a task chain
 * builds the data through createData, and a second task may hold it for three seconds; the
 * completion action then fills the header and list. A failed load marks the state view failed, and
 * a network error also subscribes to connectivity changes so the load restarts on reconnect. Once
 * loaded data reports unlocked, the toolbar share button is replaced by a menu button.
 */
package com.Fendavel.UI.yearFortune;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Fendavel.CustomClass.Adapter.BaseItemAdapter;
import com.Fendavel.CustomClass.Dialog.YearFortuneLoadingDialog;
import com.Fendavel.CustomClass.popup.YearFortunePopup;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.Entity.VersionInfo;
import com.Fendavel.Entity.fortune2.BaseFortune;
import com.Fendavel.UI.Base.BaseActivity;
import com.Fendavel.UI.R;
import com.Fendavel.UI.customView.LoadStateView;
import com.Fendavel.UI.customView.YearFortuneHeaderView;
import com.Fendavel.UI.resource.ViewFactory;
import com.Fendavel.common.ThrowableHandler;
import com.Fendavel.fortune.popup.PopupType;
import com.Fendavel.rx.ErrorLoggingSubscriber;
import com.Fendavel.rx.SubscriptionUtils;
import com.Fendavel.common.state.annotation.SavedState;
import com.Fendavel.task.Action;
import com.Fendavel.task.ErrorListener;
import com.Fendavel.task.ResultListener;
import com.Fendavel.task.TaskBuilder;
import com.Fendavel.task.Work;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.config.ConfigModule;
import com.Fendavel.modules.share.ShareEntityProvider;
import com.Fendavel.modules.share.ShareModule;
import com.Fendavel.modules.share.detail.ShareContent;
import com.Fendavel.modules.share.detail.fortune.YearFortuneShare;
import com.Fendavel.persistent.http.NetworkErrorException;
import com.Fendavel.util.CommonUtils;
import com.Fendavel.util.ReflectUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import rx.Subscription;

public abstract class BaseYearFortuneActivity<T extends BaseFortune, ITEM extends BaseFortune.Detail> extends BaseActivity implements ShareEntityProvider {
    private LoadStateView loadStateView;
    private YearFortuneHeaderView headerView;
    protected RecyclerView recyclerView;
    private BaseItemAdapter<ITEM> adapter;

    protected PeopleInfo userInfo;
    /**
     * Marked for saved state; when onContentReady finds it non-null it shows it directly instead
     * of loading again.
     */
    @SavedState
    protected T data;

    private YearFortuneLoadingDialog loadingDialog;
    /**
     * Both load works fill this lazily from the server config's year. An empty string means not
     * yet fetched, so a missing config leaves it empty and the next work tries again.
     */
    protected volatile String yearText;

    /**
     * Kept so a later network error can replace the old connectivity subscription and onDestroy
     * can end it.
     */
    private Subscription networkSubscription;
    /**
     * The toolbar's right-side group, kept so addMenuButton can clear the share button and place
     * the menu button there.
     */
    private ViewGroup contentContainer;
    /**
     * Taken from the loaded data's isUnlock each time onDataLoaded runs.
     */
    protected boolean unlocked = false;

    @Override
    protected final void setupContent(ViewGroup group) {
        View root = LayoutInflater.from(this).inflate(R.layout.astro_activity_base_year_fortune, group);
        loadStateView = (LoadStateView) root.findViewById(R.id.lsv_load);
        headerView = (YearFortuneHeaderView) root.findViewById(R.id.yfv_header);

        recyclerView = (RecyclerView) root.findViewById(R.id.rv_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = createAdapter();
        recyclerView.setAdapter(adapter);

        // Created here because onLoadMore, the completion action and both error listeners all use
        // this one dialog.
        loadingDialog = new YearFortuneLoadingDialog(this);
    }

    protected abstract BaseItemAdapter<ITEM> createAdapter();

    @Override
    protected void setupToolbarRight(ViewGroup group) {
        //右侧分享按钮
        this.contentContainer = group;
        TextView addBtn = new TextView(this);
        addBtn.setBackgroundResource(R.drawable.astro_selector_view_share);
        // The button's word, in the title bar's button style (as the advice screen's submit).
        addBtn.setGravity(Gravity.CENTER);
        int padding = CommonUtils.getDimensionOffset(this, R.dimen.astro_share_padding);
        addBtn.setPadding(padding, padding, padding, padding);
        addBtn.setText(R.string.astro_year_fortune_pop_share);
        addBtn.setTextColor(Color.WHITE);
        addBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.getDimensionOffset(this, R.dimen.astro_text_size));
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs both a login and loaded data; otherwise a toast says which one is
                // missing.
                if (ModuleProvider.getAccountModule().isLogined()) {
                    if (data != null) {
                        // This share passes false, while getShareEntity2 passes true; both carry
                        // the user's formatted birthday.
                        ModuleProvider.getModule(ShareModule.class).share(BaseYearFortuneActivity.this, new YearFortuneShare(false, userInfo.getFormatBirthDay()));
                    } else {
                        showToastResource(R.string.hint_share_unavailable);
                    }
                } else {
                    showToastResource(R.string.astro_year_fortune_no_login_share);
                }

            }
        });
        group.addView(addBtn);
    }

    private void addMenuButton() {
        // Clearing the group drops the share button, so the more button takes its place instead of
        // sitting beside it.
        contentContainer.removeAllViews();
        ViewFactory.createMoreButton(this, contentContainer, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new popup is built on each tap with the subclass's menu type and shown
                        // anchored to the tapped view.
                        YearFortunePopup popup = new YearFortunePopup(BaseYearFortuneActivity.this, createMenuType());
                        popup.show(v);
                    }
                }
        );
    }

    protected abstract PopupType createMenuType();

    protected abstract T createData();

    private TaskBuilder<T> buildLoadChain() {
        TaskBuilder<T> loadChain = new TaskBuilder<>();
        Work<T> dataWork = new Work<T>() {
            @Override
            public T call() {
                if (TextUtils.isEmpty(yearText)) {
                    VersionInfo versionInfo = ModuleProvider.getConfigModule().getServerConfig(ConfigModule.ConfigSource.SERVER);
                    yearText = versionInfo != null ? versionInfo.getYear() + "" : "";
                }
                return createData();
            }
        };
        return loadChain.setWork(dataWork)
                .addSuccessListener(new ResultListener<T>() {
                    @Override
                    public void onSuccess(T result) {
                        // Only stores the result; displaying it waits for the completion action in
                        // onLoadMore.
                        data = result;
                    }
                })
                .addErrorListener(new ThrowableHandler() {
                    @Override
                    protected void onError2(Throwable e) {
                        // The dialog is dismissed on this failure path as well as in the
                        // completion action.
                        loadingDialog.dismiss();
                        if (e instanceof NetworkErrorException) {
                            // Any earlier connectivity subscription is ended first, so repeated
                            // network errors leave a single listener that reloads.
                            SubscriptionUtils.unsubscribeIfActive(networkSubscription);
                            networkSubscription = ModuleProvider.getNotifyModule().getNetworkChangedObservable()
                                    .subscribe(new ErrorLoggingSubscriber() {
                                        @Override
                                        public void onNext(Object o) {
                                            // Each emitted value is cast to Boolean; a true value
                                            // runs onLoadMore again, dialog included.
                                            onNetworkChanged((Boolean) o);
                                        }

                                        protected void onNetworkChanged(Boolean connected) {
                                            if (connected) {
                                                onLoadMore();
                                            }
                                        }
                                    });
                        }
                        // Marks the load state view as failed, for every error type, not only
                        // network errors.
                        initAccount();
                    }
                });
    }

    //添加Loading
    private TaskBuilder<Void> buildLoadTask() {
        TaskBuilder<Void> loadTask = TaskBuilder.ofType(Void.class);
        Work<Void> work = new Work<Void>() {
            @Override
            public Void call() {
                if (TextUtils.isEmpty(yearText)) {
                    VersionInfo versionInfo = ModuleProvider.getConfigModule().getServerConfig(ConfigModule.ConfigSource.SERVER);
                    yearText = versionInfo != null ? versionInfo.getYear() + "" : "";
                }
                // A fresh instance of the data type is built by reflection only to ask whether
                // this user and year need the loading animation; it is never displayed.
                T dataObj = ReflectUtils.newInstance(resolveDataClass());
                if (dataObj.needLoadAnimation(userInfo, yearText)) {
                    try {
                        // Sleeping three seconds keeps this task open, so the loading dialog stays
                        // up for the animation.
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }
        };
        return loadTask.setWork(work)
                .addErrorListener(new ErrorListener() {
                    @Override
                    public void onError(Throwable e) {
                        // This listener only dismisses the dialog; failures here do not mark the
                        // state view failed.
                        loadingDialog.dismiss();
                    }
                })
                .allowNull();
    }

    /**
     * Resolves T at runtime from the direct superclass's first type argument. For
     * YearFortuneActivity the generic superclass is BaseYearFortuneActivity<YearFortune,
     * WuxingItem>, so index 0 gives YearFortune. A subclass of a concrete subclass has a
     * non-parameterized generic superclass, and the cast would fail.
     */
    private Class<T> resolveDataClass() {
        Class<?> clazz = getClass().getSuperclass();

        while (clazz != BaseYearFortuneActivity.class) {
            clazz = clazz.getSuperclass();
        }
        // the data type is the first type argument of the direct superclass
        Type[] fortuneClzzes = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments();
        return (Class<T>) fortuneClzzes[0];
    }

    @Override
    protected void initData2() {
        // The current person is read once here; the load works, needLoadAnimation and both share
        // paths use it.
        userInfo = ModuleProvider.getPeopleInfoModule().getCurrent();
    }

    @Override
    protected void onContentReady() {
        // Marked on every content-ready, whether the data is restored or loaded.
        YearFortuneNavigator.markFortuneSeen();

        // Non-null data here was restored, so it is shown without the dialog or a new load.
        if (data != null) {
            Log.d("BaseYearFortuneActivity", "onCreate: data already get");
            onDataLoaded(data);
        } else {
            onLoadMore();
        }
    }

    protected void onLoadMore() {
        // The dialog is shown before the chain starts; the completion action and both error
        // listeners dismiss it.
        loadingDialog.show();
        TaskBuilder<Void> loadTask = buildLoadTask();
        // The data load and the animation delay run side by side. The completion action runs once
        // both have ended; it dismisses the dialog and shows data only when a load has produced it.
        buildLoadChain()
                .then(loadTask)
                .setOnComplete(new Action() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        // Data stays null when the data work failed, and then only the failed
                        // state set by initAccount remains.
                        if (data != null) {
                            onDataLoaded(data);
                        }
                    }
                })
                .execute();
    }

    protected void onDataLoaded(T result) {
        loadStateView.loadSuccess();
        // Recomputed for each result; only a true value swaps the share button for the menu
        // button.
        unlocked = result.isUnlock();
        if (unlocked) {
            addMenuButton();
        }
        headerView.refreshView(result);
        // The header receives the whole result, and the list receives the result's detail items.
        adapter.setItems(result.getDatas());
    }

    protected void initAccount() {
        // Called from the data chain's error listener; subclasses can override it to react to a
        // failed load.
        loadStateView.loadFailed();
    }

    @Override
    protected int getContentPaddingTop() {
        return CommonUtils.getDimensionOffset(this, R.dimen.astro_activity_top_margin);
    }

    @Override
    protected int getTitleRes() {
        return R.string.astro_function_year_ys;
    }

    @Nullable
    @Override
    public ShareContent getShareEntity2() {
        // Needs userInfo, which initData2 sets from the current person.
        return new YearFortuneShare(true, userInfo.getFormatBirthDay());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Ends any connectivity subscription left by a network error, so it cannot trigger
        // onLoadMore after the screen is destroyed.
        SubscriptionUtils.unsubscribeIfActive(networkSubscription);
    }
}
