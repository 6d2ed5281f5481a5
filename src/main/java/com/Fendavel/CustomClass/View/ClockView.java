/*
 * Renders a static clock-face bitmap: a background chosen by the gender flag, twelve node icons at
 * the hour positions, twelve line icons between them, hour and minute hands at the time read when
 * the object was built, hour labels and a centre cap. render() is the only entry point, and its
 * draw order matters: drawBackground sets the size and centre that every later step uses, and
 * drawNodeIcons sets tickHeight, which the line icons, text sizing and label radius depend on.
 * When setData succeeds first, six luck keys turn icons red or black and the labels switch to a
 * 24-hour half-day; otherwise the face uses default icons and 12-hour labels.
 */
package com.Fendavel.CustomClass.View;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.Fendavel.Entity.TdyGoodTime;
import com.Fendavel.UI.R;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

import java.util.Calendar;
import java.util.HashMap;

public class ClockView {

	private Resources resources;
	private int mHeight;
	private int mWidth;
	private Paint paint;
	private float centerX;
	private float centerY;
	/**
	 * Drawable ids for the twelve node icons, rebuilt by loadNodeIds on each render; index 0 is
	 * the top position, and the indices run clockwise in 30-degree steps.
	 */
	private int[] hourIconIds;
	private int[] minuteIconIds;
	/**
	 * Six single-character keys cut out by setData; each one colours two adjacent face positions,
	 * and entry 0 covers positions 11 and 0.
	 */
	private String[] luckLabels;
	private boolean male = true;

	/**
	 * Height of the first node icon, set in drawNodeIcons; it is zero until then, so fitTextSize,
	 * drawLineIcons and getLabelPosition must run after it.
	 */
	private int tickHeight;

	/**
	 * Hour (0-23) and minute are overwritten once in init, so a reused instance keeps drawing the
	 * time of construction.
	 */
	private int hour = 12;
	private int minute = 0;
	/**
	 * Maps the two keys put in init to drawables; any other key yields null, and unboxing that
	 * into the int id arrays throws a NullPointerException.
	 */
	private HashMap<String, Integer> nodeIconByLuck = new HashMap<>();
	private HashMap<String, Integer> lineIconByLuck = new HashMap<>();
	private TdyGoodTime todayGoodTime;
	private TdyGoodTime nextGoodTime;

	public ClockView(Context con) {

		resources = con.getResources();
		init();
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * Sets the paint's text size as a side effect and returns the ink width of "12", the sample
	 * fitTextSize compares against the node icon height.
	 */
	private int measureDigitWidth(int textSize) {

		paint.setTextSize(textSize);
		Rect rect = new Rect();
		paint.getTextBounds("12", 0, 2, rect);
		return rect.right - rect.left;
	}

	/**
	 * Places a label index*30 degrees clockwise from the top, on the circle through the node icon
	 * centres: the icons start 10 px below the top edge, so their centres lie tickHeight/2 lower
	 * still. Example: index 3 gives sin 90 = 1 and cos 90 = 0, so the point lies radio to the
	 * right of the centre.
	 */
	private PointF getLabelPosition(int index, String[] labels) {

		float radio = mHeight / 2.0f - 10 - tickHeight / 2.0f;
		PointF offset = new PointF();
		offset.x = centerX + sinDeg(index * 30) * radio;
		offset.y = centerY - radio * cosDeg(index * 30);

		if (index == 1 || index == 11) {
			offset.x -= 2;
		}

		if (index == 0) {
			offset.x -= 1;
		}

		// Small fixed pixel nudges; indexOf matches any label found after position 0 of the
		// string, such as "16" at 2 or "5" at 1, while "1" and "15" sit at 0 and are not moved.
		if (("15161718").indexOf(labels[index]) > 0 && !labels[index].equals("1")) {
			offset.x -= 1;
		}

		return offset;
	}

	/**
	 * Reads only the first icon to size the slots, so all twelve icons are drawn into a rectangle
	 * of that size. Each one is drawn upright at the top edge, and the canvas is rotated i*30
	 * degrees about the centre to place it.
	 */
	private void drawNodeIcons(Canvas canvas) {

		loadNodeIds();

		Bitmap bmpTick = BitmapFactory.decodeResource(resources,
				hourIconIds[0]);
		int tickWidth = bmpTick.getWidth();
		tickHeight = bmpTick.getHeight();
		bmpTick.recycle();

		// Must come after tickHeight is read just above.
		fitTextSize();

		for (int i = 0; i < 12; i++) {
			Bitmap bmp = BitmapFactory.decodeResource(resources,
					hourIconIds[i]);

			// save/restore keeps each rotation from adding to the next one.
			canvas.save();
			canvas.rotate(i * 30, mWidth / 2, mHeight / 2);

			Rect src = new Rect(0, 0, tickWidth, tickHeight);
			int left = (mWidth - tickWidth) / 2;
			int right = (mWidth + tickWidth) / 2;
			int top = 10;
			int bottom = top + tickHeight;
			Rect dst = new Rect(left, top, right, bottom);
			canvas.drawBitmap(bmp, src, dst, null);

			canvas.restore();
			bmp.recycle();
		}

	}

	/**
	 * Drawn at the origin with an identity matrix, so it exactly covers the output bitmap that
	 * render sized from this same background; the bitmap is recycled here and must not be used
	 * afterwards.
	 */
	private void drawBackground(Canvas canvas, Bitmap bmpBg) {

		Matrix matrix = new Matrix();
		canvas.drawBitmap(bmpBg, matrix, null);

		mHeight = bmpBg.getHeight();
		mWidth = bmpBg.getWidth();
		centerX = mWidth / 2.0f;
		centerY = mHeight / 2.0f;

		bmpBg.recycle();
	}

	/**
	 * Returns half the width and half the height of the text bounds; drawLabels subtracts the
	 * first from x and adds the second to the baseline y so the text sits roughly centred on its
	 * point.
	 */
	private float[] getTextHalfSize(String text) {

		Rect rect = new Rect();
		paint.getTextBounds(text, 0, text.length(), rect);
		return new float[] { (rect.right - rect.left) / 2.0f,
				(rect.bottom - rect.top) / 2.0f };
	}

	private float sinDeg(int deg) {

		return (float) Math.sin(deg * Math.PI / 180.0);
	}

	private void init() {

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.WHITE);

		Calendar calendar = Calendar.getInstance();
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);

		// These two keys are the only luck values the icon lookups accept.
		nodeIconByLuck.put("凶", R.drawable.clock_black_node);
		nodeIconByLuck.put("吉", R.drawable.clock_red_node);

		lineIconByLuck.put("凶", R.drawable.clock_black_line);
		lineIconByLuck.put("吉", R.drawable.clock_red_line);
	}

	private void drawLineIcons(Canvas canvas) {

		loadLineIds();

		Bitmap bmpTick = BitmapFactory.decodeResource(resources,
				minuteIconIds[0]);
		int tickWidth = bmpTick.getWidth();
		// This local shadows the field, which still holds the node icon height used just below.
		int tickHeight = bmpTick.getHeight();
		// Center the line icons vertically on the node icons
		int centerOffset = (this.tickHeight - tickHeight) / 2;
		int top = 10 + centerOffset;
		int left = (mWidth - tickWidth) / 2;
		int right = (mWidth + tickWidth) / 2;
		int bottom = top + tickHeight;
		bmpTick.recycle();

		for (int i = 0; i < 12; i++) {
			Bitmap bmp = BitmapFactory.decodeResource(resources,
					minuteIconIds[i]);

			canvas.save();
			canvas.rotate(i * 30 + 15, centerX, centerY);

			Rect src = new Rect(0, 0, tickWidth, tickHeight);
			Rect dst = new Rect(left, top, right, bottom);
			canvas.drawBitmap(bmp, src, dst, null);

			canvas.restore();
			bmp.recycle();
		}
	}

	private float cosDeg(int deg) {

		return (float) Math.cos(deg * Math.PI / 180.0);
	}

	/**
	 * Starts from twelve default ids and, only when setData succeeded, overwrites them from
	 * luckLabels: entry 0 fills positions 0 and 11, and entry i (1 to 5) fills 2i-1 and 2i, so
	 * entry 3 colours positions 5 and 6.
	 */
	private void loadNodeIds() {

		hourIconIds = new int[] { R.drawable.clock_black_node,
				R.drawable.clock_black_node, R.drawable.clock_black_node,
				R.drawable.clock_black_node, R.drawable.clock_black_node,
				R.drawable.clock_black_node, R.drawable.clock_black_node,
				R.drawable.clock_black_node, R.drawable.clock_black_node,
				R.drawable.clock_black_node, R.drawable.clock_black_node,
				R.drawable.clock_black_node };
		if (todayGoodTime != null) {
			hourIconIds[0] = nodeIconByLuck.get(luckLabels[0]);
			hourIconIds[11] = nodeIconByLuck.get(luckLabels[0]);
			for (int i = 1; i < 6; i++) {
				String luck = luckLabels[i];
				hourIconIds[i * 2 - 1] = nodeIconByLuck.get(luck);
				hourIconIds[i * 2] = nodeIconByLuck.get(luck);
			}
		}

	}

	/**
	 * The hand is placed with its left edge at the centre and is vertically centred on it, so
	 * unrotated it points to 3 o'clock, hence the -3 hours. Each hour adds 30 degrees and each
	 * minute half a degree. Example: 15:30 gives 12*30 + 15 = 375, which is 15 degrees past the 3
	 * o'clock direction, halfway to the next position; 24-hour values wrap on their own.
	 */
	private void drawHourHand(Canvas canvas) {

		Bitmap bmpHour = BitmapFactory.decodeResource(resources,
				R.drawable.clock_hour);
		int width = bmpHour.getWidth();
		int height = bmpHour.getHeight();

		Rect left = new Rect(0, 0, width, height);
		float leftX = centerX;
		float topY = centerY - height / 2.0f;
		float rightX = leftX + width;
		float bottomY = topY + height;
		RectF dstRectF = new RectF(leftX, topY, rightX, bottomY);

		canvas.save();
		canvas.rotate((hour - 3) * 30 + minute / 2.0f, centerX,
				centerY);
		canvas.drawBitmap(bmpHour, left, dstRectF, paint);
		canvas.restore();

		bmpHour.recycle();
	}

	/**
	 * Same pairing as loadNodeIds, applied to the line icons that sit 15 degrees past each node.
	 */
	private void loadLineIds() {

		minuteIconIds = new int[] { R.drawable.clock_red_line,
				R.drawable.clock_red_line, R.drawable.clock_red_line,
				R.drawable.clock_red_line, R.drawable.clock_red_line,
				R.drawable.clock_red_line, R.drawable.clock_red_line,
				R.drawable.clock_red_line, R.drawable.clock_red_line,
				R.drawable.clock_red_line, R.drawable.clock_red_line,
				R.drawable.clock_red_line };
		if (todayGoodTime != null) {
			minuteIconIds[0] = lineIconByLuck.get(luckLabels[0]);
			minuteIconIds[11] = lineIconByLuck.get(luckLabels[0]);
			for (int i = 1; i < 6; i++) {
				String luck = luckLabels[i];
				minuteIconIds[i * 2 - 1] = lineIconByLuck.get(luck);
				minuteIconIds[i * 2] = lineIconByLuck.get(luck);
			}
		}
	}

	/**
	 * Same placement as the hour hand; 6 degrees per minute minus 90 turns the 3 o'clock rest
	 * position upward, so minute 0 points to the top.
	 */
	private void drawMinuteHand(Canvas canvas) {
		Bitmap bmpHour = BitmapFactory.decodeResource(resources,
				R.drawable.clock_minute);
		int width = bmpHour.getWidth();
		int height = bmpHour.getHeight();

		Rect left = new Rect(0, 0, width, height);
		float leftX = centerX;
		float topY = centerY - height / 2.0f;
		float rightX = leftX + width;
		float bottomY = topY + height;
		RectF dstRectF = new RectF(leftX, topY, rightX, bottomY);

		canvas.save();
		canvas.rotate(minute * 6 - 90, centerX, centerY);
		canvas.drawBitmap(bmpHour, left, dstRectF, paint);
		canvas.restore();

		bmpHour.recycle();
	}

	/**
	 * Steps the size one unit at a time until the width of "12" first reaches tickHeight from
	 * either side, then uses that size minus 6 so labels fit inside a node icon. Example: if "12"
	 * is narrower than tickHeight at 20 and first reaches it at 25, the paint ends at 19; an exact
	 * match at 20 gives 14, which is also 20 - 6.
	 */
	private void fitTextSize() {

		int originSize = 20;
		paint.setTextSize(originSize);
		int currentSize = measureDigitWidth(originSize);
		if (currentSize == tickHeight) {
			paint.setTextSize(14);
		} else if (currentSize < tickHeight) {
			while (currentSize < tickHeight) {
				originSize++;
				currentSize = measureDigitWidth(originSize);
			}
			paint.setTextSize(originSize - 6);
		} else {
			while (currentSize > tickHeight) {
				originSize--;
				currentSize = measureDigitWidth(originSize);
			}
			paint.setTextSize(originSize - 6);
		}
	}

	/**
	 * Drawn last in render, so the cap covers the point where both hands start.
	 */
	private void drawCenter(Canvas canvas) {
		Bitmap bmpHour = BitmapFactory.decodeResource(resources,
				R.drawable.clock_center);
		int width = bmpHour.getWidth();
		int height = bmpHour.getHeight();

		Rect src = new Rect(0, 0, width, height);
		float leftX = centerX - width / 2.0f;
		float topY = centerY - height / 2.0f;
		float rightX = leftX + width;
		float bottomY = topY + height;
		RectF dstRectF = new RectF(leftX, topY, rightX, bottomY);
		canvas.drawBitmap(bmpHour, src, dstRectF, paint);

		bmpHour.recycle();
	}

	/**
	 * Plain 12-hour labels apply only without luck data; with luck data the face shows the
	 * half-day around the captured hour, using the same 7 and 19 bounds as setData. Example: at
	 * hour 10 the top reads 12, and clockwise the labels run 13 to 18 and then 7 to 11.
	 */
	private void drawLabels(Canvas canvas) {

		String[] labels;
		fitTextSize();

		if (todayGoodTime == null) {
			labels = new String[] { "12", "1", "2", "3", "4", "5", "6", "7",
					"8", "9", "10", "11" };
		} else {
			if (hour >= 7 && hour < 19) {
				labels = new String[] { "12", "13", "14", "15", "16", "17",
						"18", "7", "8", "9", "10", "11" };
			} else {
				labels = new String[] { "0", "1", "2", "3", "4", "5", "6",
						"19", "20", "21", "22", "23" };
			}
		}

		for (int i = 0; i < 12; i++) {
			String label = labels[i];
			float[] labelSize = getTextHalfSize(label);
			PointF labelPoint = getLabelPosition(i, labels);
			// drawText takes a baseline, so adding half the text height moves the text's centre
			// onto the point.
			canvas.drawText(label, labelPoint.x - labelSize[0], labelPoint.y
					+ labelSize[1], paint);
		}
	}

	/**
	 * Returns a new ARGB_8888 bitmap the size of the background; the draw filter turns on
	 * anti-aliasing and bitmap filtering for every draw, including draws with a null Paint.
	 */
	public Bitmap render() {

		int drawId = male ? R.drawable.clock_bg_male
				: R.drawable.clock_bg_female;
		Bitmap bmpBg = BitmapFactory.decodeResource(resources, drawId);
		Bitmap result = Bitmap.createBitmap(bmpBg.getWidth(),
				bmpBg.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

		// Each later step reads the size, centre or tickHeight set by an earlier one.
		drawBackground(canvas, bmpBg);
		drawNodeIcons(canvas);
		drawLineIcons(canvas);
		drawHourHand(canvas);
		drawMinuteHand(canvas);
		drawLabels(canvas);
		drawCenter(canvas);

		return result;
	}

	/**
	 * Cuts the character at index 3 from each of six entries, choosing the entries by the hour
	 * captured at construction: before 7, tdGoodTime 0-3 plus nextTdGoodTime 10-11; before 19,
	 * tdGoodTime 6-9 and then 4-5; otherwise yesterdayTimsj 0-3 plus tdGoodTime 10-11. Any
	 * failure, such as a null argument, a short string or a non-String entry, clears both stored
	 * objects so render falls back to the defaults; luckLabels then keeps its previous value.
	 */
	public void setData(TdyGoodTime tdGoodTime, TdyGoodTime nextTdGoodTime,
                        TdyGoodTime yesterdayTimsj) {

		this.todayGoodTime = tdGoodTime;
		this.nextGoodTime = nextTdGoodTime;

		try {
			if (hour < 7) {
				luckLabels = new String[] {
						((String) todayGoodTime.getVec12JiXiong().get(0)).substring(3, 4),
						((String) todayGoodTime.getVec12JiXiong().get(1)).substring(3, 4),
						((String) todayGoodTime.getVec12JiXiong().get(2)).substring(3, 4),
						((String) todayGoodTime.getVec12JiXiong().get(3)).substring(3, 4),
						((String) nextGoodTime.getVec12JiXiong().get(10)).substring(3, 4),
						((String) nextGoodTime.getVec12JiXiong().get(11)).substring(3, 4) };
			} else if (hour < 19) {
				luckLabels = new String[] {
						((String) todayGoodTime.getVec12JiXiong().get(6)).substring(3, 4),
						((String) todayGoodTime.getVec12JiXiong().get(7)).substring(3, 4),
						((String) todayGoodTime.getVec12JiXiong().get(8)).substring(3, 4),
						((String) todayGoodTime.getVec12JiXiong().get(9)).substring(3, 4),
						((String) todayGoodTime.getVec12JiXiong().get(4)).substring(3, 4),
						((String) todayGoodTime.getVec12JiXiong().get(5)).substring(3, 4) };
			} else {
				luckLabels = new String[] {
						((String) yesterdayTimsj.getVec12JiXiong().get(0)).substring(3, 4),
						((String) yesterdayTimsj.getVec12JiXiong().get(1)).substring(3, 4),
						((String) yesterdayTimsj.getVec12JiXiong().get(2)).substring(3, 4),
						((String) yesterdayTimsj.getVec12JiXiong().get(3)).substring(3, 4),
						((String) todayGoodTime.getVec12JiXiong().get(10)).substring(3, 4),
						((String) todayGoodTime.getVec12JiXiong().get(11)).substring(3, 4) };
			}
		} catch (Exception e) {
			this.todayGoodTime = null;
			this.nextGoodTime = null;
			CommonUtils.logDebug("tdgoodtime value error");
		}
	}

	/**
	 * Chooses the male or female background for the next render.
	 */
	public void setMale(boolean male) {

		this.male = male;
	}
}
