/*
 * Builds a panel of twelve image-and-name buttons, three per row, from an inflated layout whose
 * child rows are filled in order. The constructors call initView, which reads the name array and
 * hands each row to initSub. initSub derives each button's flat position from the row and column,
 * and sets its picture, name, selection state and click listener. Each button is also kept in a
 * list, and shares one click listener created with this panel.
 */
package com.Fendavel.CustomClass.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.Fendavel.CustomClass.Item.ItemShengXiaoButton;

import java.util.ArrayList;

/**
 * 星座按钮面板
 */
public class AllShenXiaoView extends LinearLayout {
	
	/**
	 * -1 matches no position, so every button starts unselected.
	 */
	private int mIndex = -1;
	private final int mColumns = 3;
	private int mTotalItems;
	private Context mContext;
	private ArrayList<ItemShengXiaoButton> mShengXiaoButtons = new ArrayList<ItemShengXiaoButton>();
	
	private View.OnClickListener listener = new ShenXiaoClickListener(this);
	
	//所有的星座图片
	private int[] mDrawableIds = {
		2130838000,
		2130837698,
		2130838119,
		2130837994,
		2130837746,
		2130838075,
		2130837819,
		2130838060,
		2130837902,
		2130837703,
		2130837743,
		2130837989
	};
	
	//所有的星座名称
	private String mTexts[];
	
	//太岁图片
	private int[] mTaiSui = new int[12];
	{
		// Only positions 0, 1 and 10 get an image here; the other entries stay 0.
		mTaiSui[0] = 2130837831;
		mTaiSui[1] = 2130837830;
		mTaiSui[10] = 2130837833;
	}
	
	/**
	 * 初始化View
	 */
	private void initView(Context context) {
		mContext = context;
		mTotalItems = mDrawableIds.length;
		mTexts = context.getResources().getStringArray(2131427329);
		LayoutInflater.from(context).inflate(2130903046, this);
		LinearLayout root = (LinearLayout) findViewById(2131492883);
		int childCount = root.getChildCount();
		// Rows are filled top to bottom; with 12 items and 3 columns, rows 0 to 3 take positions 0
		// to 11.
		for (int i = 0; i < childCount; i++) {
			// Stops once a row reports that the item count has been passed, so any further rows
			// stay empty.
			if (initSub((LinearLayout) root.getChildAt(i), i))
				break;
		}
	}
	
	/**
	 * 初始化子View
	 * @return 所有星座都已添加时返回true
	 */
	private boolean initSub(LinearLayout sub, int m) {
		boolean finded = false;
		for (int n=0; n<mColumns; n++) {
			// Example: row 2, column 1 gives position 3*2+1 = 7.
			int index = mColumns * m + n;
			if (index >= mTotalItems) {
				finded = true;
				break;
			}
			
			ItemShengXiaoButton btn = new ItemShengXiaoButton(mContext);
			btn.setPic(mDrawableIds[index]);
			btn.setSelect(index==mIndex);
			btn.setTaiSui(mTaiSui[index]);
			btn.setText(mTexts[index]);			//星座名字
			btn.setOnClickListener(listener);
			btn.setPosition(index);
			sub.addView(btn);
			mShengXiaoButtons.add(btn);
			// The parameters are read only after addView, because the parent row supplies them;
			// weight 1 splits the row evenly between its buttons.
			LinearLayout.LayoutParams lparam = (LinearLayout.LayoutParams) btn.getLayoutParams();
			lparam.weight = 1;
			btn.setLayoutParams(lparam);
		}
		
		return finded;
	}
	
	public ShenXiaoSelectListener mShenXiaoSelectListener;
	
	public void setOnShenXiaoSelectListener(ShenXiaoSelectListener l) {
		mShenXiaoSelectListener = l;
	}
	
	public AllShenXiaoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	
	
	public AllShenXiaoView(Context context) {
		super(context);
		initView(context);
	}
}
