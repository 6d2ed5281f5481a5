/*
 * Activity showing a person's luck for a day, month or year, chosen in a three-way radio group;
 * earlier and later periods are reached by buttons or by a horizontal swipe. The checked tab
 * builds a BaseItemLuck view for offset index. Each step asks the current view to create the view
 * for the new offset and animates it into a ViewFlipper. Data loads through the ConsumableActivity
 * hooks initAccount and showConsumable, both of which go through currentItem.
 */
package com.Fendavel.UI;

import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.ViewFlipper;

import com.Fendavel.CustomClass.Item.RadioButton.TripleYs.BaseYsTripleItem;
import com.Fendavel.CustomClass.Item.RadioButton.TripleYs.DayTripleItem;
import com.Fendavel.CustomClass.Item.RadioButton.TripleYs.MonthTripleItem;
import com.Fendavel.CustomClass.Item.RadioButton.TripleYs.YearTripleItem;
import com.Fendavel.CustomClass.View.TripleRadioGroup;
import com.Fendavel.Entity.CompositConsumable;
import com.Fendavel.Entity.Consumable;
import com.Fendavel.Entity.DZYS_FLOWYEAR_EXP;
import com.Fendavel.Entity.RuntimeState;
import com.Fendavel.Entity.TITLE_EXP;
import com.Fendavel.UI.Base.ConsumableActivity;
import com.Fendavel.UI.customView.UserInfoView;
import com.Fendavel.UI.luck.LuckException;
import com.Fendavel.UI.luck.item.BaseItemLuck;
import com.Fendavel.tools.json.annotation.Cached;
import com.Fendavel.common.state.annotation.SavedState;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.share.detail.ShareContent;

import java.io.Serializable;

public class Logined_Luck extends ConsumableActivity {
	
	/**
	 * Offset from the current period that is passed to createNext; set back to 0 whenever the tab
	 * changes.
	 */
	@SavedState
	private int index;
	// 快速滑动
	private int downX = 0, downY = 0;
	private ViewFlipper flipper = null;
	private Animation pushLeftInAnim, pushLeftOutAnim, pushRightInAnim, pushRightOutAnim;
	/**
	 * Set for 300 ms after each transition, so taps and swipes during the animation are ignored.
	 */
	private boolean animating = false;
	/**
	 * View for the period on screen; data loading, messages and sharing all go through it, so it
	 * must be set before they run.
	 */
	private BaseItemLuck currentItem;

	@SavedState
	private int checkedId = -1;
	
	@Override
	protected void showMessage(int statement) {
		currentItem.setLuckByStatement(statement);
	}


	@Override
	protected void setupContent(ViewGroup root) {
		View view = LayoutInflater.from(this).inflate(R.layout.logined_luck, root);

		flipper = (ViewFlipper) view.findViewById(R.id.vfLuck);
		final TripleRadioGroup tripleGroup = (TripleRadioGroup) view.findViewById(R.id.trg_container);
		DayTripleItem todyTripleItem = new DayTripleItem(this);
		tripleGroup.addItem(todyTripleItem);
		tripleGroup.addItem(new MonthTripleItem(this));
		tripleGroup.addItem(new YearTripleItem(this));

		tripleGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// A tab change restarts from offset 0, replaces every flipper child with the new
				// tab's view, rebinds the buy button and reloads the data.
				Logined_Luck.this.checkedId = checkedId;
				index = 0;
				flipper.removeAllViews();
				currentItem = ((BaseYsTripleItem) tripleGroup.getCheckedRadioButton()).getContentView(Logined_Luck.this, index, people);
				setBuyButton(currentItem.getConsumeButton());
				flipper.addView(currentItem);

				ModuleProvider.getStatisticsModule().doStatistics(currentItem.getTypeTag());
				onLoadMore();
			}
		});

		// Falls back to the day tab when nothing was saved or when the saved id is not found in
		// the group.
		if(checkedId == -1 || tripleGroup.findViewById(checkedId) == null) {
			todyTripleItem.setChecked(true);
		} else {
			tripleGroup.check(checkedId);
		}

		view.findViewById(R.id.tvNext).setOnClickListener(nextClickListener);
		view.findViewById(R.id.tvPre).setOnClickListener(preClickListener);

		ScrollView lmldmScv = (ScrollView) view.findViewById(R.id.svLuck);
		//  为ScrollView设置快速滑动监听器
		lmldmScv.setOnTouchListener(touchListener);

		loadAnimations();

		UserInfoView uiv = (UserInfoView) view.findViewById(R.id.tvUser);
		uiv.initPeopleInfo(people);
	}

	private void showItem(Animation inAnimation, Animation outAnimation) {
		// 移除多余项
		for(int i = 0; i < flipper.getChildCount(); i++) {
			if(flipper.getChildAt(i) != currentItem) {
				flipper.removeViewAt(i);
			}
		}
		// The new item is appended after the outgoing one, so showNext moves to it using the given
		// in and out animations.
		flipper.addView(currentItem);
		flipper.setInAnimation(inAnimation);
		flipper.setOutAnimation(outAnimation);
		flipper.showNext();
		// 高度随内容自适应
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) currentItem.getLayoutParams();
		layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
		currentItem.setLayoutParams(layoutParams);

		animating = true;
		setBuyButton(currentItem.getConsumeButton());
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				animating = false;
			}
		}, 300);
		onLoadMore();
	}

	private void loadAnimations() {
		pushLeftInAnim = AnimationUtils.loadAnimation(this, R.anim.push_left_in);
		pushLeftOutAnim = AnimationUtils.loadAnimation(this, R.anim.push_left_out);
		pushRightInAnim = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
		pushRightOutAnim = AnimationUtils.loadAnimation(this, R.anim.push_right_out);
	}

	private OnClickListener preClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			showPrevious();
		}
	};

	private OnClickListener nextClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			showNext();
		}
	};

	private OnTouchListener touchListener = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					downX = (int)event.getX();
					downY = (int)event.getY();
					break;
				}
				case MotionEvent.ACTION_UP: {
					int dX = (int) event.getX() - downX;
					float dY = event.getY() - downY;

					// Mostly vertical moves are left to the ScrollView. A horizontal move beyond a
					// quarter of RuntimeState.counter changes the period: right goes back, left
					// goes forward. For example, with counter 1080 a dX of 300 shows the previous
					// period.
					if(Math.abs(dX) < Math.abs(dY)) {
						break;
					}
					if(dX > RuntimeState.counter / 4) {
						showPrevious();
					} else if(dX < -RuntimeState.counter / 4) {
						showNext();
					}
					break;
				}
				default:
					break;
			}
			// Returning false lets the ScrollView still handle the event and scroll.
			return false;
		}
	};

	protected void onDataLoaded(LuckConsumable consumable) {
		currentItem.setValueLuck(consumable.consumableData, consumable.titleExp);
	}

	@Override
	protected Serializable initAccount() {
		return getLuckData();
	}

	@Override
	protected void showConsumable(Consumable consumable) {
		onDataLoaded((LuckConsumable) consumable);
	}

	@Override
	protected void onContentReady() {
		// The base handling runs only once a tab has produced currentItem, because initAccount
		// reads data through it.
		if(currentItem != null) {
			super.onContentReady();
		}
	}

	@Override
	protected int getTitleRes() {
		return R.string.function_luck_going;
	}

	@Override
	protected String getPayTitle() {
		return people.getSimpleName();
	}

	@Override
	@Nullable
	public ShareContent createShareContent() {
		return currentItem.getShareEntity();
	}

	// 获取运势数据
	protected LuckConsumable getLuckData() {
		return currentItem.getDataBackground();
	}

	// 显示下一个运势
	protected void showNext() {
		if (animating)
			return;
		if(people.isDemo()) {
			showToastResource(R.string.error_demo_showing);
			return;
		}
		// Forward steps have no lower limit to check, so index is raised first and the next view
		// is built from it.
		index++;
		currentItem = currentItem.createNext(index);
		showItem(pushLeftInAnim, pushLeftOutAnim);
	}
	// 显示上一个运势
	protected void showPrevious() {
		if (animating)
			return;
		if(people.isDemo()) {
			showToastResource(R.string.error_demo_showing);
			return;
		}
		try {
			// createNext runs before index is lowered, so a LuckException leaves index and
			// currentItem unchanged and only shows the before-birthday note.
			currentItem = currentItem.createNext(index - 1);
			index--;
			showItem(pushRightInAnim, pushRightOutAnim);
		} catch (LuckException luckException) {
			showToastResource(R.string.luck_befor_birthday_note);
		}
	}

	/**
	 * Cached result type that pairs the composite luck data with a title; onDataLoaded hands both
	 * to the current item.
	 */
	@Cached
	public static class LuckConsumable extends CompositConsumable<DZYS_FLOWYEAR_EXP> {
		public TITLE_EXP titleExp;
	}
}
