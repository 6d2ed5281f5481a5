package com.Fendavel.net;

import com.Fendavel.modules.notify.daily.push.PushQueryRequest;
import com.Fendavel.modules.notify.daily.push.PushQueryResponse;
import com.Fendavel.persistent.ModuleProvider;

/**
 * Fetches the server's pushed notices (the live push query).
 */
public class NoticeRequester {

	/**
	 * 0 with the notices' JSON array (autocode, stitle, sinfo) in message, or -1 with the error
	 * in message. The version code is the one the push query sends.
	 */
	public int request(StringBuffer message, String versionCode) {
		try {
			PushQueryResponse response = ModuleProvider.getHttpModule().post(new PushQueryRequest(),
					PushQueryResponse.class);
			String list = response == null ? null : response.getError();
			if (list != null) {
				message.append(list);
			}
			return 0;
		} catch (Exception e) {
			if (e.getMessage() != null) {
				message.append(e.getMessage());
			}
			return -1;
		}
	}
}
