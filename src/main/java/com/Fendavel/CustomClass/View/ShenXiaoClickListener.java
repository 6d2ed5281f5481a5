package com.Fendavel.CustomClass.View;

import android.view.View;
import android.view.ViewGroup;

import com.Fendavel.CustomClass.Item.ItemShengXiaoButton;
import com.Fendavel.UI.R;

/**
 * A tap on a sign of the zodiac panel: that sign alone shows as chosen, and the panel's listener
 * is told.
 */
class ShenXiaoClickListener implements View.OnClickListener {
	private final AllShenXiaoView panel;

	ShenXiaoClickListener(AllShenXiaoView panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		int position = ((ItemShengXiaoButton) v).getPosition();
		ViewGroup rows = (ViewGroup) panel.findViewById(R.id.ll_shengxiao_rows);
		for (int i = 0; i < rows.getChildCount(); i++) {
			ViewGroup row = (ViewGroup) rows.getChildAt(i);
			for (int j = 0; j < row.getChildCount(); j++) {
				ItemShengXiaoButton button = (ItemShengXiaoButton) row.getChildAt(j);
				button.setSelect(button.getPosition() == position);
			}
		}
		if (panel.mShenXiaoSelectListener != null) {
			panel.mShenXiaoSelectListener.onShenXiaoSelected(position);
		}
	}
}
