/*
 * Connects the async tab item hooks to a BaseListPresenter. The presenter is created and attached
 * when the content view is built. Loading, data fetching, success and failure are then each
 * forwarded to it. These overrides are final, so subclasses only choose the presenter.
 */
package com.Fendavel.CustomClass.Item.TabContent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.Fendavel.CustomClass.presenter.BaseListPresenter;
import com.nd.sdp.imapp.fix.Hack;

public abstract class BaseRecyclerViewItem<T, ITEM> extends BaseAsyncTabItem<T> {

    /**
     * Assigned in initContentView, and every other hook here dereferences it, so those hooks
     * depend on initContentView having run first.
     */
    protected BaseListPresenter<T, ITEM> mListContentView;

    public BaseRecyclerViewItem(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public BaseRecyclerViewItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRecyclerViewItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final T getDataBackground() {
        // The presenter decides where the data comes from; this class only passes its result
        // along.
        return mListContentView.getData();
    }

    @Override
    protected final void initContentView(ViewGroup parent) {
        mListContentView = getListContentView();
        // The presenter builds its views inside this item itself, which is the parent passed in.
        mListContentView.attachView(parent);
    }

    @Override
    protected final void loadDataBefore() {
        mListContentView.showLoading();
    }

    @Override
    protected final void doOnSuccess(T data) {
        mListContentView.onDataLoaded(data);
    }

    @Override
    protected final void doOnFailed(Throwable e) {
        mListContentView.onLoadFailed(e);
    }

    /**
     * Called once for each initContentView call; each call replaces any earlier presenter.
     */
    protected abstract BaseListPresenter<T, ITEM> getListContentView();
}
