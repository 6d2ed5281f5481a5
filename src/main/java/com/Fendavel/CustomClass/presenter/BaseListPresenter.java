/*
 * Base for presenters that show a list in a RecyclerView together with a load-state view.
 * attachView must run before any other call, because it inflates the layout, finds both views and
 * creates the adapter through createAdapter. After that, the loading, failure and data callbacks
 * drive the load-state view, and onDataLoaded turns the data into rows with toItems.
 */
package com.Fendavel.CustomClass.presenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.Fendavel.CustomClass.Adapter.BaseItemAdapter;
import com.Fendavel.UI.R;
import com.Fendavel.UI.customView.LoadStateView;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

public abstract class BaseListPresenter<T,ITEM> {

	protected Context context;

	private RecyclerView recyclerView;
	private LoadStateView loadStateView;

	protected abstract BaseItemAdapter<ITEM> createAdapter();

	/**
	 * Created by attachView and null until then.
	 */
	protected BaseItemAdapter<ITEM> adapter;


	public void showTips(int loadingState) {
		loadStateView.showTips(loadingState);
	}


	protected abstract List<ITEM> toItems(T data);


	public void attachView(ViewGroup parent) {

		final Context context = parent.getContext();
		// The layout is added into parent, and both views are then looked up inside it.
		LayoutInflater.from(context).inflate(R.layout.astro_list_content_with_recyclerview, parent, true);

		recyclerView = (RecyclerView) parent.findViewById(R.id.rv_tab_content);
		loadStateView = (LoadStateView) parent.findViewById(R.id.lsv_load);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(linearLayoutManager);
		adapter = createAdapter();

		recyclerView.setAdapter(adapter);
	}


	public BaseListPresenter(Context context) {
		this.context = context;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}


	public void onLoadFailed(Throwable e) {
		loadStateView.loadFailed();
	}


	public void onDataLoaded(T data) {
		// The load is marked finished before the converted rows go to the adapter.
		loadStateView.loadSuccess();
		adapter.setItems(toItems(data));
	}


	public T getData() {
		// By default there is no data; subclasses that fetch their own data override this.
		return null;
	}


	/**
	 * 显示正在加载提示
	 */
	public void showLoading() {
		loadStateView.loading();
	}

}
