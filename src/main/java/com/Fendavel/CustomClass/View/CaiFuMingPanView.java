/*
 * Draws a five-axis pentagon chart: four nested pentagon outlines, spokes from the outer corners
 * to the centre, a data polygon and a text label at each outer corner. setHeight must run before
 * drawing, because it sets the radius and the centre that getPoint scales every point from.
 * getPoint turns a level (0 to MAX) and a corner index into canvas coordinates using precomputed
 * sines and cosines of 18 and 54 degrees. onDraw builds point arrays for the rings and the data,
 * joins them with roundPoints and passes the outer corners to drawText.
 */
package com.Fendavel.CustomClass.View;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import com.Fendavel.Entity.AppConfig2;
import com.Fendavel.util.DensityUtil;

import java.util.Vector;

public class CaiFuMingPanView extends View {
	private static int COLOR_LINE = 2131165224;
	private static int COLOR_DATA = 2131165225;
	/**
	 * Radius of the outer ring in pixels; 0 until setHeight is called.
	 */
	private int mLen;
	private float mCenterX, mCenterY;
	private static int MAX = 4;
	private Paint mPaint = new Paint(),
			mPaintData = new Paint();
	private Context mContext;
	private Vector<Double> mData;
	private int mTextSize;
	private Resources mResources;
	
	
	
	/**
	 * 三角函数
	 */
	private float mSin18, mSin54, mCos18, mCos54;
	
	
	
	private float getSin(int ang) {
		return (float)Math.sin(ang * Math.PI / 180);
	}
	
	private float getCos(int ang) {
		return (float)Math.cos(ang * Math.PI / 180);
	}
	
	
	
	public CaiFuMingPanView(Context context) {
		super(context);
		mContext = context;
		mResources = context.getResources();
		
		mPaint.setColor(mResources.getColor(COLOR_LINE));
		mPaint.setAntiAlias(true);
		
		mPaintData.setColor(mResources.getColor(COLOR_DATA));
		mPaintData.setStrokeWidth(3f);
		mPaintData.setAntiAlias(true);
		
		
		
		mSin18 = getSin(18);
		mSin54 = getSin(54);
		mCos18 = getCos(18);
		mCos54 = getCos(54);
		
		mTextSize = DensityUtil.dp2px(context, 14);
	}
	
	/**
	 * Example: rh = 500 gives a radius of 210 and a centre y of 250, leaving 40 pixels around the
	 * outer ring for labels.
	 */
	public void setHeight(int rh) {
		mLen = rh/2-40;
		mCenterX = AppConfig2.screenWidth/2;
		mCenterY = rh/2;
	}
	
	
	
	/**
	 * 获取点的坐标
	 * @param level		第几层，为计算到中心的距离
	 * @param index		第几个点
	 */
	private PointF getPoint(float level, int index) {
		// The level is scaled against MAX; with mLen = 200, level 2 gives len = 100.
		float len = mLen * level / MAX;
		PointF p = new PointF();
		// Corners run clockwise from the top, at 90, 18, -54, -126 and 162 degrees. Example: index
		// 1 with len 100 lands about 95.1 right of and 30.9 above the centre. An index outside 0
		// to 4 leaves the point at (0, 0).
		switch(index) {
		case 0:			// -
			p.x = mCenterX;
			p.y = mCenterY - len;
			break;
		case 1:			// |\
			p.x = mCenterX + len*mCos18;
			p.y = mCenterY - len*mSin18;
			break;
		case 2:			// \|
			p.x = mCenterX + len*mCos54;
			p.y = mCenterY + len*mSin54;
			break;
		case 3:			// |/
			p.x = mCenterX - len*mCos54;
			p.y = mCenterY + len*mSin54;
			break;
		case 4:			// /|
			p.x = mCenterX - len*mCos18;
			p.y = mCenterY - len*mSin18;
			break;
		}
		return p;
	}
	
	
	/**
	 * Joins consecutive points, and closes the shape by drawing the last point back to the first.
	 */
	private void roundPoints(PointF[] ps, Canvas c, Paint paint) {
		int n = ps.length;
		for(int i=0; i<n; i++) {
			if(i==n-1)
				c.drawLine(ps[i].x, ps[i].y, ps[0].x, ps[0].y, paint);
			else
				c.drawLine(ps[i].x, ps[i].y, ps[i+1].x, ps[i+1].y, paint);
		}
	}
	
	private void drawText(PointF[] ps, Canvas c) {
		// A copy of the line paint, so the text size and colour changes do not affect the ring
		// lines.
		Paint paint = new Paint(mPaint);
		paint.setTextSize(mTextSize);
		paint.setColor(mContext.getResources().getColor(COLOR_DATA));
		
		int offset=10;
		String txt0 = mResources.getString(2131231662);
		String txt1 = mResources.getString(2131231664);
		String txt2 = mResources.getString(2131231666);
		String txt3 = mResources.getString(2131231668);
		String txt4 = mResources.getString(2131231670);
		String txt1_val = mResources.getString(2131231663);
		String txt2_val = mResources.getString(2131231665);
		String txt3_val = mResources.getString(2131231667);
		String txt4_val = mResources.getString(2131231669);
		
		//顶点
		int wh1[] = getWH(txt0, paint);
		// The top label is centred on the top corner by moving it left by half its width.
		c.drawText(txt0, ps[0].x-wh1[0], ps[0].y-wh1[1]/2+offset, paint);
		
		//右上
		wh1 = getWH(txt1_val, paint);
		int wh2[] = getWH(txt1, paint);
		// The value text is shifted right by the difference in half-widths, so it lines up with
		// the label drawn beneath it.
		c.drawText(txt1_val, wh2[0]-wh1[0]+ps[1].x+offset, ps[1].y+offset, paint);
		c.drawText(txt1, ps[1].x+offset, ps[1].y+wh1[1]+offset, paint);
		
		//右下
		wh1 = getWH(txt2_val, paint);
		wh2 = getWH(txt2, paint);
		c.drawText(txt2_val, ps[2].x, ps[2].y+wh1[1]+offset, paint);
		c.drawText(txt2, ps[2].x-(wh2[0]-wh1[0]), ps[2].y+wh1[1]+wh2[1]+offset, paint);
		
		//左下
		wh1 = getWH(txt3_val, paint);
		wh2 = getWH(txt3, paint);
		c.drawText(txt3_val, ps[3].x-wh1[0], ps[3].y+wh1[1]+offset, paint);
		c.drawText(txt3, ps[3].x-wh2[0], ps[3].y+wh1[1]+wh2[1]+offset, paint);
		
		//左上
		wh1 = getWH(txt4_val, paint);
		wh2 = getWH(txt4, paint);
		// Both texts are moved left by the label's full width plus the offset, so they sit outside
		// the upper-left corner.
		c.drawText(txt4_val, ps[4].x-wh2[0]*2-offset+(wh2[0]-wh1[0]), ps[4].y+offset, paint);
		c.drawText(txt4, ps[4].x-wh2[0]*2-offset, ps[4].y+wh1[1]+offset, paint);
	}
	
	/**
	 * 获得文字的半宽和高
	 */
	private int[] getWH(String text, Paint paint) {
		Rect rect = new Rect();
		paint.getTextBounds(text, 0, text.length(), rect);
		int wh[] = new int[2];
		// Only half the width is stored, so callers can centre text by subtracting it.
		wh[0] = (rect.right - rect.left)/2;
		wh[1] = rect.bottom - rect.top;
		return wh;
	}
	
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
		
		PointF[] ps2 = new PointF[5];
		
		// i = 0 draws the outermost ring (level MAX), and each later pass draws one level further
		// in.
		for(int i=0; i<MAX; i++) {
			PointF[] ps = new PointF[5];
			for(int j=0; j<5; j++) {
				PointF p = getPoint(MAX-i, j);
				ps[j] = p;
				// 最外层画到中心的线
				if(i==0) {
					// Spokes end 10 pixels below the true centre.
					canvas.drawLine(p.x, p.y, mCenterX, mCenterY+10, mPaint);
					// Only the outer corners are kept, so the labels sit just outside the chart.
					ps2[j] = p;
				}
			}
			roundPoints(ps, canvas, mPaint);
		}
		
		// 数据显示
		if(mData!=null) {
			PointF[] ps = new PointF[5];
			for(int i=0; i<5; i++) 
				ps[i] = getPoint(mData.get(i).floatValue(), i);
			roundPoints(ps, canvas, mPaintData);
		}
		
		
		drawText(ps2, canvas);
	}
	
	public void setData(Vector<Double> data) {
		// Anything other than exactly five values is ignored, and the previous data is kept.
		if(data!=null && data.size()==5) {
			mData = data;
		}
	}
}
