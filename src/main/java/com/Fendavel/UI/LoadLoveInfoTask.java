/*
 * Runs the step-1 love-timing request for activity.currentUser behind a loading dialog; on success
 * it stores the result on the activity, caches it under 15010, then redraws through loadData,
 * while a null result only shows a connection toast.
 */
package com.Fendavel.UI;

import android.os.AsyncTask;

import com.Fendavel.CustomClass.dialog.LoadingDialog;
import com.Fendavel.Entity.FaqResult;
import com.Fendavel.net.ApiClient;

/** Logined_lovefaq's first load of the person's love timing: kept (15010) and shown through loadData. */
class LoadLoveInfoTask extends AsyncTask<Void, Void, FaqResult> {
	final Logined_lovefaq activity;

	LoadLoveInfoTask(Logined_lovefaq activity, byte unused) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		// The dialog is created on the first run and reused by later ones.
		if (activity.loadingDialog == null)
			activity.loadingDialog = new LoadingDialog(activity);
		activity.loadingDialog.show();
	}

	@Override
	protected FaqResult doInBackground(Void... params) {
		return new ApiClient().getLoveTiming(activity.currentUser, 1);
	}

	@Override
	protected void onPostExecute(FaqResult result) {
		activity.loadingDialog.dismiss();
		if (result == null) {
			activity.showToast(R.string.connection_text);
			return;
		}
		activity.loveInfo = result;
		activity.mAgent.saveCache(15010, activity.currentUser, null, result);
		activity.loadData();
	}
}
