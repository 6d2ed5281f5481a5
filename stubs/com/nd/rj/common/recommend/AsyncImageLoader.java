/*
 * Stand-in for the rj common SDK's recommend loader (com.nd.rj.common.recommend.AsyncImageLoader), which
 * can't be had. It fetches the list of recommended software from the recommend service, the server
 * stand-in's "/rj/softlist" under the one setting astro.server (see RjServer), keeps the last answer in
 * the app's cache directory, and loads the icons of the entries in the background, keeping them in
 * memory and in the cache directory. The icons' addresses are the service's own.
 */
package com.nd.rj.common.recommend;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.nd.rj.common.RjServer;
import com.nd.rj.common.recommend.model.SoftInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AsyncImageLoader {

	/** Told when the icon of an entry has been loaded. */
	public interface ImageCallback {
		void imageLoaded(Drawable image, SoftInfo softInfo);
	}

	private static final String LIST_FILE = "rj_softlist.json";
	private static final Map<String, Drawable> sIcons = new HashMap<String, Drawable>();
	private static final Set<String> sLoading = new HashSet<String>();

	private final Context mContext;
	private final Handler mMainHandler = new Handler(Looper.getMainLooper());

	public AsyncImageLoader(Context context) {
		mContext = context.getApplicationContext();
	}

	/**
	 * Asks the service for the list (off the main thread) and keeps it; returns it, or null when the
	 * service can't be reached.
	 */
	public ArrayList<SoftInfo> getSoftList(String appId, int serverType, int netType) {
		try {
			JSONObject answer = RjServer.post("/rj/softlist", RjServer.json("appid", appId == null ? "" : appId,
					"servertype", serverType, "nettype", netType));
			JSONArray softs = answer.optJSONArray("softs");
			String text = (softs == null ? new JSONArray() : softs).toString();
			Files.write(new File(mContext.getCacheDir(), LIST_FILE).toPath(), text.getBytes("UTF-8"));
			return parse(text, "");
		} catch (IOException e) {
			return null;
		}
	}

	/** The kept list, only the entries of that type name ("" for all); empty before any answer. */
	public ArrayList<SoftInfo> loadSoftList(String typeName) {
		File file = new File(mContext.getCacheDir(), LIST_FILE);
		if (!file.exists()) {
			return new ArrayList<SoftInfo>();
		}
		try {
			return parse(new String(Files.readAllBytes(file.toPath()), "UTF-8"), typeName);
		} catch (IOException e) {
			return new ArrayList<SoftInfo>();
		}
	}

	/** The icon at path if it is loaded already; otherwise starts loading it and returns null. */
	public Drawable loadIcon(String path, SoftInfo softInfo) {
		return load(path, softInfo, null);
	}

	/** The entry's icon if it is loaded already; otherwise starts loading it, tells callback, returns null. */
	public Drawable loadImage(SoftInfo softInfo, ImageCallback callback) {
		return load(softInfo.getIcoPath(), softInfo, callback);
	}

	private Drawable load(final String path, final SoftInfo softInfo, final ImageCallback callback) {
		if (path == null || path.length() == 0) {
			return null;
		}
		synchronized (sIcons) {
			Drawable icon = sIcons.get(path);
			if (icon != null || !sLoading.add(path)) {
				return icon;
			}
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Drawable icon = fetchIcon(path);
				synchronized (sIcons) {
					sLoading.remove(path);
					if (icon != null) {
						sIcons.put(path, icon);
					}
				}
				if (icon != null && callback != null) {
					mMainHandler.post(new Runnable() {
						@Override
						public void run() {
							callback.imageLoaded(icon, softInfo);
						}
					});
				}
			}
		}, "rj-icon").start();
		return null;
	}

	/** The icon from the cache directory, or fetched and kept there; null when it can't be had. */
	private Drawable fetchIcon(String path) {
		File dir = new File(mContext.getCacheDir(), "rj_icons");
		File file = new File(dir, Integer.toHexString(path.hashCode()));
		Bitmap bitmap = file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
		if (bitmap == null) {
			byte[] bytes = RjServer.get(path);
			bitmap = bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			if (bitmap != null && (dir.isDirectory() || dir.mkdirs())) {
				try {
					Files.write(file.toPath(), bytes);
				} catch (IOException e) {
					file.delete();
				}
			}
		}
		return bitmap == null ? null : new BitmapDrawable(mContext.getResources(), bitmap);
	}

	private static ArrayList<SoftInfo> parse(String text, String typeName) {
		ArrayList<SoftInfo> items = new ArrayList<SoftInfo>();
		try {
			JSONArray softs = new JSONArray(text);
			for (int i = 0; i < softs.length(); i++) {
				SoftInfo info = SoftInfo.fromJson(softs.getJSONObject(i));
				if (typeName == null || typeName.length() == 0 || typeName.equals(info.getTypeName())) {
					items.add(info);
				}
			}
		} catch (JSONException e) {
			items.clear();
		}
		return items;
	}
}
