package com.nd.android.snsshare;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.Fendavel.UI.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends the share: the text must pass the editor's checks and a site must be signed in; it then goes,
 * with the picture if one is attached, to every chosen site (all signed-in ones when none is chosen)
 * in the background. Once sent, the editor closes with RESULT_OK; a failure says so and stays.
 */
class SendClickListener implements View.OnClickListener {

	private final SNSEditShare share;

	SendClickListener(SNSEditShare share) {
		this.share = share;
	}

	@Override
	public void onClick(View v) {
		final String content = share.contentEdit.getText().toString().trim();
		if (!SNSEditShare.checkContent(share, content) || !SNSEditShare.checkLogin(share)) {
			return;
		}
		final List<Integer> sites = chosenSites();
		final File image = share.imageReady ? share.imageFile : null;
		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean sent;
				try {
					ShareManager.getInstance(share).share(sites, content, image);
					sent = true;
				} catch (IOException e) {
					sent = false;
				}
				final boolean done = sent;
				share.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (done) {
							share.sendCount++;
							Toast.makeText(share, R.string.snsshare_sent, Toast.LENGTH_SHORT).show();
							SNSEditShare.recycleImageBitmap(share);
							share.setResult(Activity.RESULT_OK);
							share.finish();
						} else {
							Toast.makeText(share, R.string.snsshare_failed, Toast.LENGTH_LONG).show();
						}
					}
				});
			}
		}, "sns-share").start();
	}

	/** The type numbers of the chosen sites; when none is chosen, those of the signed-in ones. */
	private List<Integer> chosenSites() {
		List<Integer> sites = new ArrayList<Integer>();
		for (Object target : share.shareTargets) {
			if (target instanceof SnsItemRes && ((SnsItemRes) target).selected) {
				sites.add(((SnsItemRes) target).id);
			} else if (target instanceof SnsCustomItem && ((SnsCustomItem) target).selected) {
				sites.add(((SnsCustomItem) target).id);
			}
		}
		if (sites.isEmpty()) {
			for (Object target : share.shareTargets) {
				int id = target instanceof SnsItemRes ? ((SnsItemRes) target).id : ((SnsCustomItem) target).id;
				if (share.prefs.getBoolean("type" + id, false)) {
					sites.add(id);
				}
			}
		}
		return sites;
	}
}
