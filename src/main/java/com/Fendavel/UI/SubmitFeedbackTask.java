/*
 * Builds one JSON request from the activity's fields and lists in onPreExecute, posts it from
 * doInBackground, and reports failure in onPostExecute. The body field carries the built request
 * between the UI thread and the background thread, and a null body means building failed. Only a
 * failed or refused submit reaches the activity, as a toast and a bump of retryCounter.
 */
package com.Fendavel.UI;

import android.os.AsyncTask;
import android.widget.TextView;

import com.Fendavel.net.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Vector;

/**
 * Logined_lovefaq's answers to the server (lovefeedback): the request type, the person, the years
 * answered with their answers, the feedback text and the dates filled in.
 */
class SubmitFeedbackTask extends AsyncTask<Void, Void, String> {
	final Logined_lovefaq activity;
	private JSONObject body;

	SubmitFeedbackTask(Logined_lovefaq activity, byte unused) {
		this.activity = activity;
	}

	private static void answers(JSONArray array, Vector<AnswerItem> items) throws org.json.JSONException {
		for (AnswerItem item : items) {
			JSONObject o = new JSONObject();
			o.put("year", item.year);
			o.put("level", item.level);
			o.put("answer", item.answer);
			array.put(o);
		}
	}

	private static String text(TextView view) {
		return view.getText().toString();
	}

	@Override
	protected void onPreExecute() {
		// The answer lists are read below, so the activity gathers them first; the views
		// themselves can only be read here because onPreExecute runs on the UI thread.
		activity.collectAnswers();
		try {
			body = new JSONObject();
			body.put("type", activity.requestType);
			body.put("userid", activity.uapUid);
			// With no current user the person is sent as an empty string rather than being left
			// out.
			body.put("person", activity.currentUser == null ? "" : activity.currentUser.sPersonName);
			JSONArray all = new JSONArray();
			// All three lists go into one flat array in this order, each item as {year, level,
			// answer}.
			answers(all, activity.answerItems);
			answers(all, activity.topAnswers);
			answers(all, activity.bottomAnswers);
			body.put("answers", all);
			body.put("feedback", activity.feedbackEdit.getText().toString());
			JSONObject dates = new JSONObject();
			dates.put("first", text(activity.firstDateText));
			dates.put("second", text(activity.secondDateText));
			dates.put("loveTime", text(activity.loveTimeText));
			dates.put("marriage", text(activity.marriageDateText));
			dates.put("wedding", text(activity.weddingDrinkText));
			dates.put("partnerBirth", text(activity.partnerBirthText));
			dates.put("marriageCert", text(activity.marriageCertText));
			dates.put("divorce", text(activity.divorceDateText));
			dates.put("partnerBirthDate", text(activity.partnerBirthDateText));
			body.put("dates", dates);
		} catch (org.json.JSONException e) {
			// A null body makes doInBackground return null without a request, so a build failure
			// is reported like a connection failure.
			body = null;
		}
	}

	@Override
	protected String doInBackground(Void... params) {
		if (body == null)
			return null;
		try {
			JSONObject answer = new ApiClient().post("lovefeedback", body);
			// Any errcode other than 200 is turned into null, so a refusal and an exception both
			// end as a failure.
			return answer.optInt("errcode") == 200 ? answer.optString("errdesc") : null;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(String message) {
		if (message == null) {
			activity.retryCounter++;
			activity.showToast(R.string.connection_text);
		}
	}
}
