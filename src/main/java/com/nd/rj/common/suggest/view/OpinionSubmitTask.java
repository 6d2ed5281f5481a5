package com.nd.rj.common.suggest.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import com.nd.rj.common.CommonCodes;
import com.nd.rj.common.RjServer;
import com.nd.rj.common.suggest.model.SuggestInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Sends the typed feedback, with the contact, user and product the screen was given and the device,
 * to the suggestion service ("/advice/submitsuggest" under the one setting astro.server). A sent
 * suggestion is kept (shared preferences "rj_suggest") so its answer can be asked for later, and
 * shows at the top of the list, waiting for its answer; the field is emptied.
 */
class OpinionSubmitTask extends AsyncTask<Void, Void, JSONObject> {

	private static final String PREFS = "rj_suggest";
	private static final String KEY_SENT = "sent";

	private final UISubmitOpinionAty aty;
	private final ProgressDialog progress;
	private JSONObject suggestion;

	OpinionSubmitTask(UISubmitOpinionAty aty, Context context, int message) {
		this.aty = aty;
		this.progress = new ProgressDialog(context);
		this.progress.setMessage(context.getString(message));
		this.progress.setCancelable(false);
	}

	/** The suggestions sent from this device, oldest first. */
	static JSONArray sentSuggestions(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		try {
			return new JSONArray(prefs.getString(KEY_SENT, "[]"));
		} catch (JSONException e) {
			return new JSONArray();
		}
	}

	@Override
	protected void onPreExecute() {
		String version;
		try {
			version = aty.getPackageManager().getPackageInfo(aty.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			version = "";
		}
		suggestion = RjServer.json("questno", UUID.randomUUID().toString(),
				"quest", aty.contentEdit.getText().toString().trim(),
				"contact", aty.contactEdit.getText().toString().trim(),
				"userid", String.valueOf(aty.userId),
				"productid", aty.prodId == null ? "" : aty.prodId,
				"product", aty.prodName == null ? "" : aty.prodName,
				"os", "android", "os_version", Build.VERSION.RELEASE, "app_version", version == null ? "" : version,
				"localid", String.valueOf(Settings.Secure.getString(aty.getContentResolver(), Settings.Secure.ANDROID_ID)),
				"type", Build.MODEL,
				"ask_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()),
				"flag", 0);
		progress.show();
	}

	@Override
	protected JSONObject doInBackground(Void... params) {
		try {
			RjServer.post("/advice/submitsuggest", suggestion);
			return suggestion;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(JSONObject sent) {
		progress.dismiss();
		if (sent == null) {
			Toast.makeText(aty, CommonCodes.submit_failed, Toast.LENGTH_LONG).show();
			return;
		}
		JSONArray kept = sentSuggestions(aty);
		kept.put(sent);
		aty.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_SENT, kept.toString()).commit();
		aty.infos.add(0, new SuggestInfo(sent.optString("quest"), sent.optString("ask_time"),
				aty.getString(CommonCodes.no_answer), ""));
		aty.adapter.notifyDataSetChanged();
		aty.contentEdit.setText("");
		Toast.makeText(aty, CommonCodes.submit_success, Toast.LENGTH_LONG).show();
	}
}
