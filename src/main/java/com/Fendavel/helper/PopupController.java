package com.Fendavel.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.Fendavel.UI.Logined_career;
import com.Fendavel.UI.Logined_treasure;

/**
 * A signed-in function a screen asked for (its post: 1022 wealth, 1023 career) while nobody was
 * signed in, kept until the sign-in ends, and the prompt shown meanwhile.
 */
public class PopupController {
	private final Context context;
	private LoginHelper loginHelper;
	private int pendingPostId;
	private boolean showing;

	public PopupController(Context context) {
		this.context = context;
	}

	public void setLoginHelper(LoginHelper loginHelper) {
		this.loginHelper = loginHelper;
	}

	public boolean isShowing() {
		return showing;
	}

	public void dismiss() {
		showing = false;
	}

	public boolean hasPendingPost() {
		return pendingPostId != 0;
	}

	public int getPendingPostId() {
		return pendingPostId;
	}

	/** Opens the function of post id once someone is signed in; finish closes the screen then. */
	public void runPendingPost(int id, boolean finish) {
		if (loginHelper != null && !loginHelper.ensureLogin()) {
			pendingPostId = id;
			showing = true;
			return;
		}
		Class<?> target = id == 1022 ? Logined_treasure.class : id == 1023 ? Logined_career.class : null;
		if (target != null) {
			context.startActivity(new Intent(context, target));
			if (finish && context instanceof Activity) {
				((Activity) context).finish();
			}
		}
		pendingPostId = 0;
	}

	/** Drops the prompt and the kept function. */
	public void close() {
		showing = false;
		pendingPostId = 0;
	}
}
