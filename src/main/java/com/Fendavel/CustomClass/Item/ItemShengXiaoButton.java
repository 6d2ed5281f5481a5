/*
 * A zodiac button that inflates item_shengxiao_button from either constructor and exposes setters
 * for its picture, caption, an optional marker badge and a selected highlight. It also stores a
 * position index that only callers read.
 */
package com.Fendavel.CustomClass.Item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Fendavel.R;

public class ItemShengXiaoButton extends LinearLayout {

	private ImageView tvPic;

	private TextView tvTaisui;

	private TextView tvText;

	private RelativeLayout llSelect;
	
	/**
	 * Set and read only by callers through setPosition and getPosition; the view itself never uses
	 * it.
	 */
	private int mPosition;

	public ItemShengXiaoButton(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * Constructor for XML inflation; both constructors end in the same initView.
	 */
	public ItemShengXiaoButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.item_shengxiao_button, this, true);
		this.tvPic = (ImageView) findViewById(R.id.tv_pic);
		this.tvTaisui = (TextView) findViewById(R.id.tvTaisui);
		this.tvText = (TextView) findViewById(R.id.tv_text);
		this.llSelect = (RelativeLayout) findViewById(R.id.ll_select);
	}

	public int getPosition() {
		return mPosition;
	}
	
	public void setPic(int background) {
		this.tvPic.setBackgroundResource(background);
	}
	
	public void setPic(Drawable drawable){
		this.tvPic.setBackgroundDrawable(drawable);
	}
	
	public void setPosition(int position) {
		mPosition = position;
	}
	
	/**
	 * Selection is shown only by the gn_background highlight on llSelect; resource 0 clears it.
	 */
	public void setSelect(boolean select) {
		if (select) {
			llSelect.setBackgroundResource(R.drawable.gn_background);
		} else {
			llSelect.setBackgroundResource(0);
		}
	}
	
	/**
	 * A resource id of 0 hides the marker with GONE; any other id shows it with that background.
	 */
	public void setTaiSui(int background) {
		if (background == 0) {
			tvTaisui.setVisibility(View.GONE);
		}
		else {
			tvTaisui.setVisibility(View.VISIBLE);
			tvTaisui.setBackgroundResource(background);
		}
	}

	public void setText(String text) {
		this.tvText.setText(text);
	}
}
