package com.Fendavel.f;

/** The answer to a request sent through LoginHelper: 0 when it was granted, else the server's code. */
public interface ResultCallback {
	void onResult(int code);
}
