package com.Fendavel.core;

/**
 * Told once when the sign-in that {@link LoginManager#login()} started has ended.
 */
public interface LoginFinishListener {
	void onLoginFinish();
}
