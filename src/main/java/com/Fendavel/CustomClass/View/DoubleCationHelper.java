package com.Fendavel.CustomClass.View;

import android.graphics.Bitmap;

import com.Fendavel.UI.R;

/**
 * The glow of the god's mark while it stands at the bottom of the compass: three frames, one
 * step every 80 ms, ten steps, then it stops until reset (as the live GodCompassView does).
 */
class DoubleCationHelper {
	private static final long FRAME_MS = 80;
	private static final int FRAME_COUNT = 10;

	final CompassView compassView;
	final Bitmap bmpFrame1;
	final Bitmap bmpFrame2;
	final Bitmap bmpFrame3;
	int frameIndex;
	boolean isEnd;
	private long startTime;

	DoubleCationHelper(CompassView compassView) {
		this.compassView = compassView;
		bmpFrame1 = compassView.readBitMap(compassView.getContext(), R.drawable.shen_light);
		bmpFrame2 = compassView.readBitMap(compassView.getContext(), R.drawable.shen_light_2);
		bmpFrame3 = compassView.readBitMap(compassView.getContext(), R.drawable.shen_light_3);
	}

	/** Moves to the frame of the time now; the first call starts the glow. */
	void updateFrame(long now) {
		if (startTime == 0) {
			startTime = now;
		}
		int index = (int) ((now - startTime) / FRAME_MS);
		if (index >= FRAME_COUNT - 1) {
			index = FRAME_COUNT - 1;
			isEnd = true;
		}
		frameIndex = index;
	}

	void reset() {
		startTime = 0;
		frameIndex = 0;
		isEnd = false;
	}
}
