/*
 * Extends the compass to report which named direction the face points at. After each draw it maps
 * getUserDegree to an entry of a string array of directions and calls the listener only when that
 * entry changes.
 */
package com.Fendavel.CustomClass.View.Compass;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.Fendavel.UI.R;
import com.Fendavel.component.ComponentConfig;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 负责根据旋转角度实时更改风水方位文字信息
 */
public class FengShuiCompassView extends BaseCompassView {
	private final static float AVERAGE_DEGREE = 22.5f;//每个方位旋转角度平均值
	/**
	 * Read once during class initialisation, so ComponentConfig must already hold the application
	 * context when this class is first used.
	 */
	private static final String[] sDirections =
			  ComponentConfig.getAppContext().getResources().getStringArray(R.array.home_fengshui_directions);

	public interface DirectionListener {
		void onDirectionChanged(String directionStr);
	}

	/**
	 * Starts at 0, so no callback fires while the index is still 0.
	 */
	private int mCurrentIndex = 0;

	public FengShuiCompassView(Context context) {
		this(context, null);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public FengShuiCompassView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FengShuiCompassView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	private FengShuiCompassView.DirectionListener mDirectionStrChangedListener;

	private int getDirectionIndex() {
		// Sectors are 45 degrees wide and centred on multiples of 45: counting 22.5-degree halves,
		// adding 1 and halving moves each boundary by 22.5. Example: 20 gives 0 + 1 = 1, then 0;
		// 30 gives 1 + 1 = 2, then 1; 350 gives 15 + 1 = 16, then 8, which % wraps to 0 when the
		// array has eight entries.
		int index = (int) (getUserDegree() / AVERAGE_DEGREE) + 1;
		return (index >> 1) % sDirections.length;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		//风水方位
		if (mDirectionStrChangedListener != null) {
			int index = getDirectionIndex();
			if (index != mCurrentIndex) {
				mCurrentIndex = index;
				mDirectionStrChangedListener.onDirectionChanged(sDirections[mCurrentIndex]);
			}
		}
	}

	public void setDirectionStrChangedListener(FengShuiCompassView.DirectionListener listener) {
		this.mDirectionStrChangedListener = listener;
	}
}
