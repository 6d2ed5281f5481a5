/*
 * Draws a 30-year line chart over a fixed grid: a tinted background, 30 vertical year lines with a
 * label every fifth year, horizontal lines labelled 100 down to 20, and a line through the data
 * values. setStartYear sets the first year label, and setData must supply at least 30 values
 * before the data line appears.
 */
package com.Fendavel.CustomClass.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.view.View;

import com.Fendavel.Entity.AppConfig2;
import com.Fendavel.util.DensityUtil;

import java.util.Vector;

public class CaiFuYearView extends View {
	private static int COLOR_LINE = 2131165224;
	private static int COLOR_BG = 0xffebddcc;
	private static int COLOR_DATA = 2131165225;
	private static int COLOR_TEXT = 2131165224;
	private static int LEFT=50, RIGHT=30;		// 边缘宽度
	private static int TOP=20, BOTTOM=260;
	private Vector<Integer> mData;
	private int mStartYear;
	private int mTextSize;
	
	
	public CaiFuYearView(Context context) {
		super(context);
		mTextSize = DensityUtil.dp2px(context, 14);
	}
	
	
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
		// 底色区
		int w = AppConfig2.screenWidth - LEFT - RIGHT;
		Rect r = new Rect(LEFT, TOP, LEFT+w, BOTTOM);
		Paint paint = new Paint();
		paint.setColor(COLOR_BG);
		canvas.drawRect(r, paint);
		
		// 线区
		Paint paintLine = new Paint();
		paintLine.setColor(getResources().getColor(COLOR_LINE));
		Paint paintVertical = new Paint(paintLine);
		paintVertical.setStrokeWidth(2f);
		paintVertical.setColor(Color.BLACK);
		
		Paint paintLabel = new Paint();
		paintLabel.setAntiAlias(true);
		paintLabel.setTextSize(mTextSize);
		paintLabel.setColor(getResources().getColor(COLOR_TEXT));
		
		// 竖线
		float[] lineX = new float[30];
		for(int i=0; i<30; i++) {
			// The 30 lines split the width into 29 equal gaps.
			float x = LEFT + i*w/29f;
			lineX[i] = x;
			if((i%5)==0) {
				float labelX = LEFT-12 + i*w/29f;
				canvas.drawText(String.valueOf(mStartYear+i), labelX, 20+BOTTOM, paintLabel);
				canvas.drawLine(x, TOP, x, BOTTOM, paintVertical);
			}else
				canvas.drawLine(x, TOP, x, BOTTOM, paintLine);
		}
		// 横线
		for(int i=0; i<7; i++) {
			// The lines fall 40 pixels apart from y = 20 to y = 260, so each step is worth 20
			// units.
			float y = i*40+TOP;
			canvas.drawLine(LEFT, y, LEFT+w, y, paintLine);
			if(i>0 && i<6) {
				float labelY = i*40+TOP+5;
				int labelX = LEFT-30;
				// "100" has three digits, so it is moved further left than the two-digit labels.
				if(i==1)
					labelX = LEFT-45;
				canvas.drawText(String.valueOf(120-i*20), labelX, labelY, paintLabel);
			}
		}
		
		Paint paintData = new Paint();
		paintData.setAntiAlias(true);
		paintData.setColor(getResources().getColor(COLOR_DATA));
		
		
		// 数据线
		if(mData!=null) {
			for(int i=0; i<29; i++) {
				// Each unit is 2 pixels: a value of 100 maps to y = 60 (the "100" line), and 20
				// maps to y = 220 (the "20" line).
				float min = (100-mData.get(i)) * 2 + TOP + 40;
				float min2 = (100-mData.get(i+1)) * 2 + TOP + 40;
				canvas.drawLine(lineX[i], min, lineX[i+1], min2, paintData);
			}
		}
	}
	
	public void setData(Vector<Integer> data) {
		// Shorter data is ignored, and only the first 30 values are drawn.
		if(data.size()>=30)
			mData = data;
	}

	public void setStartYear(int year) {
		mStartYear = year;
	}
	
}
