/*
 * Plots two five-point temperature series, highs and lows, as line curves with a marker icon and a
 * °C label at each point. The constructor splits ten input values into the two series. onDraw then
 * delegates to DrawTemperature, which scales both series to one shared range so they share a
 * vertical axis.
 */
package com.Fendavel.CustomClass.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.Fendavel.util.DensityUtil;

/**
 * 气温曲线
 * 
 */
public class TemperatureCurveView extends View {
	private Paint pPoint;

	private int[] iHigh;
	private int[] iLow;
	private Context mContext;
	private Paint pLineHeight, pLineLow, pText, pLineShadowHigh, pLineShadowLow;

	/**
	 * temperature must hold at least ten values: indices 0 to 4 become the highs and 5 to 9 the
	 * lows. They are copied into new arrays, so later changes to the input do not affect the view.
	 */
	public TemperatureCurveView(Context context, int[] temperature) {
		super(context);
		mContext = context;
		pPoint = new Paint();
		pPoint.setAntiAlias(true);
		pPoint.setColor(Color.BLACK);
		pPoint.setStrokeWidth(3f);

		pLineHeight = new Paint();
		pLineHeight.setAntiAlias(true);
		pLineHeight.setColor(0xff947658);
		pLineHeight.setStyle(Paint.Style.STROKE);
		pLineHeight.setStrokeWidth(2f);

		pLineLow = new Paint();
		pLineLow.setAntiAlias(true);
		pLineLow.setColor(0xff977759);
		pLineLow.setStyle(Paint.Style.STROKE);
		pLineLow.setStrokeWidth(2f);

		pLineShadowHigh = new Paint();
		pLineShadowHigh.setAntiAlias(true);
		pLineShadowHigh.setColor(0xffc5b29f);
		pLineShadowHigh.setStyle(Paint.Style.STROKE);
		pLineShadowHigh.setStrokeWidth(1f);

		pLineShadowLow = new Paint();
		pLineShadowLow.setAntiAlias(true);
		pLineShadowLow.setColor(0xffafc78c);
		pLineShadowLow.setStyle(Paint.Style.STROKE);
		pLineShadowLow.setStrokeWidth(1f);

		pText = new Paint();
		pText.setAntiAlias(true);
		pText.setColor(Color.rgb(64, 62, 24));
		pText.setStrokeWidth(1f);

		iHigh = new int[5];
		iLow = new int[5];
		for (int i = 0; i < 5; i++) {
			iHigh[i] = temperature[i];
		}
		for (int i = 5; i < 10; i++) {
			iLow[i - 5] = temperature[i];
		}
	}

	private float getRealSize(float orgSize) {
		return DensityUtil.dp2px(mContext, orgSize);
	}

	/**
	 * 气温
	 * 
	 * @param canvas
	 */
	protected void DrawTemperature(Canvas canvas) {
		int distanceY = DensityUtil.dp2px(mContext, 20);
		int distanceUnderY = DensityUtil.dp2px(mContext, 20);
		// Plot height between a 20 dp top margin and a 20 dp bottom margin.
		int iBreadth = getHeight() - distanceY - distanceUnderY;
		int iLength = getWidth();
		// Starting values lie far outside normal temperatures, so the first comparison replaces
		// them.
		float lMax = -10000f;
		float lMin = 10000f;
		int pointNum = iHigh.length;
		pText.setTextSize(getRealSize(10));

		for (int i = 0; i < pointNum; i++) {
			lMax = Math.max(iHigh[i], lMax);
			lMin = Math.min(iHigh[i], lMin);

			lMax = Math.max(iLow[i], lMax);
			lMin = Math.min(iLow[i], lMin);

		}

		float lVar = lMax - lMin;

		Bitmap bLow = ((BitmapDrawable) getResources().getDrawable(
				2130838112)).getBitmap();
		Bitmap bHigh = ((BitmapDrawable) getResources().getDrawable(
				2130838113)).getBitmap();
		// Half the low icon's width, used to center both icons on their points.
		int bHigh_h2 = bLow.getWidth() / 2;

		float prex = 0;
		float prey_h = 0;
		float prey_l = 0;

		for (int i = 0; i < pointNum; i++) {
			// Maps lMax to the top margin and lMin to the bottom of the plot. With 160 px of plot
			// height, a 20 px margin, lMax 30 and lMin 20, a value of 25 gives (5 / 10) * 160 + 20
			// = 100.
			float y_h = (lMax - iHigh[i]) / lVar * iBreadth + distanceUnderY;
			float y_l = (lMax - iLow[i]) / lVar * iBreadth + distanceUnderY;
			// Each point sits in the middle of its column; width / pointNum is integer division,
			// so a 500 px view gives 100 px columns and x = 50, 150, ..., 450.
			float x = (float) ((iLength / pointNum) * (i + 0.5));
			// The first point only seeds the previous coordinates, and each later point joins back
			// to it.
			if (i != 0) {
				canvas.drawLine(prex, prey_h, x, y_h, pLineLow);
				canvas.drawLine(prex, prey_h + 2, x, y_h + 2, pLineShadowLow);
				canvas.drawLine(prex, prey_l, x, y_l, pLineHeight);
				canvas.drawLine(prex, prey_l - 2, x, y_l - 2, pLineShadowHigh);
			}
			prey_h = y_h;
			prey_l = y_l;
			prex = x;
		}

		// Markers and labels are drawn in a second pass so they sit on top of every line.
		for (int i = 0; i < pointNum; i++) {
			float y_h = (lMax - iHigh[i]) / lVar * iBreadth + distanceUnderY; // 高温
			float y_l = (lMax - iLow[i]) / lVar * iBreadth + distanceUnderY; // 低温
			float x = (float) ((iLength / pointNum) * (i + 0.5));
			canvas.drawBitmap(bHigh, x - bHigh_h2, y_h - bHigh_h2, new Paint());
			// High labels go 14 dp below their marker and low labels 10 dp above theirs, each
			// shifted 8 dp left.
			canvas.drawText(iHigh[i] + "℃", x - getRealSize(8), y_h
					+ getRealSize(14), pText);
			canvas.drawBitmap(bLow, x - bHigh_h2, y_l - bHigh_h2, new Paint());
			canvas.drawText(iLow[i] + "℃", x - getRealSize(8), y_l
					- getRealSize(10), pText);
		}

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		DrawTemperature(canvas);

	}

}
