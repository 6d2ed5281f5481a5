/*
 * Activity listing every non-demo person from peopleModule, with a toolbar button that opens the
 * add screen. It opens the add screen on its own when at most one person is stored. When a return
 * from that screen leaves exactly one person, it finishes itself with RESULT_OK; after other
 * successful adds the list is rebuilt from the module.
 */
package com.Fendavel.UI.hostManage;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Fendavel.CustomClass.Item.DividerItemDecoration;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.UI.Base.BaseActivity;
import com.Fendavel.UI.R;
import com.Fendavel.UI.resource.ViewFactory;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.people.PeopleInfoModule;

import java.util.ArrayList;
import java.util.List;

public class Setting_person_list extends BaseActivity {

	private PeopleInfoModule peopleModule;

	private PeopleInfoAdapter adapter;

	/**
	 * Drops demo entries before handing the list to the adapter; the module's list itself is only
	 * read.
	 */
	private void onLoadMore() {
		List<PeopleInfo> visibleList = new ArrayList<>();
		List<PeopleInfo> list = peopleModule.getPeopleList();
		for (PeopleInfo info : list) {
			if (!info.isDemo()) {
				visibleList.add(info);
			}
		}
		adapter.setItems(visibleList);
	}

	@Override
	protected void setupContent(ViewGroup container) {
		View contentView = LayoutInflater.from(this).inflate(R.layout.astro_setting_person_list, container);

		RecyclerView peopleView = (RecyclerView) contentView.findViewById(R.id.rv_person_container);

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		peopleView.setLayoutManager(layoutManager);

		peopleView.addItemDecoration(new DividerItemDecoration(this));
		adapter = new PeopleInfoAdapter(this);
		peopleView.setAdapter(adapter);

		// The count includes demo entries, so a store holding only a demo person also opens the
		// add screen at once.
		if (peopleModule.getPeopleList().size() <= 1) {
			Setting_person_add.start(this);
		}
		onLoadMore();
	}

	@Override
	protected void setupToolbarRight(ViewGroup container) {
		ViewFactory.createIconButton(this, container, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The limit is checked on the unfiltered list, demo entries included, so once it
				// holds 107 entries the add screen is refused.
				if (peopleModule.getPeopleList().size() > 106) {
					showToastResource(R.string.no_more_user);
				} else {
					Setting_person_add.start(Setting_person_list.this);
				}
			}
		});
	}

	@Override
	protected void initData2() {
		super.initData2();
		// setupContent and the toolbar handler use peopleModule without a null check, so this
		// assignment must happen before they run.
		peopleModule = ModuleProvider.getPeopleInfoModule();
	}

	@Override
	protected int getTitleRes() {
		return R.string.setting_host_manage;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode is not checked. Whether the add succeeded or was cancelled, exactly one
		// stored person means this screen closes with RESULT_OK; any other count after a
		// successful add only reloads the list.
		if (resultCode == Activity.RESULT_OK) {
			if (peopleModule.getPeopleList().size() == 1) {
				setResult(Activity.RESULT_OK, getIntent());
				finish();
			} else {
				onLoadMore();
			}
		} else if (resultCode == Activity.RESULT_CANCELED) {
			if (peopleModule.getPeopleList().size() == 1) {
				setResult(Activity.RESULT_OK, getIntent());
				finish();
			}
		}
	}

	@Override
	public void onBackPressed() {
		setResult(Activity.RESULT_CANCELED);
		finish();
	}
}
