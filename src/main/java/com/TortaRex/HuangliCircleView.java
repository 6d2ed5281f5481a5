/*
 * Draws a round dial: a background bitmap fitted into a centred square, two stacked centre labels,
 * and one good or bad word at each of twelve 30-degree slots clockwise from the top. When the data
 * is for today, a wedge also marks the current two-hour slot. setData supplies the twelve words
 * and combineLjjScJx optional overrides. onSizeChanged computes the centre, radii and rectangles
 * that onDraw reads, so drawing depends on a size having been set first.
 */
package com.TortaRex;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.Fendavel.UI.R;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HuangliCircleView extends View {

    private static final int TEXT_SIZE = 17;
    /**
     * Fraction of the dial radius at which the slot words sit.
     */
    private static final float GOOD_BAD_WORD_RATE = 0.60625f;
    /**
     * Fraction of the dial radius used for the today wedge.
     */
    private static final float ARC_RATE = 0.7f;
    private static final int DATA_LENGTH = 12;
    private static final int COLOR_ID_CENTER;
    private static final int COLOR_ID_GOOD;
    private static final int COLOR_ID_BAD;
    private static final int COLOR_ID_ARC;

    /**
     * Twelve slot words; entries start null and are not drawn until setData fills them.
     */
    private final String[] mStrs = new String[12];
    /**
     * Per-slot overrides, used only when exactly twelve are present.
     */
    private final List<String> mLjjScjx = new ArrayList<>();

    private int mCenterX;
    private int mCenterY;
    private int mBaseLine;
    private int mTextHeight;
    /**
     * Degrees per slot, 360/12 = 30.
     */
    private int mAverageDegree;

    private float mWordRadius;

    private Bitmap mBg;

    private Rect mRange;
    private RectF mArcRange;

    private String mStrBad;
    private String mStrGood;
    private String mStrHour;
    private String mStrGoodBad;
    private String mStrPing;

    private Paint mBadPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mGoodPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private boolean mIsToday = false;

    public HuangliCircleView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public HuangliCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HuangliCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float textSize = CommonUtils.spToPx(context, TEXT_SIZE);
        mGoodPaint.setTextSize(textSize);
        mBadPaint.setTextSize(textSize);
        mCenterPaint.setTextSize(textSize);
        mGoodPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mGoodPaint.setTextAlign(Paint.Align.CENTER);
        Resources resources = context.getResources();
        mStrBad = resources.getString(R.string.astro_word_xiong);
        mStrGood = resources.getString(R.string.astro_word_ji);
        mStrHour = resources.getString(R.string.shi_cheng);
        mStrGoodBad = resources.getString(R.string.ji_xiong);
        mStrPing = resources.getString(R.string.astro_word_ping);
        mGoodPaint.setColor(resources.getColor(COLOR_ID_GOOD));
        mBadPaint.setColor(resources.getColor(COLOR_ID_BAD));
        mArcPaint.setColor(resources.getColor(COLOR_ID_ARC));
        mCenterPaint.setColor(resources.getColor(COLOR_ID_CENTER));
        mBadPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mCenterPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mBadPaint.setTextAlign(Paint.Align.CENTER);
        mCenterPaint.setTextAlign(Paint.Align.CENTER);
        mBg = BitmapFactory.decodeResource(getResources(), R.drawable.bg_alm_circle);
        Paint.FontMetricsInt fontMetrics = mCenterPaint.getFontMetricsInt();
        // Offset from a wanted vertical centre to the text baseline: with top -20 and bottom 5 it
        // is 25/2 - 5 = 7, so text drawn at y+7 is centred on y.
        mBaseLine = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        mTextHeight = fontMetrics.descent - fontMetrics.ascent;
        mAverageDegree = 360 / DATA_LENGTH;
    }

    static {
        COLOR_ID_CENTER = R.color.t_v2_almanac_title;
        COLOR_ID_GOOD = R.color.astro_color_ji;
        COLOR_ID_BAD = R.color.astro_color_xiong;
        COLOR_ID_ARC = R.color.astro_huangli_arc;
    }

    private void drawData(Canvas canvas) {
        if (mStrs == null || mStrs.length != DATA_LENGTH) {
            return;
        }
        drawTextData(canvas);
        drawTodayHour(canvas);
    }

    private void drawTextData(Canvas canvas) {
        for (int i = 0; i < mStrs.length; i++) {
            String str = mStrs[i];
            // An override replaces the slot word unless it equals the neutral word, so a neutral
            // override keeps the original.
            if (mLjjScjx.size() == DATA_LENGTH && !mLjjScjx.get(i).equals(mStrPing)) {
                str = mLjjScjx.get(i);
            }
            // Slot i sits i*30 degrees clockwise from twelve o'clock, with sine giving x and minus
            // cosine giving y; slot 3 lands at (centerX + radius, centerY) before the baseline
            // shift.
            float y = (float) (mCenterY - mWordRadius * Math.cos(Math.PI * i * mAverageDegree / 180) + mBaseLine);
            float x = (float) (mCenterX + mWordRadius * Math.sin(Math.PI * i * mAverageDegree / 180));
            // Only the good and bad words are drawn; null, the neutral word or any other text
            // leaves the slot blank.
            if (mStrGood.equals(str)) {
                canvas.drawText(str, x, y, mGoodPaint);
            } else if (mStrBad.equals(str)) {
                canvas.drawText(str, x, y, mBadPaint);
            }
        }
    }

    private void drawTodayHour(Canvas canvas) {
        if (mIsToday) {
            // Hours are paired into slots: 0 is treated as 23 and even hours drop by one, giving
            // an odd hour h in 1..23.
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            if (hour == 0) {
                hour = 23;
            }
            if (hour % 2 == 0) {
                hour -= 1;
            }
            // Canvas arcs start at three o'clock, so h*15-90 places the wedge 15 degrees either
            // side of slot (h+1)/2. Hours 23 and 0 give start 255, centred on the top slot; hours
            // 1 and 2 give -75, covering 15 to 45 degrees past the top.
            canvas.drawArc(mArcRange, hour * mAverageDegree / 2 - 90, mAverageDegree, true, mArcPaint);
        }
    }

    /**
     * Always clears the old overrides, but only a non-null list triggers a redraw, so passing null
     * clears them without invalidating.
     */
    public void combineLjjScJx(List<String> data) {
        mLjjScjx.clear();
        if (data != null) {
            mLjjScjx.addAll(data);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A null source rect draws the whole bitmap scaled into mRange, which stays null until
        // onSizeChanged runs.
        canvas.drawBitmap(mBg, null, mRange, null);
        // The two labels sit half a text height above and below the centre, each centred by
        // mBaseLine.
        canvas.drawText(mStrHour, mCenterX, mCenterY - mTextHeight / 2 + mBaseLine, mCenterPaint);
        canvas.drawText(mStrGoodBad, mCenterX, mCenterY + mTextHeight / 2 + mBaseLine, mCenterPaint);
        drawData(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mCenterX = w / 2;
        mCenterY = h / 2;
        int radius;
        // The radius comes from the shorter side less its paddings, but the square is centred on
        // the view centre. A 400x300 view without padding gets radius 150, square
        // (50,0)-(350,300), word ring 90.9375 and wedge radius 105.
        if (w > h) {
            radius = (h - getPaddingTop() - getPaddingBottom()) / 2;
        } else {
            radius = (w - getPaddingLeft() - getPaddingRight()) / 2;
        }
        mRange = new Rect(mCenterX - radius, mCenterY - radius, mCenterX + radius, mCenterY + radius);
        mWordRadius = radius * GOOD_BAD_WORD_RATE;
        float arcR = radius * ARC_RATE;
        mArcRange = new RectF(mCenterX - arcR, mCenterY - arcR, mCenterX + arcR, mCenterY + arcR);
    }

    /**
     * A null or wrong-length array is ignored entirely, leaving the previous words and today flag;
     * otherwise the words are copied into the view's own array.
     */
    public void setData(String[] lStrs, boolean isToday) {
        if (lStrs != null && lStrs.length == DATA_LENGTH) {
            System.arraycopy(lStrs, 0, mStrs, 0, DATA_LENGTH);
            mIsToday = isToday;
            invalidate();
        }
    }
}
