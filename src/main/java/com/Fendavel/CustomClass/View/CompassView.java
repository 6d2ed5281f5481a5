/*
 * Draws a rotatable dial bitmap with a fixed light overlay, plus a marker icon once setShenDate
 * supplies a position and image. initView loads and scales the bitmaps once, and onDraw calls it
 * if it has not yet run; the dial's size comes from getScreenWidth, which caches its result in
 * mScreenWidth. setDegree stores the dial rotation and redraws. The marker sits on a circle at the
 * dial rotation plus the position's index, and inside one angle band onDraw asks
 * DoubleCationHelper for animation frames, redrawing until the helper reports isEnd.
 */
package com.Fendavel.CustomClass.View;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.Fendavel.R;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class CompassView extends View{
	private Bitmap mCompass;
	private Bitmap mBitmapLight;
	private Paint mPaint;
	private int mPicWidth;
	private int mPicHeight;
	private PaintFlagsDrawFilter mFilter;
	private float mCenterX;
	private float mCenterY;
	float shenx;
	float sheny;
	float shenw;
	float shenh;
	float mOffset = 40f;
	private Bitmap bmpShen;
	Context mContext;
	private DoubleCationHelper mDoublecation;
	OnActionUpListener mActionUp;
	float mStartx;
	float mStarty;
	/**
	 * Zero means the width has not been measured yet; getScreenWidth fills it in once and returns
	 * the cached value afterwards.
	 */
	private  int mScreenWidth = 0;
	private Resources mRes;
	private int margin = 3;
	/**
	 * Multiplies icon sizes in readBitMap; it stays 1 unless getScreenWidth finds the view shorter
	 * than it is wide.
	 */
	private float iconScaleRate = 1;
	/**
	 * Each key maps to an index from 0 to 7 that onDraw multiplies by π/4, so index 2 places the
	 * marker 90° clockwise from the top before the dial's rotation; several indexes have two keys
	 * written in different character forms.
	 */
	private static final HashMap<String, Integer> POS = new HashMap<String, Integer>();
	private String mCurrentPos;
	
	String strShenExplain;
	String strShenDirection;
	
	static {
		POS.put("正北", 0);
		POS.put("東北", 1);
		POS.put("东北", 1);
		POS.put("正東", 2);
		POS.put("正东", 2);
		POS.put("東南", 3);
		POS.put("东南", 3);
		POS.put("正南", 4);
		POS.put("西南", 5);
		POS.put("正西", 6);
		POS.put("西北", 7);
	}
	
	public CompassView(Context context){
		super(context);
		mContext = context;
		mRes = mContext.getResources();
    }
	/**
	 * Both constructors set mRes, which getScreenWidth needs.
	 */
	public CompassView(Context context, AttributeSet attrs){
		super(context, attrs);
		mContext = context;
		mRes = mContext.getResources();
	}
	      
	
	private float getLenghBetweenPoints(float x1, float x2, float y1, float y2) {
		return (float) Math.sqrt((x2- x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
	}
	/**
	 * Returns the angle in degrees between the previous touch point (mStartx, mStarty) and (x, y)
	 * about the dial center, using the arcsine of each point's vertical offset over its distance
	 * and branching on which sides of center they lie; it then stores (x, y) as the new start, so
	 * successive calls give incremental rotations. A point exactly at the center gives a zero
	 * distance and a NaN result.
	 */
	final float getDegree(float x, float y) {
		float d11 = getLenghBetweenPoints(mStartx, mCenterX, mStarty, mCenterY);
		float d2 = getLenghBetweenPoints(x, mCenterX, y, mCenterY);
		float n = (mStarty - mCenterY) / d11;
		float n1 = (y - mCenterY) / d2;
		float angle = (float) (Math.asin(n) * 180 / Math.PI);
		float angle1 = (float) (Math.asin(n1) * 180 / Math.PI);
		float degree = 0f;
		if ((mStartx > mCenterX) && (x < mCenterX)) {
			if (mStartx < mCenterY) {
				degree = 180 + angle + angle1;
			} else {
				degree = 180 - angle - angle1;
			}
		} else if ((mStartx < mCenterY) && (x < mCenterX)) {
			degree = angle - angle1;
		} else {
			degree = angle1 - angle;
		}
		mStartx = x;
		mStarty = y;
		return degree;
	}
	
	/**
	 * With margin 3 and a cached width of 646, this gives 640.
	 */
	private int getCircleWidth() {
		return mScreenWidth - margin * 2;
	}
	/**
	 * The first call reads the display width, caps the dial at 640 px (646 with margins), then, if
	 * the view already has a height smaller than that, shrinks to the height and stores the ratio
	 * in iconScaleRate; each change is written to the layout width. Example: display 1080, height
	 * 500 gives 646, then rate 500/646 ≈ 0.77 and width 500. A height of 0 on the first call skips
	 * the height check.
	 */
	private int getScreenWidth() {
		if (mScreenWidth > 0) {
			return mScreenWidth;
		}
		if (mScreenWidth == 0) {
			DisplayMetrics dm = mRes.getDisplayMetrics();
			mScreenWidth = dm.widthPixels;
		}
		
		if (getCircleWidth() > 640) {
			mScreenWidth = 640 + margin * 2;
			
			ViewGroup.LayoutParams params = getLayoutParams();
			getLayoutParams().width = mScreenWidth;
			setLayoutParams(params);
		}
		int curheight = getHeight();
		if (curheight > 0 && curheight < mScreenWidth) {
			iconScaleRate = curheight / ((float)mScreenWidth);
			mScreenWidth = curheight;
			
			ViewGroup.LayoutParams params = getLayoutParams();
			getLayoutParams().width = mScreenWidth;
			setLayoutParams(params);
		}
		return mScreenWidth;
	}
	
	/**
	 * Decodes a raw resource as RGB_565, then scales it so its long edge is density × decoded
	 * height × 0.6 × iconScaleRate; a 100 px tall image at density 2 and rate 1 becomes 120 px on
	 * its long edge. The stream is closed in finally even if decoding throws.
	 */
	final Bitmap readBitMap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		InputStream is = context.getResources().openRawResource(resId);
		Bitmap b = null;
		try{
			float density = getContext().getResources().getDisplayMetrics().density;
			b = BitmapFactory.decodeStream(is, null, opt);
			int targetWidth = (int) (density * b.getHeight() * 0.6 * iconScaleRate);
			b = compress(b, targetWidth);    
		}finally{
			try{
				is.close();
			}catch(IOException e){
				e.printStackTrace();
			}
		}    
		return b;
   }
	/**
	 * Scales b, keeping its aspect ratio, so its longer edge equals targetLongEdge, and recycles
	 * the source: 300×200 with target 150 gives 150×100 (200*150/300, integer division). Square
	 * images take the height-as-long-edge branch, and null input returns null.
	 */
	private static Bitmap compress(Bitmap b,int targetLongEdge){
	    if(b == null){
	    	return null;
	    }
	    int maxEdge = 0;  
	    int minEdge = 0;
	    if(b.getWidth() > b.getHeight()){  
	        maxEdge = b.getWidth();  
	        minEdge = b.getHeight();  
	    }else{  
	        maxEdge = b.getHeight();  
	        minEdge = b.getWidth();  
	    }    
	    int targetMinEdge = minEdge * targetLongEdge / maxEdge;
	    Bitmap b4 = null;    
	    if(b.getWidth() > b.getHeight()){
	    	b4 = Bitmap.createScaledBitmap(b, targetLongEdge, targetMinEdge, true);      
	    }else{
	        b4 = Bitmap.createScaledBitmap(b, targetMinEdge, targetLongEdge, true);
	    }
	    if(b != null && !b.isRecycled()){
	        b.recycle();
	    }    
	    return b4;
	} 
	
	public void setDegree(float degree) {
		mDegree = degree;
		this.invalidate();
	}
	
	/**
	 * mDegree is the dial rotation in degrees that onDraw applies.
	 */
	float mDegree, mOriDegree, mNowDegree;
	
	
	/**
	 * Needs initView to have run, since mDoublecation is dereferenced without a check.
	 */
	public void allBmpRecyled(){
		bmpRecyled(mBitmapLight);
		bmpRecyled(bmpShen);
		DoubleCationHelper helper = mDoublecation;
		helper.compassView.bmpRecyled(helper.bmpFrame1);
		helper.compassView.bmpRecyled(helper.bmpFrame2);
		helper.compassView.bmpRecyled(helper.bmpFrame3);
	}

	private void bmpRecyled(Bitmap bmp){
		if (bmp != null) {

			if (bmp != null && !bmp.isRecycled()) {
				bmp.recycle();
			}
			bmp = null;
			Log.i("bmp", "bmp:" + bmp);
		}
	}
	
	/**
	 * The mCompass null check means the loading runs only once; in this order the compass and
	 * light icons are read before getScreenWidth can change iconScaleRate.
	 */
	public void initView(){
		if(null == mCompass){
			Bitmap compass = readBitMap(mContext, R.drawable.bg_compass);
			
	        mBitmapLight = readBitMap(mContext, R.drawable.bg_light);
	        mDoublecation = new DoubleCationHelper(this);
	        this.setOnTouchListener(touch);
	        // The dial's long edge equals the circle width, and its center becomes the rotation
	        // pivot and the reference for touch angles.
	        mCompass = compress(compass, getScreenWidth() - margin * 2);
			mPicWidth = mCompass.getWidth();
			mPicHeight = mCompass.getHeight();
			mCenterX = mCompass.getWidth() / 2f;
			mCenterY = mCompass.getHeight() / 2f;
			mFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	        mPaint = new Paint();
	        mPaint.setStrokeWidth(2);
	        mPaint.setAntiAlias(true);
	        mPaint.setColor(Color.RED);
		}
	}
	
	private OnTouchListener touch = new CompassTouchListener(this);
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Any exception while drawing is logged, not thrown.
		try{
			if (null == mCompass) {
				initView();
			}
			
			canvas.setDrawFilter(mFilter);
			// save/rotate/restore turns only the dial; the light is drawn afterwards, unrotated,
			// centered horizontally at 80% of the dial height.
			canvas.save();
			canvas.rotate(mDegree, mCenterX, mCenterY);
			canvas.drawBitmap(mCompass, 0, 0, null);
			canvas.restore();
			canvas.drawBitmap(mBitmapLight, mPicWidth / 2 - mBitmapLight.getWidth() / 2, (int)(mPicHeight * 0.8),mPaint);
			if (null != mCurrentPos) {
				// The marker radius is 70% of half the dial width: a 640 px dial gives 224.
				int r1 = (int) (mPicWidth / 2 * 0.7);
				// In radians, the dial rotation plus index × π/4, reduced mod 2π; Java's % keeps
				// the dividend's sign, so negative rotations give negative angles, hence Math.abs
				// below. Example: mDegree 90 with index 2 gives π, inside the band.
				double angel = ((mDegree * Math.PI / 180) + (POS.get(mCurrentPos) * Math.PI / 4)) % (Math.PI * 2);
				Bitmap b = bmpShen;
				shenw = b.getWidth() / 2;
				shenh = b.getHeight() / 2;
				// sin gives the horizontal offset and cos is subtracted because screen y grows
				// downward; half the width is used as the center on both axes, and subtracting
				// half the icon size centers the icon on the circle point.
				shenx = (float) (mPicWidth / 2) + (float) (r1 * Math.sin(angel)) - shenw;
				sheny = (float) (mPicWidth / 2) - (float) (r1 * Math.cos(angel)) - shenh;
				canvas.drawBitmap(b, shenx, sheny, mPaint);

				// animate while the marker is near the bottom of the dial
				if (Math.abs(angel) > 2.748893571891069 && Math.abs(angel) < 3.5342917352885173) {
					// The current time advances helper.frameIndex; indexes the cases do not list
					// fall through to the third frame.
					mDoublecation.updateFrame(System.currentTimeMillis());
					DoubleCationHelper helper = mDoublecation;
					// frames cycle 1, 2, 3, 2, 1, ...
					switch (helper.frameIndex) {
					case 0:
					case 4:
					case 8:
						b = helper.bmpFrame1;
						break;
					case 1:
					case 3:
					case 5:
					case 7:
					case 9:
						b = helper.bmpFrame2;
						break;
					default:
						b = helper.bmpFrame3;
						break;
					}
					shenw = b.getWidth() / 2;
					shenh = b.getHeight() / 2;
					shenx = (float) (mPicWidth / 2) + (float) (r1 * Math.sin(angel)) - shenw;
					sheny = (float) (mPicWidth / 2) - (float) (r1 * Math.cos(angel)) - shenh;
					canvas.drawBitmap(b, shenx, sheny, mPaint);
					// Redraws keep coming only until the helper ends; leaving the band calls reset
					// so the next entry starts afresh.
					if(!mDoublecation.isEnd){
						invalidate();
					}
				} else {
					mDoublecation.reset();
				}
			}
		}catch(Exception e){
			Log.e("CompassView", "onDraw failed", e);
		}
	}

	public void setOnActionUpListener(OnActionUpListener value) {
		mActionUp = value;
	}

	/**
	 * pos is looked up in POS during onDraw, so it must be one of its keys for the marker to draw;
	 * the previous marker bitmap is recycled before the new one is read.
	 */
	public void setShenDate(String pos, int id, String explain, String direction) {
		mCurrentPos = pos;
		bmpRecyled(bmpShen);
		bmpShen = readBitMap(mContext, id);
		strShenExplain = explain;
		strShenDirection = direction;
		invalidate();
	}
}
