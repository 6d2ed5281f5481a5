/*
 * Draws over the compass face a user icon below the centre and a god icon that orbits the centre
 * at its configured direction minus the current rotation. When the god icon comes within 22.5
 * degrees of the bottom, where the user icon sits, LightAnimator plays a three-frame glow. If the
 * icon stays there for 800 ms, a tip is shown and the device vibrates once; leaving the zone
 * resets this. Releasing a touch over the god icon shows its explanation.
 */
package com.Fendavel.CustomClass.View.Compass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

import com.Fendavel.CustomClass.View.RegionView.BitmapUtils;
import com.Fendavel.UI.R;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 转到一定角度时显示吉神发光图标和提示
 * 支持手势手动转指南针和方向传感器
 */
public class GodCompassView extends BaseCompassView {
	private static final float EXTEND_ICON_RATE = 0.68f;//吉神图标可走的圆的直径占指南背景的直径比例
	private GodCompassView.LightAnimator mController;
	private static final double GAP_DEGREE = Math.PI / 8;// 吉神之间的间隔角度
	private Bitmap mUserIcon;//用户图标
	private Bitmap mGodDrawBitmap;
	/**
	 * Maps each direction key to a count of 45-degree steps, parsed from "key,number" entries; a
	 * repeated key overwrites the earlier value.
	 */
	private final Map<String, Integer> mDirectionMap = new HashMap<String, Integer>();
	//吉神角标
	private String mGodDirection;
	private int mGodExplainId, mGodImgId, mGodCoincideTipsId;

	/**
	 * 指南针吉神坐标（触摸后，有时候可能需要重绘）
	 */
	private RectF mGodImgRect;


	public GodCompassView(Context context) {
		this(context, null);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public GodCompassView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GodCompassView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mGodImgRect = new RectF();
		final String[] array = getResources().getStringArray(R.array.god_direction_map);
		for (String s : array) {
			String[] split = s.split(",");
			// Each entry needs a comma followed by an integer, or the constructor throws.
			mDirectionMap.put(split[0], Integer.valueOf(split[1]));
		}
	}


	private void initGodImg() {
		// Needs both a chosen image and a laid-out view, because the scale rate is known only
		// after onSizeChanged; whichever of setGodInfo and onSizeChanged runs second does the
		// decoding.
		if (mGodImgId == 0 || getHeight() == 0) {
			return;
		}
		int[] size = new int[2];
		BitmapUtils.getResourceSize(getContext(), mGodImgId, size);
		mGodDrawBitmap = BitmapUtils.decodeScaledBitmap(getResources(), mGodImgId, (int)
				  (size[0] * mImgScaleRate), (int) (size[1] * mImgScaleRate));
		invalidate();
	}

	/**
	 * 禁止传感器监听和吉神重合提示
	 */
	public void forbidCoincide() {
		forbidListenSensor();
		mIsForbidCoincide = true;
		invalidate();
	}

	@Override protected int getCompassImgId() {
		return R.drawable.compass;
	}

	private boolean mIsForbidCoincide = false;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mUserIcon == null) {
			return;
		}

		canvas.drawBitmap(mUserIcon, mCenterX - mUserIcon.getWidth() / 2,
				  (int) (mCenterY + mSideDimension / 2 * EXTEND_ICON_RATE), null);

		// 绘制吉神位置
		if (mGodDrawBitmap != null) {
			//画吉神 mDirectionMap存的是吉神的方位的数字,逆向变换才能得到当前吉神真正的位置
			double bjpz = -mCurrentDegree * Math.PI / 180;
			double a = bjpz + ((mDirectionMap.get(mGodDirection).intValue() * Math.PI / 4));//吉神角度

			// Java's % keeps the sign, so a lies in (-2π, 2π), which is why the test below uses
			// Math.abs.
			a = a % (2 * Math.PI);
			float extend = mSideDimension / 2 * EXTEND_ICON_RATE;
			//吉神坐标
			float godX = (float) (extend * Math.sin(a));
			float godY = (float) (extend * Math.cos(a));
			// The rect is kept in a field because onTouchEvent also uses it as the tap target.
			mGodImgRect.left = mCenterX + (godX) - mGodDrawBitmap.getWidth() / 2;
			mGodImgRect.top = mCenterY - (godY) - mGodDrawBitmap.getHeight() / 2;
			mGodImgRect.right = mCenterX + (godX) + mGodDrawBitmap.getWidth() / 2;
			mGodImgRect.bottom = mCenterY - (godY) + mGodDrawBitmap.getHeight() / 2;
			canvas.drawBitmap(mGodDrawBitmap, mGodImgRect.left, mGodImgRect.top, null);
			// The range 7π/8 to 9π/8 is ±22.5 degrees around the bottom of the circle.
			if (Math.abs(a) > 7 * Math.PI / 8 && Math.abs(a) < 9 * Math.PI / 8 && !mIsForbidCoincide) {
				//绘制吉神位置小扇形发光图标
				mController.tick();
				Bitmap lightBmp = mController.currentFrame();
				if (lightBmp != null) {
					canvas.drawBitmap(lightBmp, mCenterX + (godX) - lightBmp.getWidth() / 2,
							  mCenterY - (godY) - lightBmp.getHeight() / 2, null);
				}
				// Until the tip has fired, each draw requests another, so the glow and its timer
				// keep running even while the compass is still.
				if (!mController.tipsShown) {
					//提示前持续重绘以播放发光动画
					invalidate();
				}
			} else {
				// Leaving the zone rewinds the timer, so the tip can fire again on the next visit.
				mController.reset();
			}
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		int[] size = new int[2];
		BitmapUtils.getResourceSize(getContext(), R.drawable.hoster_show, size);
		mUserIcon = BitmapUtils.decodeScaledBitmap(getResources(), R.drawable.hoster_show, (int)
				  (size[0] * mImgScaleRate), (int) (size[1] * mImgScaleRate));
		initGodImg();
		// Built anew on each size change because its frames are scaled by mImgScaleRate, which the
		// base class has just recomputed.
		mController = new LightAnimator();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The base class handles rotation first; the tap test runs after it, so a drag that ends
		// over the icon also shows the explanation.
		boolean result = super.onTouchEvent(event);
		if (event.getAction() == MotionEvent.ACTION_UP && mGodImgRect.contains(event.getX(), event.getY())) {
			//操作完后才能检测是否点击在吉神上
			Toast.makeText(getContext(), mGodExplainId, Toast.LENGTH_LONG).show();
		}
		return result;
	}

	/**
	 * godDirection must be a key in mDirectionMap, because onDraw unboxes the value stored for it.
	 */
	public void setGodInfo(String godDirection, int imgResId, int explainId, int coincideTipsId) {
		this.mGodDirection = godDirection;
		this.mGodExplainId = explainId;
		this.mGodCoincideTipsId = coincideTipsId;
		this.mGodImgId = imgResId;
		initGodImg();
	}

	/**
	 * Glow state kept between draws: the first tick starts the clock and later ticks derive the
	 * frame from the time elapsed.
	 */
	private class LightAnimator {
		private long startTime;
		private boolean tipsShown = false;
		private int frameIndex = 0;
		private final List<Bitmap> frames = new ArrayList<Bitmap>();

		LightAnimator() {
			frames.add(BitmapUtils.getScaledBitmap(getContext(), R.drawable.shen_light, mImgScaleRate));
			frames.add(BitmapUtils.getScaledBitmap(getContext(), R.drawable.shen_light_2, mImgScaleRate));
			frames.add(BitmapUtils.getScaledBitmap(getContext(), R.drawable.shen_light_3, mImgScaleRate));
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		Bitmap currentFrame() {
			// frameIndex grows without limit and the modulo cycles the three frames: 0-79 ms gives
			// frame 0, 80-159 frame 1, 160-239 frame 2, and 240 ms frame 0 again.
			return frames.get(frameIndex % frames.size());
		}

		void tick() {
			// A startTime of 0 means not running, so the first tick only records the time.
			if (startTime == 0) {
				startTime = System.currentTimeMillis();
				frameIndex = 0;
			} else {
				long timeMillis = System.currentTimeMillis();
				// The frame advances every 80 ms and cycles through the three bitmaps. The tip
				// fires on the first tick landing at least 800 ms after the start.
				frameIndex = (int) ((timeMillis - startTime) / 80);
				if (frameIndex >= 10) {
					// tipsShown keeps the toast and vibration to once per visit until reset clears
					// it.
					if (!tipsShown) {
						CommonUtils.showToastById(getContext(), mGodCoincideTipsId);
						//震动一下提示用户
						Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
						if (vibrator != null) {
							vibrator.vibrate(100);
						}
					}
					tipsShown = true;
				}
			}
		}

		void reset() {
			startTime = 0;
			frameIndex = 0;
			tipsShown = false;
		}
	}
}
