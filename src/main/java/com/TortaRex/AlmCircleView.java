/*
 * Draws a circular table of twelve marks, each labelled 吉 or 凶 from a string array, with a
 * two-line centre caption. For today it also highlights a 30-degree wedge for the current hour.
 * init works out the wedge index from the clock and sizes the view to a square of screen width
 * minus two margins. onDraw draws the wedge and the text from that stored state.
 */
package com.TortaRex;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import java.util.Calendar;
import com.Fendavel.UI.R;

/**
 * 
 * @类名 AlmCircleView.java
 * @说明 【时辰吉凶】Table
 */
public class AlmCircleView extends View {

	private String[] jxStr;	//存放时辰吉凶的信息值
	final private int MARGIN = 0;
	final private int agreeGap = 15; // 十二个方向的间隔
	final private int fontSize = 24; // 字体大小

	/**
	 * Starts at -1 so the first init always counts as a change and sizes the view.
	 */
	private int mSelectIndex = -1;
	private int mMargin = 0;
	
	private Resources mRes;
	private Paint paintGood; // 吉
	private Paint paintBad; // 凶
	private Paint paintArc; // 弧度
	private Paint paintCenter; // 时程


	private boolean mIsToday = false;
	private String mShiCheng;
	private int mScreenWidth = 0; // 屏幕宽度
	private int titleColor;
	private final static int VALUE_WEATHER_NEW = 0;
	
	public void changeStyle(int weatherStyle) {
		// Only style 0 gets the first title colour; any other value gets the second.
		if (weatherStyle == VALUE_WEATHER_NEW) {
			titleColor = mRes.getColor(R.color.define_title_a);
		} else {
			titleColor = mRes.getColor(R.color.define_title_b);
		}
		invalidate();
	}
	
	public AlmCircleView(Context context, AttributeSet attrs) {
		super(context, attrs);

		mRes = context.getResources();
		setBackgroundResource(R.drawable.round_bg_night10);
		paintArc = new Paint();
		paintGood = new Paint();
		paintBad = new Paint();
		paintCenter = new Paint();
		// -------------------------------------------
		titleColor = mRes.getColor(R.color.define_title_a);

		mShiCheng = mRes.getString(R.string.astro_huangli_shicheng);

	}

	/** 画弧 */
	private void drawArc(Canvas canvas) {
		paintArc.setAntiAlias(true);
		paintArc.setColor(0x4CC1992F);
		// The wedge square spans 224/320 of the circle width, centred: at width 480 the section is
		// 336, the offset 72 and the far edge 408.
		int section = 224*getCircleWidth()/320;
		int offset = (getCircleWidth() - section) / 2;
		int rec = (section + getCircleWidth()) / 2;
		
		// Canvas angles start at 3 o'clock, so 270 is the top. Index k covers 270+15k to 300+15k,
		// which is centred on mark (k+1)/2 for odd k.
		canvas.drawArc(new RectF(offset, offset, rec, rec), 270 + mSelectIndex
				* 15, 30, true, paintArc);
	}

	/** 画字 */
	private void drawFont(Canvas canvas) {
		// Text scales from a 24-pixel size at a 480-pixel width, using integer division before the
		// float conversion.
		float b_size = mScreenWidth * fontSize / 480;

		paintGood.setAntiAlias(true);
		paintGood.setTextSize(b_size);
		paintGood.setTypeface(Typeface.DEFAULT_BOLD);
		paintGood.setTextAlign(Paint.Align.CENTER);

		paintBad.setAntiAlias(true);
		paintBad.setTextSize(b_size);
		paintBad.setTypeface(Typeface.DEFAULT_BOLD);
		paintBad.setTextAlign(Paint.Align.CENTER);

		paintCenter.setAntiAlias(true);
		paintCenter.setTextSize(b_size);
		paintCenter.setTypeface(Typeface.DEFAULT_BOLD);
		paintCenter.setTextAlign(Paint.Align.CENTER);
		
		paintCenter.setColor(titleColor);
		paintGood.setColor(0xFFDA4738);
		paintBad.setColor(mRes.getColor(2131165362));

		// At width 480: 194*480/320 = 291, halved by integer division to 145.
		float radius = getCircleWidth() * 194/320 / 2;
	
		int center = getCircleWidth() / 2;
		//加上各个时辰标志
		float posX = 0;
		float posY = 0;

		canvas.drawText(mShiCheng, center, center - 6, paintCenter);
		canvas.drawText("吉凶",center,b_size + center,paintCenter);	//在凶上面加上之后的那一行

		for (int i = 0; i < 12; i++) {
			// Mark i sits 30*i degrees clockwise from the top, which is where sin gives x and -cos
			// gives y.
			double pi = ((i * 15) * 2) * Math.PI / 180;
			// 位置
			posX = (float) (radius * Math.sin(pi));
			posY = (float) -(radius * Math.cos(pi));
			
			//为了将时辰吉凶的信息显示

			posY += mScreenWidth * 7/480;

			// With no array, no marks are drawn. The array needs at least 12 entries, and entries
			// that are neither 吉 nor 凶 draw nothing.
			if(jxStr == null){
				break;
			}
			if(jxStr[i].equals("吉")) canvas.drawText("吉", posX + center, posY + center, paintGood);
			else if(jxStr[i].equals("凶")) canvas.drawText("凶", posX + center, posY + center, paintBad);
		}
	}

	private int getCircleWidth() {
		return mScreenWidth - mMargin * 2;
	}

	private int getScreenWidth() {

		// The display width is read only once; later calls reuse the cached value.
		if (mScreenWidth == 0) {
			mScreenWidth = mRes.getDisplayMetrics().widthPixels;
		}

		// 屏幕宽度大于640时，也用640计算
		if (getCircleWidth() > 640) {
			mScreenWidth = mMargin * 2 + 640;
		}

		return mScreenWidth;
	}

	private boolean isUpdateUI(int index) {

		if (index != mSelectIndex) {
			return true;
		} else {
			return false;
		}
	}

	public void setJiXiongArray(String[] jxStr)
	{
		this.init(jxStr);
	}

	private int modify(int value) {
		// Maps an hour to an odd index from 1 to 23: 0 and 23 both give 23, 13 and 14 both give
		// 13, and 1 and 2 both give 1.
		if (value == 0) {
			return 23;
		}
		if (value % 2 == 0) {
			return value - 1;
		}
		return value;
	}

	public int getTime() {
		int time = 0;
		Calendar rightNow = Calendar.getInstance();
		time = rightNow.get(Calendar.HOUR_OF_DAY);

		return time;
	}

	public void init(String[] jxList) {
		int index = modify(getTime());
		jxStr = jxList;
		
		// Resizing happens only when the index changes, so a second call within the same period
		// keeps the earlier size even if the margin changed. getLayoutParams must not be null
		// here.
		if (isUpdateUI(index)) {
			mSelectIndex = index;

			mScreenWidth = getScreenWidth();
			//再来测量一次
			getLayoutParams().width = getCircleWidth();
			getLayoutParams().height = getCircleWidth();
		}
	}
	
	
	public boolean isToday() {	//返回是否为今天
		
		return mIsToday;
	}
	
	public void init(String[] jxStr, int fragmentWidth, boolean isToday) {	

		// fragmentWidth is stored as the margin on each side of the circle.
		mMargin = fragmentWidth;
		mIsToday = isToday;
		init(jxStr);

		invalidate();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Drawing errors are printed and swallowed, so a bad array leaves a partial drawing
		// without crashing.
		try {
			if (mIsToday) {
				drawArc(canvas);
			}

			drawFont(canvas);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
