package com.Fendavel.UI;

import android.os.AsyncTask;

import com.Fendavel.Entity.NameMatchResult;
import com.Fendavel.net.ApiClient;

import org.json.JSONObject;

/**
 * Visitor_quickmatch's name pairing from the server (namematch): the two names of namePair ("他|她",
 * a surname set off by "-", else its first character) as PEP_NAMEs; the answer opens the result
 * screen, no answer shows the connection error.
 */
class NameMatchTask extends AsyncTask<String, Void, NameMatchResult> {
	final Visitor_quickmatch activity;

	NameMatchTask(Visitor_quickmatch activity, byte unused) {
		this.activity = activity;
	}

	static JSONObject pepName(String name) throws org.json.JSONException {
		int dash = name.indexOf('-');
		JSONObject pep = new JSONObject();
		pep.put("sFamilyName", dash > 0 ? name.substring(0, dash) : name.substring(0, 1));
		pep.put("sSecondName", dash > 0 ? name.substring(dash + 1) : name.substring(1));
		return pep;
	}

	@Override
	protected NameMatchResult doInBackground(String... unused) {
		try {
			String[] names = activity.namePair.split("\\|");
			JSONObject body = new JSONObject();
			body.put("manname", pepName(names[0]));
			body.put("womanname", pepName(names[1]));
			JSONObject answer = new ApiClient().post("namematch", body);
			NameMatchResult result = new NameMatchResult();
			result.SetJsonString(answer.toString());
			return result;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(NameMatchResult result) {
		if (result == null)
			activity.showToast(R.string.connet_error);
		else
			activity.openResult(result.ToJsonObject().toString());
	}
}
