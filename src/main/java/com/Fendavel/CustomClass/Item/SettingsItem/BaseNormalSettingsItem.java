/*
 * Base row for the settings screen: a full-width vertical LinearLayout of fixed item height that
 * inflates a title and description layout into itself. Subclasses give the title resource through
 * getTitleStr and the click behaviour through onClickAction. They can also show a description with
 * setDesc.
 */
package com.Fendavel.CustomClass.Item.SettingsItem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Fendavel.UI.R;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

/** 所有设置项目的抽象类 */
public abstract class BaseNormalSettingsItem extends LinearLayout {
	protected TextView mTitle;
	private TextView mDesc;

	public BaseNormalSettingsItem(Context context) {
		this(context, null);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	protected BaseNormalSettingsItem(final Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	protected BaseNormalSettingsItem(final Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				CommonUtils.getDimensionOffset(context, R.dimen.astro_item_height));
		setLayoutParams(params);
		setOrientation(LinearLayout.VERTICAL);
		// Passing true attaches the inflated views as children of this row, which is why
		// findViewById below can find them.
		LayoutInflater.from(context).inflate(R.layout.astro_item_setting_main, this, true);
		mTitle = (TextView) findViewById(R.id.tv_title);
		mDesc = (TextView) findViewById(R.id.tv_desc);
		// getTitleStr runs during this constructor, before subclass fields are initialised, so
		// overrides must return a value without using their own fields.
		mTitle.setText(getTitleStr());

		setOnClickListener(new OnClickListener() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void onClick(View v) {
				// The context passed on is the one given to the constructor, not the clicked
				// view's.
				onClickAction(context);
			}
		});
	}

	protected abstract int getTitleStr();

	protected abstract void onClickAction(Context context);

	/**
	 * Both overloads make the description visible before setting its text.
	 */
	protected void setDesc(int resId) {
		mDesc.setVisibility(VISIBLE);
		mDesc.setText(resId);
	}

	protected void setDesc(String desc) {
		mDesc.setVisibility(VISIBLE);
		mDesc.setText(desc);
	}
}
