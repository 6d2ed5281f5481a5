package com.Fendavel.CustomClass.View;

/**
 * Told when the finger leaves a {@link CompassView}: the dial's turn and whether the god's mark
 * was tapped, with its explanation and direction.
 */
public interface OnActionUpListener {
	void onActionUp(float degree, boolean onShen, String explain, String direction);
}
