/*
 * A square compass face that rotates its background bitmap by mCurrentDegree, which comes either
 * from the orientation sensor or from drag gestures. Sensor events update the angle on every
 * reading but redraw only once the summed change passes one degree. A touch-down stops the sensor
 * and records the starting angle, and each move rotates the face by the angle swept around the
 * centre. On release, SpinHandler turns the face back to that starting angle in 30 steps of 16 ms
 * and then registers the sensor again. Subclasses supply the image through getCompassImgId and
 * draw on top using mCenterX, mCenterY, mSideDimension and mImgScaleRate.
 */
package com.Fendavel.CustomClass.View.Compass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.Fendavel.CustomClass.View.RegionView.BitmapUtils;
import com.Fendavel.UI.R;
import com.nd.sdp.imapp.fix.Hack;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 仅仅负责画指南针背景和根据方向传感器和手势控制指南针方向的通用 view
 */
public class BaseCompassView extends View implements SensorEventListener {
	/**
	 * Width of the decoded background divided by the width BitmapUtils reports for the resource,
	 * set in onSizeChanged; subclasses scale their own icons by it so the icons keep their size
	 * relative to the face, and it stays 0 until a bitmap has been decoded.
	 */
	protected float mImgScaleRate;//图片实际缩放比
	/**
	 * Negative means no gesture origin is recorded. Set on the first ACTION_DOWN and cleared to -1
	 * when the spin-back finishes or is cut short by a detach.
	 */
	private float mOriDegree = -1;
	/**
	 * Nothing in this class clears these flags: the first stops startSensorListen from
	 * registering, the second hands every touch straight to View.
	 */
	private boolean mIsForbidListen = false, mIsForbidTouch = false;
	private PaintFlagsDrawFilter mImgFilter;
	private SpinHandler mHandler;
	/**
	 * 指南针实际绘制整个view的最大允许宽度
	 */
	protected int mSideDimension;
	/**
	 * 指南针中心坐标
	 */
	protected int mCenterX, mCenterY;
	/**
	 * 指南针当前旋转角度
	 */
	protected float mCurrentDegree;
	//计算指南针从触摸拖动到松开之间的旋转角度
	private float mStartX, mStartY;

	private SensorManager mSensorManager;

	//水平方向旋转偏移
	private float mDegreeOffset;

	private Bitmap mCompassBg;

	public BaseCompassView(Context context) {
		this(context, null);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public BaseCompassView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BaseCompassView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initSensor(context);
		mImgFilter = new PaintFlagsDrawFilter(0,
				  Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		mHandler = new SpinHandler(this);
		startSensorListen();
	}

	/**
	 * 获得旋转的角度
	 *
	 * @param x2 第二次触摸点的X坐标
	 * @param y2 第二次触摸点的Y坐标
	 */
	private float getDegree(float x2, float y2) {
		// ll1 and ll2 are the distances from the centre to the previous and current touch points;
		// a1 and a2 below are each point's angle from the horizontal in degrees (asin of vertical
		// offset over radius, so in [-90, 90]). Example: previous point (cx+100, cy), current
		// point (cx+100, cy+100) gives a1 = 0, a2 = 45, and the right-hand branch returns 45.
		float ll1 = getDistanceBetweenPoints(this.mStartX, this.mCenterX,
				  this.mStartY, this.mCenterY);
		// l2指现在转动的线段
		float ll2 = getDistanceBetweenPoints(x2, this.mCenterX, y2, this.mCenterY);
		// l3指屏幕上X轴平行线段
		float ll3 = this.mStartY - this.mCenterY;
		// l4指屏幕上Y轴平行线段
		float ll4 = y2 - this.mCenterY;
		float a1 = (float) (Math.asin((double) (ll3 / ll1)) * 180 / Math.PI);
		float a2 = (float) (Math.asin((double) (ll4 / ll2)) * 180 / Math.PI);
		float degree = 0;
		if (this.mStartX > this.mCenterX && x2 < this.mCenterX) {// 第三象限
			if (this.mStartX < this.mCenterX) {
				degree = 180 + a1 + a2;
			} else {
				degree = 180 - a1 - a2;
			}
		} else if (this.mStartX < this.mCenterX && x2 < this.mCenterX) {
			degree = a1 - a2;
		} else {
			// 第一、四象限
			degree = a2 - a1;
		}
		// 记录上次触点位置
		this.mStartX = x2;
		this.mStartY = y2;
		return degree;
	}

	private float getDistanceBetweenPoints(float point1X, float point2X, float point1Y, float point2Y) {
		return (float) Math.sqrt((point2X - point1X) * (point2X - point1X) + (point2Y - point1Y) * (point2Y - point1Y));
	}

	/**
	 * 初始化SensorManager,水平方向旋转为 mCurrentDegree,垂直方向忽略
	 */
	private void initSensor(Context context) {
		mSensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
		if (mSensorManager != null) {
			List<Sensor> list = mSensorManager.getSensorList(Sensor.TYPE_ORIENTATION);
			if (list.isEmpty()) {//检测设备不支持方向传感器
				CompassToasts.showToast(context);
			}
		}
	}

	/**
	 * 停止指南针传感器的监听
	 */
	public void cancelSensorListen() {
		mSensorManager.unregisterListener(this);
	}

	/**
	 * 禁止传感器监听
	 */
	public void forbidListenSensor() {
		// The flag is set before unregistering so that neither onAttachedToWindow nor the end of a
		// spin-back can register the sensor again.
		mIsForbidListen = true;
		cancelSensorListen();
	}

	/**
	 * 禁止手势触摸view
	 */
	public void forbidTouch() {
		mIsForbidTouch = true;
		invalidate();
	}

	protected int getCompassImgId(){
		return R.drawable.astro_compass;
	}

	public float getCurrentDegree() {
		return mCurrentDegree;
	}

	/**
	 * 获得指南针指向的角度（用户真实想要的角度）
	 *
	 * @return 指南针指向角度
	 */
	public float getUserDegree() {
		// Adds 180 and then folds the sum into [0, 360]. Java's % keeps the sign of the dividend:
		// mCurrentDegree = -450 gives -90 + 180 = 90; 300 gives 480, which folds to 120. A sum of
		// exactly 360 stays 360.
		float user = (180 + mCurrentDegree % 360);
		if (user < 0) {
			user += 360;
		}

		if (user > 360) {
			user = user % 360;
		}
		return user;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		startSensorListen();
	}


	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Dropping queued spin messages and clearing the origin lets the next touch-down record a
		// fresh origin; the sensor that the finished spin would have restarted is started again by
		// onAttachedToWindow.
		mHandler.removeCallbacksAndMessages(null);
		mOriDegree = -1f;
		cancelSensorListen();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.setDrawFilter(mImgFilter);
		canvas.save();
		// The rotation angle is negated, and canvas.rotate turns clockwise for positive angles, so
		// the face turns opposite to the reported azimuth.
		canvas.rotate(-mCurrentDegree, mCenterX, mCenterY);
		// Draws at the top-left corner of the centred square; mCompassBg is only assigned in
		// onSizeChanged.
		canvas.drawBitmap(mCompassBg, mCenterX - mSideDimension / 2,
				  mCenterY - mSideDimension / 2, null);
		canvas.restore();
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float[] floats = event.values;
		switch (event.sensor.getType()) {
			case Sensor.TYPE_ORIENTATION:
				final float degree = floats[0];
				// Absolute differences are summed, so small jitter triggers a redraw only once its
				// total passes 1 degree, while mCurrentDegree is still updated on every event.
				// Example: from 10.0, readings of 10.4, 10.8 and 11.2 give totals of 0.4, 0.8 and
				// 1.2, so only the third redraws.
				mDegreeOffset += Math.abs(degree - mCurrentDegree);
				//噪声处理
				if (mDegreeOffset > 1) {
					this.invalidate();
					mDegreeOffset = 0;
				}
				mCurrentDegree = degree;
				break;
			default:
				break;
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Zero sizes are skipped so that no bitmap is decoded at 0x0.
		if (w > 0 && h > 0) {
			int width = w - this.getPaddingLeft() - this.getPaddingRight();
			int height = h - this.getPaddingTop() - this.getPaddingBottom();
			// The face is the largest square inside the padding, centred in the padded area.
			// Example: 1080x1400 with 20 px padding on each side gives a side of 1040 and a centre
			// of (540, 700).
			mSideDimension = Math.min(width, height);
			mCenterX = width / 2 + this.getPaddingLeft();
			mCenterY = height / 2 + this.getPaddingTop();
			int imgId = getCompassImgId();
			mCompassBg = BitmapUtils.decodeScaledBitmap(getResources(), imgId,
					  mSideDimension, mSideDimension);
			if (mCompassBg != null) {
				mImgScaleRate = mCompassBg.getWidth() * 1f / BitmapUtils.getResourceWidth(getContext(), imgId);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (mIsForbidTouch) {
			return super.onTouchEvent(event);
		}

		// Any touch removes a pending spin-back message and resets its step count, so a new
		// gesture takes over in the middle of a spin.
		mHandler.reset();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				cancelSensorListen();
				// Only the first touch-down after a completed spin records the origin, so a touch
				// that interrupts a spin-back still returns to the first origin, not to the angle
				// reached mid-spin.
				if (mOriDegree < 0) {
					mOriDegree = mCurrentDegree;
				}
				// 获取开始触屏时候的坐标
				this.mStartX = event.getX();
				this.mStartY = event.getY();
				// Returning true on DOWN is what makes the view receive the MOVE and UP events
				// that follow.
				return true;
			case MotionEvent.ACTION_MOVE:
				// 获取角度
				this.mCurrentDegree -= getDegree(event.getX(), event.getY());
				invalidate();
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				//手势松开后自动旋转
				mAverage = (mCurrentDegree % 360 - mOriDegree % 360) / 30;
				mHandler.scheduleNext();
				break;
			default:
				break;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Per-step degrees for the spin-back, written on release and read by SpinHandler.
	 */
	private float mAverage;

	/**
	 * 主动控制指南针位置
	 */
	public void setCurrentDegree(float degree) {
		// While the sensor is registered, its next event overwrites this value.
		mCurrentDegree = degree;
		invalidate();
	}

	/**
	 * 开始监听指南针传感器
	 */
	public void startSensorListen() {
		if (!mIsForbidListen) {
			//方向传感器
			Sensor ensor = mSensorManager
					  .getDefaultSensor(Sensor.TYPE_ORIENTATION);
			mSensorManager.registerListener(this, ensor,
					  SensorManager.SENSOR_DELAY_UI);
		}

	}

	/**
	 * Runs the release animation on the looper of the thread that created it. Each message
	 * subtracts mAverage and posts the next one after 16 ms until 30 steps are done, then restarts
	 * the sensor and clears the origin. Holding the view weakly means a pending message does not
	 * keep the view alive.
	 */
	private static class SpinHandler extends Handler {
		private final static int WHAT = 1, DELAY = 16;
		private WeakReference<BaseCompassView> viewRef;
		/**
		 * 模拟缓慢转动的步数，加到30
		 */
		private int steps;

		SpinHandler(BaseCompassView view) {
			viewRef = new WeakReference<BaseCompassView>(view);
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		private boolean isDone() {
			// steps counts the decrements already applied, so exactly 30 run (steps 0 to 29)
			// before the next message ends the spin.
			return steps > 29;
		}

		void reset() {
			steps = 0;
			removeMessages(WHAT);
		}

		void scheduleNext() {
			sendEmptyMessageDelayed(WHAT, DELAY);
		}

		@Override
		public void handleMessage(Message msg) {
			final BaseCompassView view = viewRef.get();
			if (view == null) {
				return;
			}

			switch (msg.what) {
				case WHAT:
					if (!isDone()) {
						view.mCurrentDegree -= view.mAverage;
						view.invalidate();
						sendEmptyMessageDelayed(WHAT, DELAY);
						this.steps++;
					} else {
						// This branch posts no further message, which ends the chain.
						view.startSensorListen();
						view.mOriDegree = -1f;
					}
					break;
				default:
					break;
			}
		}
	}
}
