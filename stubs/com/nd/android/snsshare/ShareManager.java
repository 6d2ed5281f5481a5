/*
 * Stand-in for the maker's SNS share library's sender (com.nd.android.snsshare.ShareManager), which can't
 * be had. A share goes to the server stand-in ("/sns/share" under the one setting astro.server, see
 * com.nd.rj.common.RjServer), once for each site it is for; no SNS site is reached. The type says which
 * sites: 1 and 2 the built-in ones, 3 every chosen one. One share is sent at a time: while one is under
 * way the manager is not enabled for another.
 */
package com.nd.android.snsshare;

import android.content.Context;
import android.util.Base64;

import com.nd.rj.common.RjServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

public final class ShareManager {

	public static final int TYPE_SINA = 1;
	public static final int TYPE_TENCENT = 2;
	public static final int TYPE_CHOSEN = 3;

	private static ShareManager sInstance;

	private volatile int mType = TYPE_CHOSEN;
	private volatile boolean mSending;

	private ShareManager() {
	}

	public static synchronized ShareManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new ShareManager();
		}
		return sInstance;
	}

	/** False while a share is being sent. */
	public boolean isEnabled() {
		return !mSending;
	}

	public void setType(int type) {
		mType = type;
	}

	public int getType() {
		return mType;
	}

	/**
	 * Sends content, and the image when there is one, to each site of siteTypes (off the main thread);
	 * returns how many took it. IOException when none did.
	 */
	public int share(List<Integer> siteTypes, String content, File image) throws IOException {
		mSending = true;
		try {
			String picture = image != null && image.isFile() ? Base64.encodeToString(Files.readAllBytes(image.toPath()), Base64.NO_WRAP) : "";
			int sent = 0;
			IOException failure = null;
			for (Integer site : siteTypes) {
				try {
					RjServer.post("/sns/share", RjServer.json("type", site.intValue(), "content", content, "image", picture));
					sent++;
				} catch (IOException e) {
					failure = e;
				}
			}
			if (sent == 0) {
				throw failure != null ? failure : new IOException("no site to share to");
			}
			return sent;
		} finally {
			mSending = false;
		}
	}
}
