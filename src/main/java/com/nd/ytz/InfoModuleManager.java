/*
 * Lazily created process-wide singleton that holds the application context, configures the global
 * image loader and hands out a news module it builds on first use. init must run before
 * getNewsModule, getAppContext or the screen-size getters, because they all read the stored
 * context. getInstance(Context) calls init only when it creates the instance, and the no-argument
 * getInstance never calls it. Screen size is read from display metrics on the first request and
 * then kept in fields.
 */
package com.nd.ytz;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nd.ytz.business.module.INewsModule;
import com.nd.ytz.business.module.impl.NewsModule;

import java.io.File;

public class InfoModuleManager {
	private static InfoModuleManager mInstance;
	public final static String IMAGE_CACHE_DIR = "imageCache";

	private INewsModule mNewsModule;

	private int mScreenWidth;
	private int mScreenHeight;
	private Context mContext; 
	
	public static int THUMB_SIZE = 200;

	private InfoModuleManager() {

	}

	/**
	 * Drops the singleton reference, so the next getInstance call builds a fresh instance that has
	 * not been initialized.
	 */
	public static void Release() {
		if (mInstance != null)
			mInstance = null;
	}

	public static InfoModuleManager getInstance() {
		if (mInstance == null) {
			mInstance = new InfoModuleManager();
		}
		return mInstance;
	}

	public static InfoModuleManager getInstance(Context ctx) {
		if (mInstance == null) {
			mInstance = new InfoModuleManager();
			mInstance.init(ctx);
		}
		return mInstance;
	}

	private void getScreenSize() {
		// Zero means the size has not been read yet. Both dimensions are refreshed together when
		// either one is missing, so the metrics lookup normally happens only once.
		if (mScreenWidth <= 0 || mScreenHeight <= 0) {
			DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
			mScreenHeight = dm.heightPixels;
			mScreenWidth = dm.widthPixels;
		}
	}

	/**
	 * Picks the disk cache root in this order: the app's external cache directory when external
	 * storage is mounted, then a hidden folder under the external storage root, then the internal
	 * cache directory. An imageCache subfolder is created under that root. Any exception is
	 * printed and leaves the image loader unconfigured.
	 */
	public static void initImageLoader(Context context) {
		try {
			File appCacheDir = null, cacheDir = null;

			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				if (Build.VERSION.SDK_INT >= 8) {
					appCacheDir = context.getExternalCacheDir();
				}
				if (appCacheDir == null) {
					File sdcard = Environment.getExternalStorageDirectory();
					appCacheDir = new File(sdcard, ".YuanWeather");
					if (!appCacheDir.exists()) {
						appCacheDir.mkdirs();
					}
				}
			}
			cacheDir = appCacheDir;
			if (cacheDir == null) {
				cacheDir = context.getCacheDir();
			}

			File f = new File(cacheDir, IMAGE_CACHE_DIR);
			if (!f.exists()) {
				f.mkdirs();
			}

			// Disk cache size is in megabytes: 5 on internal storage and 50 when external storage
			// is mounted, which gives 50 * 1024 * 1024 = 52,428,800 bytes.
			int imageCacheSize = 5;
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				imageCacheSize = 50;
			}

			File imageCacheDir = f;

			if (!imageCacheDir.exists())
				imageCacheDir.mkdir();

			// The memory cache is capped at 8 * 1024 * 1024 = 8,388,608 bytes. Disk file names are
			// MD5 hashes of the image URIs, and loading tasks run in FIFO order on threads at
			// priority 5 - 2 = 3.
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
					context).threadPriority(Thread.NORM_PRIORITY - 2)
					.diskCacheSize(imageCacheSize * 1024 * 1024)
					.memoryCache(new LruMemoryCache(8 * 1024 * 1024))
					.denyCacheImageMultipleSizesInMemory().writeDebugLogs()
					.diskCacheFileNameGenerator(new Md5FileNameGenerator())
					.diskCache(new UnlimitedDiskCache(imageCacheDir))
					.tasksProcessingOrder(QueueProcessingType.FIFO).build();
			ImageLoader.getInstance().init(config);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Context getAppContext() {
		return mContext.getApplicationContext();
	}

	public INewsModule getNewsModule() {
		if (mNewsModule == null) {
			// Created on first use from the context stored by init, then reused.
			mNewsModule = new NewsModule(mContext);
		}
		return mNewsModule;
	}

	public int getScreenHeight() {
		getScreenSize();
		return mScreenHeight;
	}

	public int getScreenWidth() {
		getScreenSize();
		return mScreenWidth;
	}

	/**
	 * Stores the context as given; getAppContext later derives the application context from it.
	 */
	public void init(Context context) {
		mContext = context;

		initImageLoader(mContext);
	}
}
