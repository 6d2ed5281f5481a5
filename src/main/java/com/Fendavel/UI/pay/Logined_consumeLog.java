/*
 * Shows the user's consume records in two tabs, score and cash, and each tab has its own
 * expandable list and record loader keyed by money type. Checking a tab shows its list and starts
 * the first load if that list is empty; scrolling to the end asks the checked tab's loader for
 * more. Loaders report back through ConsumeRecordView: showRecords writes records into the list
 * for their money type, appending when that list already has groups, and showError shows the
 * failure tip. initAccount shows the progress that these two callbacks hide.
 */
package com.Fendavel.UI.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.Fendavel.CustomClass.Item.RadioButton.BaseRadioButton;
import com.Fendavel.CustomClass.Item.RadioButton.ItemConsumeLogTabRadioButton;
import com.Fendavel.CustomClass.View.MyExpandableListView;
import com.Fendavel.CustomClass.View.MyRadioGroup;
import com.Fendavel.UI.Base.BaseActivity;
import com.Fendavel.UI.R;
import com.Fendavel.UI.pay.consumeload.CashRecordLoader;
import com.Fendavel.UI.pay.consumeload.ConsumeRecordLoader;
import com.Fendavel.UI.pay.consumeload.ScoreRecordLoader;
import com.Fendavel.UI.pay.consumeview.ConsumeRecordView;
import com.Fendavel.UI.pay.consumelog.ConsumeLogAdapter;
import com.Fendavel.account.ConsumeRecord;
import com.Fendavel.constant.PointType;
import com.Fendavel.util.ActivityStack;
import com.Fendavel.util.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <strong>余额明细Activity</strong>
 * <p>
 */
public class Logined_consumeLog extends BaseActivity implements MyExpandableListView.OnLoadMoreListener, ConsumeRecordView {
	private MyRadioGroup tabGroup;
	//当前Tab的列表
    private MyExpandableListView currentList;
	/**
	 * Both maps are keyed by the loader's money type, and tab values are looked up in them, so the
	 * keys and the tab values must agree.
	 */
	private Map<Integer, ConsumeRecordLoader> loaders = new HashMap<Integer, ConsumeRecordLoader>();//存储Tab的数据提供者的。
	private Map<Integer, MyExpandableListView> lists = new HashMap<Integer, MyExpandableListView>();
	private TextView emptyTipsView;

	public static void start(Context context) {
		ActivityStack.startActivityFromContext(context, Logined_consumeLog.class);
	}

	/**
	 * Each list gets its own adapter and reports load-more requests to this activity.
	 */
	private MyExpandableListView createList(int listId) {
		MyExpandableListView list = (MyExpandableListView) findViewById(listId);
		ConsumeLogAdapter adapter = new ConsumeLogAdapter(this);
		list.setAdapter(adapter);
		list.setLoadMoreListener(this);
		return list;
	}

    //初始化列表
    private void initLists() {
        //现金消费日志
        CashRecordLoader loader2 = new CashRecordLoader(this);
        loaders.put(loader2.getMoneyType(), loader2);
        lists.put(loader2.getMoneyType(), createList(R.id.expand_list_cash));

        //积分消费日志
        ScoreRecordLoader loader = new ScoreRecordLoader(this);
        loaders.put(loader.getMoneyType(), loader);
        lists.put(loader.getMoneyType(), createList(R.id.expand_list_score));
    }

	/**
	 * Expands list's groups from startIndex up to the last one. Appending passes the old count, so
	 * groups that were already loaded keep their current state. For example, with 5 old and 3 new
	 * groups, only groups 5 to 7 are expanded.
	 */
	private void expandGroups(MyExpandableListView list, int startIndex) {
        if(list != null){
            int count = list.getConsumeAdapter().getGroupCount();
            // A startIndex at or past count expands nothing.
            for (int i = startIndex; i < count; i ++) {
                list.expandGroup(i);
            }
        }
	}

	private RadioGroup.OnCheckedChangeListener tabCheckedListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup arg0, int arg1) {
			BaseRadioButton<Integer> radioButton = tabGroup.getCheckedRadioButton();
			if (radioButton != null) {
				int moneyType = radioButton.getValue();

                //隐藏之前的列表
                if(currentList != null){
                    // Only the checked tab's list stays visible.
                    currentList.setVisibility(View.GONE);
                }
                //切换当前列表
                currentList = lists.get(moneyType);
                // currentList is null until the first tab is checked; showError and empty results
                // act on it.
                currentList.setVisibility(View.VISIBLE);

				ConsumeLogAdapter adapter = currentList.getConsumeAdapter();
                //隐藏空列表提示
				emptyTipsView.setVisibility(View.GONE);
				// A list that already has groups keeps them when its tab is checked again; only an
				// empty list triggers a fetch.
				if (adapter.getGroupCount() <= 0) {
					ConsumeRecordLoader recordController = loaders.get(moneyType);
					recordController.load();
				}
			}
		}
	};

	private void initTabs() {
		// 积分消费日志
		ItemConsumeLogTabRadioButton item = new ItemConsumeLogTabRadioButton<>(this, getString(R.string.astro_pay_coin));
		// The tab's value and view id are both the money type, which the tab listener uses as the
		// map key.
		item.setValue(PointType.SCORE.getValue()).setViewId(PointType.SCORE.getValue());
		tabGroup.addView(item);
		// Score is the tab checked on entry.
		item.setChecked(true);
		// 现金消费日志
		tabGroup.addView(new ItemConsumeLogTabRadioButton(this, getString(R.string.astro_pay_cash))
				.setValue(PointType.CASH.getValue()).setViewId(PointType.CASH.getValue()).setViewChecked(false));
	}

	@Override
	protected void setupContent(ViewGroup baseContentView) {
		View contentView = LayoutInflater.from(this).inflate(R.layout.astro_logined_consume_log, baseContentView);

		tabGroup = (MyRadioGroup) contentView.findViewById(R.id.rg_tab_container);
        tabGroup.setOnCheckedChangeListener(tabCheckedListener);

		emptyTipsView = (TextView) contentView.findViewById(R.id.tv_empty_tips);

        // initLists runs before initTabs so that both maps are filled before checking the first
        // tab can reach the tab listener.
        initLists();
        initTabs();
	}

	@Override
	public void onLoadMore() {
		// The checked tab's value selects the loader. Its records are later written into their
		// money type's list.
		ConsumeRecordLoader recordController = loaders.get(tabGroup.getCheckedRadioButton().getValue());
		// An exhausted loader gets no request, and a toast says there is nothing more.
		if (recordController.canLoadMore()) {
			recordController.load();
		} else {
			showToastResource(R.string.astro_common_no_more);
		}
	}

	@Override
	public void showError(Throwable arg0) {
		//隐藏进度
		hideProgress();

		emptyTipsView.setVisibility(View.VISIBLE);
		emptyTipsView.setText(R.string.error_get_data_fail);

		// Stops the load-more indicator of the visible list.
		currentList.setLoading(false);
	}

	@Override
	public void showRecords(List<ConsumeRecord> records) {
		hideProgress();

		if (records == null || records.isEmpty()) {
			//显示暂无记录
            emptyTipsView.setText(R.string.astro_pay_no_record);
            emptyTipsView.setVisibility(View.VISIBLE);
		} else {
            emptyTipsView.setVisibility(View.GONE);
		}

		// Records go to the list of their money type, which is not the current one when the tab
		// was switched while they loaded.
		MyExpandableListView list = records == null || records.isEmpty() ? currentList
				: lists.get(records.get(0).getMoneyType());
		ConsumeLogAdapter adapter = list.getConsumeAdapter();
        int currentCount = adapter.getGroupCount();
        // Any list that already has groups is appended to, so a tab's first load fills the list
        // and later loads add to it. An empty result on a filled list is passed with append set to
        // true.
        boolean append = currentCount > 0;
        adapter.setRecords(records, append);
		//如果是继续追加，仅将新加入的记录展开
		expandGroups(list, append ? currentCount : 0);
		//如果是重新获取，定位到第一组
		if(!append){
            list.setSelectedGroup(0);
        }

        //取消加载更多效果
		list.setLoading(false);
	}

	/**
	 * The progress stays until showRecords or showError hides it.
	 */
	@Override
	public void initAccount() {
		//默认显示进度
		showProgress(R.string.other_please_wait);
	}

	@Override
	protected int getContentPaddingTop() {
		return CommonUtils.getDimensionOffset(this, R.dimen.astro_activity_top_margin);
	}

	@Override
	protected int getTitleRes() {
		return R.string.astro_pay_consume_record;
	}
}
