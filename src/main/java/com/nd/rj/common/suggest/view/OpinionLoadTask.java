package com.nd.rj.common.suggest.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.nd.rj.common.CommonCodes;
import com.nd.rj.common.RjServer;
import com.nd.rj.common.suggest.model.SuggestInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Loads the suggestions this screen has sent, with their answers, from the suggestion service
 * ("/advice/getanswer" under the one setting astro.server): each becomes a row of the suggestion
 * list, the suggestion with when it was sent, then the answer with when it came (or "waiting").
 * A suggestion the service does not know any more is shown as sent, unanswered.
 */
class OpinionLoadTask extends AsyncTask<Void, Void, ArrayList<SuggestInfo>> {

	private final UISubmitOpinionAty aty;
	private final ProgressDialog progress;

	OpinionLoadTask(UISubmitOpinionAty aty, Context context, int message) {
		this.aty = aty;
		this.progress = new ProgressDialog(context);
		this.progress.setMessage(context.getString(message));
	}

	@Override
	protected void onPreExecute() {
		progress.show();
	}

	@Override
	protected ArrayList<SuggestInfo> doInBackground(Void... params) {
		ArrayList<SuggestInfo> rows = new ArrayList<SuggestInfo>();
		JSONArray sent = OpinionSubmitTask.sentSuggestions(aty);
		if (sent.length() == 0) {
			return rows;
		}
		JSONArray asked = new JSONArray();
		for (int i = 0; i < sent.length(); i++) {
			asked.put(RjServer.json("questno", sent.optJSONObject(i).optString("questno")));
		}
		JSONArray answers;
		try {
			answers = RjServer.post("/advice/getanswer", RjServer.json("vecquestno", asked)).optJSONArray("vecanswer");
		} catch (Exception e) {
			answers = null;
		}
		String waiting = aty.getString(CommonCodes.no_answer);
		for (int i = sent.length() - 1; i >= 0; i--) {
			JSONObject mine = sent.optJSONObject(i);
			JSONObject answered = find(answers, mine.optString("questno"));
			if (answered != null && answered.optInt("flag") == 1) {
				rows.add(new SuggestInfo(mine.optString("quest"), mine.optString("ask_time"),
						answered.optString("answer"), answered.optString("answer_time")));
			} else {
				rows.add(new SuggestInfo(mine.optString("quest"), mine.optString("ask_time"), waiting, ""));
			}
		}
		return rows;
	}

	@Override
	protected void onPostExecute(ArrayList<SuggestInfo> rows) {
		progress.dismiss();
		aty.infos.clear();
		aty.infos.addAll(rows);
		aty.adapter.notifyDataSetChanged();
	}

	private static JSONObject find(JSONArray answers, String questno) {
		if (answers == null) {
			return null;
		}
		for (int i = 0; i < answers.length(); i++) {
			JSONObject answer = answers.optJSONObject(i);
			if (answer != null && questno.equals(answer.optString("questno"))) {
				return answer;
			}
		}
		return null;
	}
}
