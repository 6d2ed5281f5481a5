package com.Fendavel.CustomClass.View;

import android.view.MotionEvent;
import android.view.View;

/**
 * Turns the compass dial with the finger; on lifting it tells the compass's listener, and whether
 * the god's mark (with mOffset of slack) was under the finger.
 */
class CompassTouchListener implements View.OnTouchListener {
	private final CompassView compass;

	CompassTouchListener(CompassView compass) {
		this.compass = compass;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			compass.mStartx = x;
			compass.mStarty = y;
			break;
		case MotionEvent.ACTION_MOVE:
			compass.setDegree(compass.mDegree - compass.getDegree(x, y));
			break;
		case MotionEvent.ACTION_UP:
			if (compass.mActionUp != null) {
				boolean onShen = x > compass.shenx - compass.mOffset
						&& x < compass.shenx + compass.shenw * 2 + compass.mOffset
						&& y > compass.sheny - compass.mOffset
						&& y < compass.sheny + compass.shenh * 2 + compass.mOffset;
				compass.mActionUp.onActionUp(compass.mDegree, onShen, compass.strShenExplain,
						compass.strShenDirection);
			}
			break;
		default:
			break;
		}
		return true;
	}
}
