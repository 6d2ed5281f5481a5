/*
 * Settings row with a push toggle that mirrors and stores the account config's push flag. Clicking
 * anywhere on the row flips the check box. Any change to the box goes to the check-change
 * listener, which records a statistic, saves the new flag and, when logged in, shows the notify
 * action.
 */
package com.Fendavel.CustomClass.Item.SettingsItem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Fendavel.UI.R;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

public class ItemSettingsCheckBox extends LinearLayout {
	private CheckBox mPushToggle;

	public ItemSettingsCheckBox(Context context) {
		this(context, null);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public ItemSettingsCheckBox(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ItemSettingsCheckBox(final Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				CommonUtils.getDimensionOffset(context, R.dimen.astro_item_height));
		setLayoutParams(params);
		setOrientation(LinearLayout.VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.astro_item_setting_main_checkbox, this, true);
		TextView title = (TextView) findViewById(R.id.tv_title);

		title.setText(R.string.wxqdscore_pushtitle);
		mPushToggle = (CheckBox) findViewById(R.id.cb_push);

		setOnClickListener(new OnClickListener() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void onClick(View v) {
				// Toggling through setChecked fires the check-change listener just as a tap on the
				// box itself would.
				mPushToggle.setChecked(!mPushToggle.isChecked());
			}
		});

		// The stored value is applied before the listener is set, so showing it runs neither the
		// statistic, the store nor the notify.
		mPushToggle.setChecked(ModuleProvider.getConfigModule().getAccountConfig().isNeedPush());
		// The listener field is already set here because field initialisers run after the
		// superclass constructor and before this body.
		setCheckChangeListener(mCheckedChangeListener);
	}

	/**
	 * A listener passed here replaces the default one, which then no longer stores the flag.
	 */
	public void setCheckChangeListener(CompoundButton.OnCheckedChangeListener listener) {
		mPushToggle.setOnCheckedChangeListener(listener);
	}

	private CompoundButton.OnCheckedChangeListener mCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
		{
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			ModuleProvider.getStatisticsModule().doStatistics("LJJ_PUSH");
			ModuleProvider.getConfigModule().getAccountConfig().setNeedPush(isChecked);

			if(ModuleProvider.getAccountModule().isLogined()){
				// getContext is the row's own context; the notify is shown only for a logged-in
				// account, though the flag is stored either way.
				ModuleProvider.getNotifyModule().showNotify(getContext(), "Astro.notify.action.LJJ_DAY_BOOK");
			}
		}
	};
}
