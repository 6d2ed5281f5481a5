/*
 * Base class for ad-network adapters. getAdapterForType reads the "G-NetworkType" id from an ad
 * config map and returns the adapter cached on the view for that id. Failing that, it finds the
 * class name in a static table, builds an instance by reflection and caches it. Subclasses call
 * loadAd to split their keys, then receiveAd or failedReceiveAd. These remove views from the
 * shared GHAdView on the UI thread and tell the view whether to track the ad or load the fail URL.
 */
package com.mirerio.sdk;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.mirerio.sdk.utils.Logger;
import com.nd.sdp.networkmonitor.Utils;

import java.util.HashMap;

public abstract class BaseAdapter {
	/**
	 * Filled once in the static block, mapping each network type constant to an adapter class name
	 * that is loaded by name at run time.
	 */
	private static final HashMap sAdapterMap;
	int curHashCode;
	protected GHAdView mGHView;
	protected String adName;

	protected String[] keys;
	protected String mParams;
	
	static {
		sAdapterMap = new HashMap();
		sAdapterMap.put(Utils.TYPE_MOBWIN,
				"com.mirerio.sdk.adapters.MobWinAdapter");
		sAdapterMap.put(Utils.TYPE_MOBISAGE,
				"com.mirerio.sdk.adapters.MobiSageAdapter");
		sAdapterMap.put(Utils.TYPE_ADMOB,
				"com.mirerio.sdk.adapters.AdmobAdapter");
		sAdapterMap.put(Utils.TYPE_MILLENNIAL,
				"com.mirerio.sdk.adapters.MillennialAdapter");
		sAdapterMap.put(Utils.TYPE_ADCHINA,
				"com.mirerio.sdk.adapters.AdChinaAdapter");
		sAdapterMap.put(Utils.TYPE_ADWO,
				"com.mirerio.sdk.adapters.AdwoAdapter");
		sAdapterMap.put(Utils.TYPE_DOMOB,
				"com.mirerio.sdk.adapters.DomobAdapter");
		sAdapterMap.put(Utils.TYPE_SMARTMAD,
				"com.mirerio.sdk.adapters.SmartmadAdapter");
		sAdapterMap.put(Utils.TYPE_VPON,
				"com.mirerio.sdk.adapters.VponAdapter");
		sAdapterMap.put(Utils.TYPE_WOOBOO,
				"com.mirerio.sdk.adapters.WoobooAdapter");
		sAdapterMap.put(Utils.TYPE_WIYUN,
				"com.mirerio.sdk.adapters.WiyunAdapter");
		sAdapterMap.put(Utils.TYPE_YOUMI,
				"com.mirerio.sdk.adapters.YoumiAdapter");
		sAdapterMap.put(Utils.TYPE_INMOBI,
				"com.mirerio.sdk.adapters.InmobiAdapter");
		sAdapterMap.put(Utils.TYPE_BAIDU,
				"com.mirerio.sdk.adapters.BaiduAdapter");

	}

	public BaseAdapter(GHView view, String params,String type) {
		mGHView = view.ghAdView;
		mParams = params;
		adName = type;		
	}

	/**
	 * Returns null when the id has no table entry or the named class cannot be loaded, and logs
	 * the reason in each case.
	 */
	private static Class classForAdapterType(HashMap hashMap) {
		Class adapterClass = null;
		String type = (String) hashMap.get("G-NetworkType");
		Integer typeId = null;
		try {
			// A type string that is not a number leaves typeId null, so the table lookup finds
			// nothing and null is returned.
			typeId = new Integer(type);
		} catch (NumberFormatException e) {
			e.printStackTrace();

		}
		String className = classStringForAdapterType(typeId, hashMap);
		if (className == null) {
			Logger.d("Couldn't find a handler for this ad type: " + type
					+ ". GH for Android does not support it at this time.");
		} else {
			try {
				adapterClass = Class.forName(className);
			} catch (ClassNotFoundException e) {
				Logger.d("Couldn't find " + className
						+ "class. Make sure the project includes the adapter library for "
						+ className + " from the extras folder");
			}
		}
		return adapterClass;
	}

	private static String classStringForAdapterType(
			Integer typeId, HashMap hashMap) {
		return (String) sAdapterMap.get(typeId);
	}

	/**
	 * Returns null when the type or the view is null. Adapters are cached per view in
	 * adaptersHashMap by their Integer id, so each network type is built at most once per view. A
	 * new one is made through a (GHView, String) constructor given the "G-NetworkKeys" value, and
	 * any error while looking up or building it returns null.
	 */
	public static BaseAdapter getAdapterForType(GHView view,
			HashMap hashMap) {
		BaseAdapter adapter = null;
		Integer typeId = null;
		String type = (String) hashMap.get("G-NetworkType");
		if ((type != null) && (view != null)) {
			Log.i("GH", "Loading native adapter for type: " + type);
			try {
				typeId = new Integer(type);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			try {
				adapter = (BaseAdapter) view.ghAdView.adaptersHashMap
						.get(typeId);
				if (adapter != null)
					return adapter;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			Class adapterClass = classForAdapterType(hashMap);
			if (adapterClass == null) {
				return adapter;
			} else {
				Class[] paramTypes = new Class[2];
				paramTypes[0] = GHView.class;
				paramTypes[1] = String.class;

				Object[] args = new Object[2];
				Object value = hashMap.get("G-NetworkKeys");
				args[0] = view;
				args[1] = value;
				try {
					adapter = (BaseAdapter) adapterClass
							.getConstructor(paramTypes).newInstance(
									args);
					view.ghAdView.adaptersHashMap.put(typeId,
							adapter);
				} catch (Exception e) {
					e.printStackTrace();
					Logger
							.d("Couldn't create native adapter for type: "
									+ type);
					return null;
				}
			}

		}
		return adapter;
	}	
	
	protected void addView(View addView) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = 17;
		// A view is added only when it has no parent; a view that is already attached elsewhere is
		// skipped.
		if (addView.getParent() == null)
			mGHView.addView(addView, layoutParams);
	}

	protected void failedReceiveAd(View failView) {
		Logger.i(adName + " failed. Trying another");
		if (this.mGHView != null) {
			try {
				for (int i = 0; i < this.mGHView.getChildCount(); i++) {

					// Children are matched by view id. The index is copied into a final local so
					// the posted task can remove that position later on the UI thread.
					if (this.mGHView.getChildAt(i).getId() == failView.getId()) {
						final int tempIndex = i;
						((Activity) this.mGHView.getContext())
								.runOnUiThread(new Runnable() {
									public void run() {
										try {
											mGHView.removeViewAt(tempIndex);
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								});
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Called after the removals are posted, not after they run.
			this.mGHView.loadFailUrl();
		}else{
			Logger.e("Cann't reload " + adName + " . GHView null");
		}
	}

	public void invalidate() {
		Logger.i(adName + " invalidate.");
	}

	public abstract void onClick();

	public void loadAd() {
		if (this.mGHView != null) {
			Logger.i(adName + " loading...");
			// Splits on the literal "|;|", so "a|;|b" gives keys ["a", "b"]; nothing is split when
			// the view is null.
			keys = mParams.split("\\|;\\|");
		}
	}	
	
	protected void receiveAd(View addView) {
		Logger.i(adName + " .");
		if (mGHView != null) {
			// A successful ad resets the view's fail count to 0.
			mGHView.failCount = 0;
			// Every child except the last is removed; with 3 children, those at 0 and 1 go. Each
			// view object is captured rather than its index, so the posted removals stay correct
			// as the list shrinks.
			for (int i = 0; i < mGHView.getChildCount() - 1; i++) {
				final View tempView = mGHView.getChildAt(i);
				try {
					((Activity) mGHView.getContext())
							.runOnUiThread(new Runnable() {
								public void run() {
									try {
										mGHView.removeView(tempView);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mGHView.ghView.mHandler.sendEmptyMessage(27);
			mGHView.nativeAdLoaded();
			mGHView.trackNativeImpression();
			Logger.i(adName + " OK .");
		} else {
			Logger.e(adName + " succeeded .but cann't add " + adName
					+ " . GHView null");
		}
	}	
}
