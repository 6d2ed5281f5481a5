/*
 * Draws a ten-axis radar chart: a spoked web of concentric decagons, an optional data polygon, and
 * a label at the tip of each axis. setHeight must run before drawing, because it sets the radius
 * and center that getPoint uses for every point. onDraw builds each ring and the data polygon from
 * getPoint and closes them with roundPoints. It then passes the outer ring's points to drawText,
 * which places the labels using offsets from getOffset and sizes from getWH.
 */
package com.Fendavel.CustomClass.View;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import com.Fendavel.Entity.AppConfig2;
import com.Fendavel.util.DensityUtil;

import java.util.Vector;

public class ShiYeMingPanView extends View
{
	/**
	 * Value that maps to the full radius mLen, so a data value of 2 lands halfway out.
	 */
	private static int MAX = 4;
	/**
	 * Number of axes, 36 degrees apart: getPoint has a case for each index 0 to 9, and setData
	 * accepts only vectors of this size.
	 */
	private static int DATA_LEN = 10;
	private Paint mPaint = new Paint();
	private Paint mPaintData = new Paint();
	/**
	 * Trig values for the 18, 36 and 54 degree angles that getPoint needs, computed once in the
	 * constructor.
	 */
	private float mSin18, mSin54, mSin36, mCos36, mCos18, mCos54;
	private int mLen;
	private float mCenterX;
	private float mCenterY;
	private Vector<Double> mData;
	private int mTextSize;
	private Resources mResources;
	
	public ShiYeMingPanView(Context context)
	{
		super(context);
		mResources = context.getResources();
		mPaint.setColor(mResources.getColor(2131165224));
		mPaint.setAntiAlias(true);
		
		mPaintData.setColor(0xffba2c2e);
		mPaintData.setStrokeWidth(3);
		mPaintData.setAntiAlias(true);
		mSin18 = getSin(18);
		mSin54 = getSin(54);
		mSin36 = getSin(36);
		mCos36 = getCos(36);
		mCos18 = getCos(18);
		mCos54 = getCos(54);
		mTextSize = DensityUtil.dp2px(context, 14);
	}
	
	private void drawText(PointF[] pfs , Canvas canvas)
	{
		//=================创建paint========================
		Paint mPaint = new Paint(this.mPaint);
		// The copy lets the text size and color change here without touching the grid paint.
		mPaint.setTextSize(mTextSize);
		mPaint.setColor(mResources.getColor(2131165225));
		String[] sDatas = mResources.getStringArray(2131427339);
		
		Point[] offsets = getOffset(getWH(sDatas[0], mPaint));
		
		for(int i = 0; i <DATA_LEN; i ++)
		{
			canvas.drawText(sDatas[i], 
					pfs[i].x + offsets[i].x, pfs[i].y + offsets[i].y + 10, mPaint);
		}
	}
	
	/**
	 * Shifts each label so it sits outside its axis tip; wh holds half the text width and the full
	 * text height. The top label (0) is centered horizontally. The right-side labels (2, 3) move
	 * half a width right, and the left-side labels (7, 8) move 2.5 half-widths left. So a 40 px
	 * label (wh[0] = 20) moves 50 px left and ends 10 px before the tip.
	 */
	private Point[] getOffset(int[] wh)
	{
		Point[] offsets = new Point[DATA_LEN];
		for(int i = 0; i < DATA_LEN; i ++)
			offsets[i] = new Point();
		
		offsets[0].x = - wh[0];
		offsets[0].y = -wh[1] / 2;
		
		offsets[1].x = 0;
		offsets[1].y = -wh[1];
		
		offsets[2].x = wh[0] / 2;
		offsets[2].y = 0;
		
		offsets[3].x = wh[0] / 2;
		offsets[3].y = 0;
		
		offsets[4].x = 0;
		offsets[4].y = wh[1] ;
		
		offsets[5].x = -wh[0];
		offsets[5].y = wh[1];
		
		offsets[6].x = -wh[0] * 2 ;
		offsets[6].y = wh[1];
		
		offsets[7].x = -wh[0] * 5 / 2;
		offsets[7].y = 0;
		
		offsets[8].x = -wh[0] * 5 / 2;
		offsets[8].y = 0;
		
		offsets[9].x = -wh[0] * 2 ;
		offsets[9].y = -wh[1];
		
		return offsets;
	}
	
	private int[] getWH(String sData, Paint mPaint)
	{
		Rect r = new Rect();
		mPaint.getTextBounds(sData, 0, sData.length(), r);
		// Half the width and the full height of the text bounds; for example, 40 x 12 bounds give
		// {20, 12}.
		return new int[]{(r.right - r.left) / 2 , r.bottom - r.top };
	}
	
	/**
	 * Draws a closed outline: each point joins the next and the last joins back to the first, so n
	 * points give n lines and an empty array draws nothing.
	 */
	private void roundPoints(PointF[] pfs , Canvas canvas, Paint mPaint)
	{
		int count = pfs.length;
		for(int i = 0; i < count; i ++)
		{
			if(i == count -1)
				canvas.drawLine(pfs[i].x, pfs[i].y, pfs[0].x, pfs[0].y, mPaint);
			else
				canvas.drawLine(pfs[i].x, pfs[i].y, pfs[i+1].x, pfs[i+1].y, mPaint);
		}
	}
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		
		PointF[] pf1 = new PointF[DATA_LEN];
		for(int i = 0; i < DATA_LEN - 1; i ++)
		{
			PointF[] pfs = new PointF[DATA_LEN];
			for(int k = 0; k < DATA_LEN; k ++)
			{
				// Ring i uses value MAX - i, so i = 0 is the outer ring at radius mLen. A negative
				// value puts each point on the opposite side of the center, and the ten directions
				// pair up as opposites, so such a ring still traces a decagon.
				PointF pf = getPoint(MAX - i , k);
				pfs[k] = pf;
				if(i == 0)
				{
					// Spokes are drawn only with the outer ring, from each tip to a point 10 px
					// below the center.
					canvas.drawLine(pf.x, pf.y, mCenterX, mCenterY + 10, mPaint);
					pf1[k] = pf;
				}
			}
			roundPoints(pfs, canvas, mPaint);
		}
		
		if(mData != null)
		{
			PointF[] pfs = new PointF[DATA_LEN];
			for(int i = 0; i <DATA_LEN; i ++)
			{
				pfs[i] = getPoint((float) (double)(mData.get(i)), i);
				
			}
			roundPoints(pfs, canvas, mPaintData);
		}
		drawText(pf1, canvas);
	}
	
	/**
	 * Null or wrongly sized input is ignored and the previous data is kept. The Vector itself is
	 * stored, so later changes to it appear on the next redraw.
	 */
	public void setData(Vector<Double> pfs )
	{
		if(pfs != null && pfs.size() == DATA_LEN)
		{
			mData = pfs;
		}
	}
	
	/**
	 * Returns the point at distance value * mLen / MAX along direction p; p = 0 points straight up
	 * and each next index turns 36 degrees clockwise on screen. With mLen 200, value 2 and p 0,
	 * this gives (mCenterX, mCenterY - 100); an index outside 0 to 9 yields (0, 0).
	 */
	private PointF getPoint(float value, int p)
	{
		float l = value* mLen / MAX;
		PointF pf = new PointF();
		switch(p)
		{
		case 0:
			pf.x = mCenterX;
			pf.y = mCenterY - l;
			break;
		case 1:
			pf.x = mCenterX + mSin36 * l;
			pf.y = mCenterY - mCos36 * l ;
			break;
		case 2:
			pf.x = mCenterX + mCos18 * l;
			pf.y = mCenterY - mSin18 * l;
			break;
		case 3:
			pf.x = mCenterX + mCos18 * l;
			pf.y = mCenterY + mSin18 * l;
			break;
		case 4:
			pf.x = mCenterX + mCos54 * l;
			pf.y = mCenterY + mSin54 * l;
			break;
		case 5:
			pf.x = mCenterX;
			pf.y = mCenterY + l;
			break;
		case 6:
			pf.x = mCenterX - mCos54 * l;
			pf.y = mCenterY + mSin54 * l;
			break;
		case 7:
			pf.x = mCenterX - mCos18 * l;
			pf.y = mCenterY + mSin18 * l;
			break;
		case 8:
			pf.x = mCenterX - mCos18 * l;
			pf.y = mCenterY - mSin18 * l;
			break;
		case 9:
			pf.x = mCenterX - mSin36 * l;
			pf.y = mCenterY - mCos36 * l;
			break;
		}
		return pf;
	}
	
	private float getSin(int arc)
	{
		return (float) Math.sin(Math.PI * arc / 180);
	}
	
	private float getCos(int arc)
	{
		return (float) Math.cos(Math.PI * arc / 180);
	}
	
	/**
	 * h = 600 gives center y 300 and radius 260, leaving 40 px for the labels. The horizontal
	 * center comes from the screen width, not the view's own width.
	 */
	public void setHeight(int h)
	{
		mLen = h/2 - 40;
		mCenterX = AppConfig2.screenWidth / 2;
		mCenterY = h/2;
	}
}
