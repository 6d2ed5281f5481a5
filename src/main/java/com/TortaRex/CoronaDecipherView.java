/*
 * Draws one column per branch name in CalendarHelper.DI_ZHI_NAMES, with an hour stem over each
 * branch and two characters of a verdict string below, coloured by that verdict. setDayTianGan
 * fills the stems, init supplies the verdict strings and setljjscjx optional overrides. onMeasure
 * sets the gap hSpace that onDraw uses, and onDraw rebuilds the column rectangles that
 * onTouchEvent hit-tests. A tap counts only when down and up land in the same column.
 */
package com.TortaRex;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.Fendavel.UI.R;
import com.TortaRex.calendar.CalendarHelper;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * 显示各时辰天干地支及吉凶的控件，可点击选择时辰
 */
public class CoronaDecipherView extends View {
	/**
	 * Hit rectangles, one per verdict string, rebuilt on every draw; index i matches JiXiongStr
	 * index i.
	 */
	private List<Rect> listCoronaDecipher;
	private Paint mPaint,rcPaint;
	/** * 显示文字的大小 */
	private int textSize;
	/** * 布局 */
	private int textWidth,  /**单个字符的宽度*/hSpace;/**水平间隔*/;
	private int textHeight, /**单个字符的高度*/ vSpace;/**垂直间隔*/
	//布局文字的数量和行数
	private int textLen, lineNum;

	/**
	 * Stem for each branch column, filled by setDayTianGan; entries stay null until then and are
	 * skipped when drawing.
	 */
	private String[] mHourTianGan = new String[12];

	/**
	 * Per-column verdict overrides; when non-empty it must hold at least as many entries as
	 * JiXiongStr.
	 */
	private Vector<String> mLjjScJx = new Vector<String>();
	/**
	 * Rectangle hit by the last ACTION_DOWN; it starts empty, so an ACTION_UP before any hit never
	 * fires.
	 */
	private Rect Boundary;

	private int position = -1;
	private ArrayList<String> JiXiongStr;

	private OnItemClickListener mOnClickListener = null;

	public CoronaDecipherView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.CoronaDecipherView);

        // getDimension returns pixels: attribute index 0 is the text size with default 20, index 1
        // the vertical gap with default 2.
        textSize=(int)typedArray.getDimension(0, 20);
        vSpace=(int)typedArray.getDimension(1, 2);

        typedArray.recycle();

		mPaint = new Paint();
		rcPaint = new Paint();

		rcPaint.setColor(Color.BLACK);
		rcPaint.setStyle(Paint.Style.STROKE);

		listCoronaDecipher = new ArrayList<Rect>();

		textLen = CalendarHelper.DI_ZHI_NAMES.length;
		lineNum =4;

		mPaint.setTextSize(textSize);
		Rect bounds_tmp=new Rect();
		// Cell size comes from the bounds of the first character of the first branch name, and
		// every column uses that width and height.
		mPaint.getTextBounds(CalendarHelper.DI_ZHI_NAMES[0], 0, 1, bounds_tmp);
		textWidth=bounds_tmp.width();
		textHeight=bounds_tmp.height();
		Boundary = new Rect();
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * Wraps a stem index into 0..9 with a single add or subtract of 10, so it handles only
	 * -10..19; for example -1 becomes 9 and 11 becomes 1.
	 */
	private String getTianGan(int iTianGanIndex) {
		if (iTianGanIndex < 0) {
			iTianGanIndex += 10;
		} else if (iTianGanIndex >= 10) {
			iTianGanIndex -= 10;
		}
		return CalendarHelper.TIAN_GAN_NAMES[iTianGanIndex];
	}


	private int measureHeight(int measureSpec) {
		int result = 0;

		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else {
			// Four rows, each one text height plus vSpace: with textHeight 20 and vSpace 2 the
			// content is 88 px plus padding.
			result = lineNum * textHeight+lineNum * vSpace+ getPaddingTop()+getPaddingBottom();
		}
		return result;
	}

	private int measureWidth(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else {
			// Any mode other than EXACTLY, AT_MOST included, gets the packed content width, which
			// makes hSpace 0 below.
			result = textWidth * textLen+ getPaddingLeft()+getPaddingRight();
		}
		// Spreads the spare width evenly over the gaps between columns: width 400, twelve 20 px
		// columns and 10 px side paddings give (400-240-20)/11 = 12.
		hSpace=(result-textLen*textWidth-getPaddingLeft()-getPaddingRight())/(textLen-1);
		return result;
	}

	/**
	 * Copies the list so later changes by the caller do not affect drawing, then requests a
	 * redraw.
	 */
	public void init(ArrayList<String> ssJiXiongStr) {
		JiXiongStr = new ArrayList<String>();
		JiXiongStr.addAll(ssJiXiongStr);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		mPaint.setColor(Color.BLACK);
		mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		mPaint.setAntiAlias(true);
		//绘制所有地支和天干
		if(mHourTianGan!=null){
		// Row 1 holds stems at baseline paddingTop+textHeight and row 2 the branches one text
		// height lower; column i starts at paddingLeft + i*(textWidth+hSpace).
		for (int i =0; i<CalendarHelper.DI_ZHI_NAMES.length;i++) {
			String sHourTianGan = mHourTianGan[i];
			if (sHourTianGan != null){
				canvas.drawText(sHourTianGan, getPaddingLeft() + textWidth * i+i*hSpace,
						getPaddingTop() + textHeight, mPaint);
			}
			canvas.drawText(CalendarHelper.DI_ZHI_NAMES[i], getPaddingLeft() + textWidth * i+i*hSpace,
					getPaddingTop() + textHeight*2, mPaint);
			}
		}

		if(JiXiongStr != null){
			listCoronaDecipher.clear();
			int size = JiXiongStr.size();
			String JLJC;
			// Each verdict string needs at least four characters: the fourth is read as the
			// verdict, and the first two are drawn as rows 3 and 4.
			for (int i = 0; i <size; i++) {
				//绘制具体时间的吉凶
				JLJC=JiXiongStr.get(i).substring(3,4);
				//mLjjScJx有数据且不为平时，以它为准
				if(mLjjScJx.size() > 0 && !mLjjScJx.get(i).equals("平")){
					// A non-empty override list replaces the verdict unless its entry is 平, in
					// which case the string's own fourth character stands.
					JLJC=mLjjScJx.get(i);
				}
				// A 吉 verdict gets the fixed colour; every other verdict uses the
				// astro_color_xiong resource.
				if(JLJC.equals("吉")){
					mPaint.setColor(0xffda4738);
				}else{
					mPaint.setColor(getResources().getColor(R.color.astro_color_xiong));
				}
				// lineNum-2 gives two passes: j=0 draws character 0 at paddingTop + vSpace +
				// 3*textHeight, and j=1 draws character 1 at paddingTop + 2*vSpace + 4*textHeight.
				for (int j = 0;j<(lineNum-2);j++) {
					canvas.drawText(JiXiongStr.get(i),  j, j+1,getPaddingLeft()+ textWidth *i+i*hSpace,
							getPaddingTop() + vSpace*(j+1) + textHeight*(j+3), mPaint);
				}
				//保留边框矩形
				Rect rc = new Rect(getPaddingLeft()+textWidth *i +(int)((i-0.5)*hSpace), getPaddingTop(),getPaddingLeft()+textWidth *(i+1)+(int)((i+0.5)*hSpace),getPaddingTop()+lineNum*(vSpace+textHeight));
				listCoronaDecipher.add(rc);
			}
		}


	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// measureWidth has to run here because it sets the hSpace that onDraw reads.
		setMeasuredDimension(measureWidth(widthMeasureSpec),
				measureHeight(heightMeasureSpec));
	}



	@SuppressWarnings("deprecation")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Without a listener, touches are not consumed and pass on to the parent.
		if(mOnClickListener == null)
			return false;
		int action = event.getAction();
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (action) {
		// Returning true on a hit keeps the gesture so ACTION_UP arrives; a miss returns false,
		// and the rest of that gesture is not delivered here.
		case MotionEvent.ACTION_DOWN:
			int size = listCoronaDecipher.size();
			for (int i = 0; i < size; i++) {
				Rect tmp = listCoronaDecipher.get(i);
				if (tmp.contains(x, y)) {
					Boundary = tmp;
					//记住这个位置
					position = i;
					return true;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			// Fires only if the finger lifts inside the column that was pressed, passing the whole
			// verdict list and that column's index.
			if (Boundary.contains(x, y)) {
				mOnClickListener.onItemClick(JiXiongStr, position);
				return true;
			}
			break;
		}
		return false;
	}


	/**
	 * The first character is the day stem and the rest is the day branch. An unmatched name leaves
	 * its index at 0, and no redraw is requested, so the stems appear on the next draw.
	 */
	public void setDayTianGan(String lDayTianGan) {
		String tianGan = lDayTianGan.substring(0, 1);
		String diZhi = lDayTianGan.substring(1);
		//保存天干下标
		int iTianGanIndex = 0;
		for (int i = 0; i < 10; i++) {
			if (tianGan.equals(CalendarHelper.TIAN_GAN_NAMES[i])) {
				iTianGanIndex = i;
				break;
			}
		}
		//保存地支下标
		int iDiZhiIndex = 0;
		for (int i = 0; i < 12; i++) {
			if (diZhi.equals(CalendarHelper.DI_ZHI_NAMES[i])) {
				iDiZhiIndex = i;
				break;
			}
		}
		//绘制子时前
		for (int j = 0; j < iDiZhiIndex; j++) {
			mHourTianGan[j] = getTianGan(iTianGanIndex - (iDiZhiIndex - j));
		}
		//绘制子时后
		for (int j = iDiZhiIndex; j < 12; j++) {
			mHourTianGan[j] =  getTianGan(iTianGanIndex + j - iDiZhiIndex);
		}
	}


	/**
	 * 设置点击事件监听
	 * @param lOnClickListener
	 */
	public void setOnClickListener(OnItemClickListener lOnClickListener) {
		mOnClickListener = lOnClickListener;
	}

	/** 吉凶方法的接口
	 *  该接口必须由外部实现，且将它的实现类传进本控件
	 */
	public interface OnItemClickListener {
		void onItemClick(ArrayList<String> result, int index);
	}

	/**
	 * Copies the overrides and redraws; an empty vector returns to the verdicts in the strings.
	 */
	public  void setljjscjx(Vector<String> ljjscjx){
		mLjjScJx = new Vector<String>();
		mLjjScJx.addAll(ljjscjx);
		invalidate();
	}
}
