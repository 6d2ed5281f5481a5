/*
 * TabHost that passes window focus changes on only while a current tab view exists, and prints
 * rather than rethrows any exception from that dispatch.
 */
package com.Fendavel.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TabHost;

public class CustomTabHost extends TabHost {

	public CustomTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void dispatchWindowFocusChanged(boolean hasFocus) {
		try {
			// 当前页面为空时不分发焦点变化
			if (getCurrentView() != null) {
				super.dispatchWindowFocusChanged(hasFocus);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
