package com.Fendavel.CustomClass.Item.TabContent;

import android.content.Context;
import android.util.AttributeSet;

import com.Fendavel.UI.customView.TabView.Loadable;
import com.Fendavel.common.ThrowableHandler;
import com.Fendavel.task.ResultListener;
import com.Fendavel.task.TaskBuilder;
import com.Fendavel.task.Work;

/**
 * Tab content whose data is loaded off the main thread each time its tab asks for it (Loadable).
 * loadDataBefore runs on the main thread, getDataBackground on a worker thread, and then either
 * doOnSuccess or doOnFailed back on the main thread. A null result counts as a failure. A request
 * made while a load is still running is ignored.
 */
public abstract class BaseAsyncTabItem<T> extends AbsTabContent implements Loadable {

    private boolean mLoading = false;

    public BaseAsyncTabItem(Context context) {
        this(context, null);
    }

    public BaseAsyncTabItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseAsyncTabItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void loadData() {
        if (mLoading) {
            return;
        }
        mLoading = true;
        loadDataBefore();

        new TaskBuilder<T>()
                .setWork(new Work<T>() {
                    @Override
                    public T call() {
                        return getDataBackground();
                    }
                })
                .addSuccessListener(new ResultListener<T>() {
                    @Override
                    public void onSuccess(T data) {
                        mLoading = false;
                        doOnSuccess(data);
                    }
                })
                .addErrorListener(new ThrowableHandler() {
                    @Override
                    protected void onError2(Throwable throwable) {
                        mLoading = false;
                        doOnFailed(throwable);
                    }
                })
                .execute();
    }

    /**
     * Runs on the main thread just before the background load starts.
     */
    protected void loadDataBefore() {
    }

    /**
     * Runs on a worker thread; must not touch views.
     */
    protected abstract T getDataBackground();

    protected abstract void doOnSuccess(T data);

    protected abstract void doOnFailed(Throwable e);
}
