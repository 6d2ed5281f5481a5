/*
 * Wraps a GHAdView in a FrameLayout that adds density-scaled sizing, a choice of close button and
 * an optional shake-to-show mode. GHViewHandler messages drive reconfiguration: CHANGE_UI calls
 * refresh(), which applies the ad's appear type and refresh type, and CHANGE_CLOSE_BUTTON calls
 * refreshCloseBtn(), which rebuilds the close button and resizes this view. In shake mode the view
 * can start hidden, and GHViewSensorListener calls showAndRefreshAd() when movement passes
 * shake_margin. The settings are read from ghAdView.mAdView, so that object must exist before
 * either message is handled. destroy() unregisters the sensor listener and sets ghAdView to null.
 */
package com.mirerio.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.mirerio.sdk.utils.Logger;

import java.io.IOException;
import java.io.InputStream;

public class GHView extends FrameLayout {
	/**
	 * Refresh modes read from the ad's settings by refresh(). NONE and YY both set the refresh
	 * interval to 0, TIME leaves the interval as it is, and unknown values act as NONE.
	 */
	public static final int REFRESH_TYPE_NONE = 0;
	public static final int REFRESH_TYPE_TIME = 1;
	public static final int REFRESH_TYPE_YY = 2;
	/**
	 * Appear modes: NORMAL shows the view at once, YY hides it until a shake, and unknown values
	 * act as NORMAL.
	 */
	public static final int APPEAR_TYPE_NORMAL = 1;
	public static final int APPEAR__TYPE_YY = 2;
	/**
	 * Close-button styles applied by setCloseButtonType; unknown values act as NONE.
	 */
	public static final int STYLE_CBTN_NONE = 0;
	public static final int STYLE_CBTN_RIGHTTOP = 1;
	public static final int STYLE_CBTN_FLOAT = 2;
	/**
	 * Shake sensitivity levels that getMarginValue maps to speed thresholds; any other level gives
	 * 800.
	 */
	public static final int APPEAR_MARGIN_MIN = 1;//摇晃幅度（600）
	public static final int APPEAR_MARGIN_NORMAL = 2;//摇晃幅度（900）
	public static final int APPEAR_MARGIN_MAX = 3;//摇晃幅度（1400）
	/**
	 * Message codes handled by GHViewHandler.
	 */
	static final int CHANGE_CLOSE_BUTTON = 27;
	static final int CHANGE_UI = 26;
	Handler mHandler = new GHViewHandler(this);
	/**
	 * Set once visibility has been applied for the first time. After that, initGhAdView ignores
	 * GONE, so a view that is already shown is not hidden again.
	 */
	boolean hasInit = false;
	
	private Sensor sensor;
	private SensorManager sensorMgr;
	/**
	 * Shake state shared with GHViewSensorListener, which reads and updates these fields on each
	 * accepted sample.
	 */
	long lastUpdate;
	float last_x;
	float last_y;
	float last_z;
	int shake_margin;
	Animation animation;
	GHAdView ghAdView = null;
	Context context;
	final int SENSOR_MIN_VALUE = 4;

	private SensorEventListener sensorEventListener;
	
	/**
	 * True while a shake-triggered load is running; the sensor listener ignores samples while it
	 * is set. It is set by showAndRefreshAd and setIsLoading.
	 */
	boolean isLoading = false;
	public int screenWidth;
	public int screenHeight;
	public float density = 1f;
	
	int counter = 0;
	private ImageView closeBtn_2;//右上角关闭按钮
	FrameLayout.LayoutParams lp_Float;
	FrameLayout.LayoutParams lp_RightTop;
	int bCloseSize;
	public GHView(Context context) {
		this(context, null);
	}

	@SuppressWarnings("deprecation")
	public GHView(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		this.context = paramContext;
		
		setHorizontalScrollBarEnabled(false);
		setVerticalScrollBarEnabled(false);
		// Creates and attaches the inner ad view. Because hasInit is still false, GONE is applied
		// here.
		initGhAdView(View.GONE);
		
		//在API低于4的系统上，没有考虑分辨率问题
		PackageManager manager = paramContext.getPackageManager();
		try {
			ApplicationInfo info = manager.getApplicationInfo(paramContext.getPackageName(), 0);
			// Screen size and density are read only when the app targets a level above 3.
			// Otherwise, or if the package lookup fails, density stays 1 and the screen fields
			// stay 0.
			if (info.targetSdkVersion > 3) {
				DisplayMetrics dm = new DisplayMetrics();
				WindowManager wm = (WindowManager) paramContext.getSystemService(Context.WINDOW_SERVICE);
				wm.getDefaultDisplay().getMetrics(dm);
				screenWidth = dm.widthPixels;
				screenHeight = dm.heightPixels;
				density = dm.density;
			} else {
				density = 1f;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * Maps a margin level to a speed threshold for the sensor listener. E.g. APPEAR_MARGIN_NORMAL
	 * (2) gives 900, and an unlisted level such as 0 gives 800.
	 */
	private int getMarginValue(int margin) {
		int i = 800;
		switch (margin) {
		case APPEAR_MARGIN_MIN:
			i = 600;
			break;
		case APPEAR_MARGIN_NORMAL:
			i = 900;
			break;
		case APPEAR_MARGIN_MAX:
			i = 1400;
			break;
		}
		return i;
	}
	/** 初始化加速感应器 */
	@SuppressWarnings("deprecation")
	private void initAccSensor(int margin) {
		Logger.i("初始化传感器");
		// The manager and sensor are cached, so repeated calls reuse them.
		if (sensorMgr == null) {
			sensorMgr = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		}
		if (sensor == null) {
			sensor = sensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		}
		if (sensor == null) {
			Logger.w( "Accelermeter sensor not found");
			Toast.makeText(context, "Cann't find accelermeter sensor!", Toast.LENGTH_SHORT).show();
		} else {
			Logger.i("传感器工作中");
			shake_margin = getMarginValue(margin);
			if (sensorEventListener == null) {
				sensorEventListener = new GHViewSensorListener(this);
			}
			// Unregistering before registering keeps repeated refresh() calls from stacking
			// registrations of the same listener.
			try {
				sensorMgr.unregisterListener(sensorEventListener);
			} catch (Exception e) {
				Logger.e("sensor manager unregister error");
				e.printStackTrace();
			}
			sensorMgr.registerListener(sensorEventListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	private void initAppearNormal() {
	    initGhAdView(VISIBLE);
	}

	/**
	 * The GONE here takes effect only on the first visibility change, so a view that is already
	 * visible stays visible while the sensor is armed.
	 */
	private void initAppearYY(int margin) {
	    initGhAdView(GONE);
		initAccSensor(margin);
	}
	
	// 初始化悬浮关闭按钮
	private void initFloatCloseButton() {
		// Float style always builds a new button and replaces the old one. It then grows this view
		// by 8 units per dimension beyond the ad size, scaled by density.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2);
		lp.gravity = Gravity.TOP | Gravity.RIGHT;
		if (closeBtn_2 != null) {
			removeView(closeBtn_2);
		}
		closeBtn_2 = new ImageView(context);
		Bitmap bmp = null;
		try {
			// If the asset cannot be read, bmp stays null and the button is added with no image.
			InputStream is = context.getAssets().open("gh_closebutton.png");
			try {
				bmp = BitmapFactory.decodeStream(is);
			} finally {
				is.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		closeBtn_2.setImageBitmap(bmp);
		closeBtn_2.setOnClickListener(new FloatCloseButtonListener(this));
		try {
			removeView(closeBtn_2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		addView(closeBtn_2, lp);
		// getLayoutParams() returns null until this view has layout params from a parent or a
		// setter, so close-button setup must run after that.
		ViewGroup.LayoutParams lpadview = getLayoutParams();
		// E.g. a 320x50 ad at density 1.5 gives (320+8)*1.5 = 492 by (50+8)*1.5 = 87 pixels.
		lpadview.width = (int) ((ghAdView.getAdWidth()+8) * density);
		lpadview.height = (int) ((ghAdView.getAdHeight()+8) * density);
		
		// Pads the ad's top and right edges by 10 pixels, not scaled by density, leaving room for
		// the corner button.
		ghAdView.setPadding(0, 10, 10, 0);
		setLayoutParams(lpadview);
		Logger.i("==================w:" + getLayoutParams().width + ",h:" + getLayoutParams().height);
	}

	/**
	 * Creates and attaches the inner ad view on the first call only, then applies the requested
	 * visibility. Once any visibility has been applied, GONE is ignored.
	 */
	private void initGhAdView(int visibily) {
	    if (ghAdView == null) {
	        ghAdView = new GHAdView(this.context);
	        ghAdView.setGhView(this);
	        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
	                ViewGroup.LayoutParams.WRAP_CONTENT,
	                ViewGroup.LayoutParams.WRAP_CONTENT);
	        ghAdView.setLayoutParams(layoutParams);
	        this.addView(ghAdView);
	    }
	    if(!hasInit || visibily != View.GONE){
            setVisibility(visibily);
            hasInit = true;
        }
	}

	private void initNoneCloseButton() {
		ViewGroup.LayoutParams lpadview = getLayoutParams();
		// Sizes the view to exactly the ad size scaled by density; e.g. 320x50 at density 2 gives
		// 640x100.
		lpadview.width = (int) (ghAdView.getAdWidth() * density);
		lpadview.height = (int) (ghAdView.getAdHeight() * density);
		setLayoutParams(lpadview);
		Logger.i("==================w:" + getLayoutParams().width + ",h:" + getLayoutParams().height);
	}

	private void initRightTopCloseButton() {
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2);
		lp.gravity = Gravity.TOP | Gravity.RIGHT;
		// Unlike the float style, this button is built once and reused on later calls.
		if (closeBtn_2 == null) {
			closeBtn_2 = new ImageView(context);
			Bitmap bmp = null;
			try {
				InputStream is = context.getAssets().open("gh_closebutton.png");
				try {
					bmp = BitmapFactory.decodeStream(is);
				} finally {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			closeBtn_2.setImageBitmap(bmp);
			closeBtn_2.setOnClickListener(new RightTopCloseButtonListener(this));
		}
		// The cached button may already be a child from an earlier call. Removing it first avoids
		// adding a view that already has a parent, which addView rejects.
		try {
			removeView(closeBtn_2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		addView(closeBtn_2, lp);

		ViewGroup.LayoutParams lpadview = getLayoutParams();
		lpadview.width = (int) (ghAdView.getAdWidth() * density);
		lpadview.height = (int) (ghAdView.getAdHeight() * density);
		// Clears any padding left by an earlier float-style setup.
		ghAdView.setPadding(0, 0, 0, 0);
		setLayoutParams(lpadview);
		Logger.i("==================w:" + getLayoutParams().width + ",h:" + getLayoutParams().height);
	}

	/**
	 * Passes an interval of 0 to the ad view, as setRefreshTypeYY also does.
	 */
	private void setRefreshTypeNone() {
		ghAdView.setRefreshTimeMilliseconds(0);
	}

	private void setRefreshTypeTime() {
	}

	private void setRefreshTypeYY() {
		ghAdView.setRefreshTimeMilliseconds(0);
	}
	
	/**
	 * Unregisters the shake listener if one was created, then destroys and drops the inner ad
	 * view. Afterwards only the null-checked methods (onWindowVisibilityChanged, pauseLoadAd,
	 * refresh, startLoadAd) avoid dereferencing it.
	 */
	public void destroy() {
		if (sensorMgr != null && sensorEventListener != null) {
			sensorMgr.unregisterListener(sensorEventListener);
		}
		ghAdView.destroy();
		ghAdView = null;
	}
	public int getAdHeight() {
		return ghAdView.getAdHeight();
	}

	public int getAdWidth() {
		return ghAdView.getAdWidth();
	}

	/**
	 * The cast applies before the division, and integer division truncates; e.g. 45500 ms gives
	 * 45.
	 */
	public int getRefreshTimeSeconds() {
		return (int) ghAdView.getRefreshTimeMilliseconds() / 1000;
	}
	/**
	 * Builds a short horizontal shake between -4% and +4% of the view's own width. Each pass takes
	 * 10 ms and reverses on each of 12 repeats, so 13 passes take about 130 ms.
	 */
	void initTranslateAnimation() {
		animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -0.04F, Animation.RELATIVE_TO_SELF, 0.04F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0f);
		animation.setRepeatCount(12);
		animation.setRepeatMode(Animation.REVERSE);
		animation.setDuration(10L);
	}
	public boolean isLoading() {
		return isLoading;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return super.onInterceptTouchEvent(event);
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		// Refresh follows window visibility, except that a YY view keeps refreshing even while its
		// window is hidden.
		if(ghAdView != null && ghAdView.mAdView != null){
			if (visibility == View.VISIBLE || ghAdView.isYYView) {
				// Ad Unit is visible; in foreground
				Logger.d("Ad Unit (" + ghAdView.mAdView.getAdUnitId() + ") going visible: enabling refresh");
				ghAdView.mIsInForeground = true;
				ghAdView.mAdView.setAutorefreshEnabled(true);
			} else {
				// Ad Unit is hidden; in background
				Logger.d("GH", "Ad Unit (" + ghAdView.mAdView.getAdUnitId() + ") going invisible: disabling refresh");
				ghAdView.mIsInForeground = false;
				ghAdView.mAdView.setAutorefreshEnabled(false);
			}
		}
	}

	public void pauseLoadAd() {
		if(ghAdView != null && ghAdView.mAdView != null){
			ghAdView.mIsInForeground = false;
			ghAdView.mAdView.setAutorefreshEnabled(false);
		}
	}
	
	/**
	 * Handled for CHANGE_UI. It reapplies appearance and refresh type from the ad's settings, or
	 * only logs when ghAdView or its mAdView is missing.
	 */
	void refresh() {
		if(ghAdView != null && ghAdView.mAdView != null){
			setAppear(ghAdView.mAdView.getAppearType(), ghAdView.mAdView.getAppearMargin());
			setRefreshType(ghAdView.mAdView.getRefreshType());
			counter++;
			Logger.i("init complete!");
		}else{
			Logger.e("ghAdView null!");
		}
	}
	
	/**
	 * Handled for CHANGE_CLOSE_BUTTON. Any exception, including a missing ghAdView or missing
	 * layout params, is printed and swallowed.
	 */
	void refreshCloseBtn() {
		try {
			setCloseButtonType(ghAdView.mAdView.getStyleCloseButton());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * The inverse of pauseLoadAd, but unlike it this method expects ghAdView and its mAdView to be
	 * present.
	 */
	public void restartLoadAd() {
        ghAdView.mIsInForeground = true;
        ghAdView.mAdView.setAutorefreshEnabled(true);
    }
	public void setAdUnitId(String s) {
		ghAdView.setAdUnitId(s);
	}

	
	protected void setAppear(int appearType,int appearMargin) {
		switch (appearType) {
		case APPEAR_TYPE_NORMAL:
			initAppearNormal();
			break;
		case APPEAR__TYPE_YY:
			initAppearYY(appearMargin);
			break;
		default:
			initAppearNormal();
		}
	}

	void setCloseButtonType(int closeButtonType) {
		Logger.i("setCloseButtonType======" + closeButtonType);
		switch (closeButtonType) {
		case STYLE_CBTN_NONE:// 无关闭按钮
			initNoneCloseButton();
			break;
		case STYLE_CBTN_RIGHTTOP:// 在右上角
			initRightTopCloseButton();
			break;
		case STYLE_CBTN_FLOAT:// 可移动
			initFloatCloseButton();
			break;
		default:
			initNoneCloseButton();
		}
		
	}
	
	public void setIsLoading(boolean isLoading) {
		this.isLoading = isLoading;
	}

	public void setKeywords(String keywords) {
		ghAdView.mAdView.setKeywords(keywords);
	}

	public void setOnAdClickedListener(OnAdClickedListener onAdClickedListener) {
		ghAdView.setOnAdClickedListener(onAdClickedListener);
	}

	public void setOnAdClosedListener(OnAdClosedListener onAdClosedListener) {
		ghAdView.setOnAdClosedListener(onAdClosedListener);
	}

	public void setOnAdFailedListener(OnAdFailedListener onAdFailedListener) {
		ghAdView.setOnAdFailedListener(onAdFailedListener);
	}
	
	public void setOnAdLoadedListener(OnAdLoadedListener onAdLoadedListener) {
		ghAdView.setOnAdLoadedListener(onAdLoadedListener);
	}

	public void setOnAdWillLoadListener(OnAdWillLoadListener onAdWillLoadListener) {
		ghAdView.setOnAdWillLoadListener(onAdWillLoadListener);
	}
	
	public void setRefreshType(int refreshTimeType) {
		switch (refreshTimeType) {
		case REFRESH_TYPE_NONE:
			setRefreshTypeNone();
			break;
		case REFRESH_TYPE_TIME:
			setRefreshTypeTime();
			break;
		case REFRESH_TYPE_YY:
			setRefreshTypeYY();
			break;
		default:
			setRefreshTypeNone();
		}
	}
	
	public void setTimeout(int timeout) {
		ghAdView.setTimeout(timeout);
	}
	
	/**
	 * Called by the sensor listener on a shake. A hidden view is shaken and shown without loading;
	 * a visible one is shaken, loads a new ad and sets isLoading, which pauses shake detection.
	 */
	void showAndRefreshAd() {
		initTranslateAnimation();
		if (getVisibility() != View.VISIBLE) {// 当ghView处于隐藏状态
			this.startAnimation(animation);
			setVisibility(View.VISIBLE);
		} else {// 当ghView未处于隐藏状态
			this.startAnimation(animation);
			startLoadAd();
			isLoading = true;
		}
	}
	
	public void startLoadAd() {
		if (ghAdView != null) {
			ghAdView.loadAd();
		}
	}
}
