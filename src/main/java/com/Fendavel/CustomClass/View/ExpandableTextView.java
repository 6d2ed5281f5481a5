/*
 * Shows a block of text that folds down to a set number of lines and opens or shuts with an
 * animated height change when the text or the indicator below it is clicked. Setting text flags a
 * relayout. The next onMeasure then measures the text at full length, records the expanded text
 * height and the collapsed height of the whole view, and shows the indicator only if the line
 * count exceeds the limit. onClick flips mCollapsed, stores it in the caller's SparseBooleanArray
 * under the item position, and runs ExpandAnimation, which drives both the view's layout height
 * and the text's max height on each frame. ArrowExpandIndicator keeps the indicator's arrow and
 * label in step with the state, and touches are intercepted while an animation runs.
 */
package com.Fendavel.CustomClass.View;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Fendavel.UI.R;
import com.nd.sdp.imapp.fix.Hack;


public class ExpandableTextView extends LinearLayout implements OnClickListener {
    private static final String TAG = ExpandableTextView.class
            .getSimpleName();

    private static final int DEFAULT_ANIM_DURATION = 300;
    private static final float DEFAULT_ANIM_ALPHA_START = 0.7f;


    private int mMaxCollapsedLines;// 收起来显示的行数
    private int mMarginBetweenTxtAndBottom;//记录textView底部到自身view底部的高度
    private int mTextHeightWithMaxLines;//文字完全展开时textView的高度
    private boolean mExpandToggleOnTextClick;//点击text展开或者收回操作

    protected TextView mTv;
    protected View mToggleView;

    /**
     * Set by setText and cleared by the next onMeasure that runs while the view is not GONE, so
     * the two-pass measure runs only after the text changes.
     */
    private boolean mRelayout;
    private boolean mCollapsed = true;
    /**
     * Measured height of the whole view with the text clipped to mMaxCollapsedLines; the collapse
     * animation ends at this height.
     */
    private int mCollapsedHeight;
    /**
     * Caller-owned map from position to collapsed flag, written on each toggle so a later setText
     * with the same position restores the state; null until the three-argument setText is called.
     */
    private SparseBooleanArray mCollapsedStatus;
    private int mPosition;
    private int mAnimationDuration;
    private float mAnimAlphaStart;
    /**
     * True from a toggle until its animation ends; onInterceptTouchEvent returns it so children
     * get no touches meanwhile.
     */
    private boolean mAnimating;
    private OnExpandStateChangeListener mListener;
    private ExpandIndicator mExpandIndicatorController;

    public ExpandableTextView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.astro_view_expand_textview, this, true);

        init(attrs);
    }


    /**
     * Initialize expandable text view
     *
     * @param attrs attribute set
     */
    private void init(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        // Attributes are read by index: 0 is the collapsed line count (default 8), 1 the animation
        // duration in ms (default 300), 2 the starting alpha (default 0.7) and 5 whether clicking
        // the text toggles (default true); 3 and 4 are read in getTextViewTypeController.
        mMaxCollapsedLines = typedArray.getInt(0, MAX_COLLAPSED_LINES);
        mAnimationDuration = typedArray.getInt(1, DEFAULT_ANIM_DURATION);
        mAnimAlphaStart = typedArray.getFloat(2, DEFAULT_ANIM_ALPHA_START);
        mExpandToggleOnTextClick = typedArray.getBoolean(5, true);

        //初始化指示器 展开的样式处理。
        mExpandIndicatorController = getTextViewTypeController(getContext(), typedArray);
        // Recycled only after the indicator has read its two labels from the same array.
        typedArray.recycle();

        setOrientation(LinearLayout.VERTICAL);
        // Starts GONE; setText makes it visible only for non-empty text.
        setVisibility(View.GONE);
    }

    /**
     * 布局装载完成后初始化 mTv 和 mToggleView。
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    private void initView() {
        mTv = (TextView) findViewById(R.id.tv_expand);
        if (mExpandToggleOnTextClick) {
            mTv.setOnClickListener(this);
        } else {
            mTv.setOnClickListener(null);
        }

        mToggleView = findViewById(R.id.tv_collapse);

        mExpandIndicatorController.bindView(mToggleView);
        // mCollapsed starts true, so a new view shows the down arrow with the expand label.
        mExpandIndicatorController.setExpanded(mCollapsed);
        mToggleView.setOnClickListener(this);
    }

    /**
     * 注册收起，展开的的回调方法。
     *
     * @param listener
     */
    public void setOnExpandStateChangeListener(@Nullable OnExpandStateChangeListener listener) {
        mListener = listener;
    }

    @Nullable
    public CharSequence getText() {
        // Returns an empty string before initView has found the text view.
        return mTv == null ? "" : mTv.getText();
    }

    /**
     * @param text
     * @param collapsedStatus 收缩状态的集合。
     * @param position        position 作为key
     */
    public void setText(@Nullable CharSequence text,
                        @NonNull SparseBooleanArray collapsedStatus, int position) {
        mCollapsedStatus = collapsedStatus;
        mPosition = position;
        // Positions that were never toggled default to collapsed.
        boolean isCollapsed = collapsedStatus.get(position, true);
        clearAnimation();
        mCollapsed = isCollapsed;
        mExpandIndicatorController.setExpanded(mCollapsed);
        setText(text);
    }

    public void setText(@Nullable CharSequence text) {
        // Makes the next onMeasure recompute the line count and heights for the new text.
        mRelayout = true;
        mTv.setText(text);
        setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        clearAnimation();
        // Resetting to WRAP_CONTENT drops the fixed height left in the LayoutParams by
        // ExpandAnimation, so the new text is measured freely.
        getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        requestLayout();
    }

    @Override
    public void onClick(View view) {
        // The indicator is visible only when the text has more lines than the limit, so clicks on
        // short text do nothing.
        if (mToggleView.getVisibility() != View.VISIBLE) {
            return;
        }

        mCollapsed = !mCollapsed;
        mExpandIndicatorController.setExpanded(mCollapsed);
        if (mCollapsedStatus != null) {
            mCollapsedStatus.put(mPosition, mCollapsed);
        }
        mAnimating = true;
        Animation animation;
        if (mCollapsed) {
            // 动画：文字的高度←→View高度
            animation = new ExpandAnimation(this, getHeight(),
                    mCollapsedHeight);
        } else {
            // Grows the view by the hidden part of the text, for example a 300 px view with a 240
            // px text view and 600 px of full text animates to 300 + 600 - 240 = 660.
            animation = new ExpandAnimation(this, getHeight(),
                    getHeight() + mTextHeightWithMaxLines - mTv.getHeight());
        }

        animation.setFillAfter(true); //!important 动画走完是不会自动停留在改状态，需要这里设置fillAfter
        animation.setAnimationListener(new Animation.AnimationListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removes the finished animation; the layout height it wrote stays in the
                // LayoutParams.
                clearAnimation();
                mAnimating = false;
                if (mListener != null) {
                    // Passes !mCollapsed, so true means the text is now expanded.
                    mListener.onExpandStateChanged(mTv, !mCollapsed);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            /**
             * 动画开始
             * @param animation
             */
            @Override
            public void onAnimationStart(Animation animation) {
                // Dims the text to mAnimAlphaStart before the first frame; applyTransformation
                // then raises it toward 1.
                applyAlphaAnimation(mTv, mAnimAlphaStart);
            }
        });

        //清除动画。
        clearAnimation();
        startAnimation(animation);
    }

    /**
     * Indicate whether the child is animating when receiving touch events so the touch
     * events are consumed to keep the children in the same state
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return mAnimating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        //只有文字变化后才重新计算，其余情况走普通测量
        if (mRelayout && getVisibility() != View.GONE) {
            // Cleared first so the nested measures below do not repeat this branch.
            mRelayout = false;
            //先隐藏切换按钮，并让文字完全展开
            mToggleView.setVisibility(View.GONE);
            // Lifts any earlier line limit so the first measure sees every line and the true line
            // count.
            mTv.setMaxLines(Integer.MAX_VALUE);

            // Measure mTv to compute related metrics
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // 行数超过收起行数
            if (mTv.getLineCount() > mMaxCollapsedLines) {
                // Gets the total height of this TextView, including compound padding
                mTextHeightWithMaxLines = getRealTextViewHeight(mTv);

                // Only a collapsed item is clipped; an expanded one keeps all its lines and full
                // height.
                if (mCollapsed) {
                    mTv.setMaxLines(mMaxCollapsedLines);
                }
                // Made visible before the second measure so that the measured height includes the
                // indicator.
                mToggleView.setVisibility(View.VISIBLE);
                //根据文字变化重新调整布局
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                // 收缩状态，确定当前TextView以下剩余布局的高度
                if (mCollapsed) {
                    //布局完成后再计算textView 到自身view bottom的高度
                    mTv.post(new Runnable() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public void run() {
                            // Runs after layout. The space below the text, such as the indicator
                            // row and padding, is subtracted from each animated height in
                            // ExpandAnimation to get the text's max height.
                            mMarginBetweenTxtAndBottom = getHeight() - mTv.getHeight();
                        }
                    });
                    // Taken from the second measure, with the text clipped and the indicator
                    // shown.
                    mCollapsedHeight = getMeasuredHeight();
                }
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Gets the height of the full text of the given TextView, taking compound paddings
     * and the number of lines into account.
     *
     * @param textView The text view for which to compute a desired height.
     * @return The desired height of the text view.
     */
    private static int getRealTextViewHeight(@NonNull TextView textView) {
        // lineTop(lineCount) 为最后一行的底部位置，不包含上下 padding
        int realTextViewHeight =
                textView.getLayout().getLineTop(textView.getLineCount()) +
                        textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();

        // For example, 12 lines of 40 px give getLineTop(12) = 480, and with 10 px of compound
        // padding above and below the result is 500.
        return realTextViewHeight;
    }

    @TargetApi(11)
    private static void applyAlphaAnimation(View view, float alpha) {
        // Equal start and end values with zero duration and fillAfter pin the view at that alpha
        // until another animation replaces it.
        AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
        alphaAnimation.setDuration(0);
        alphaAnimation.setFillAfter(true);
        view.startAnimation(alphaAnimation);
    }

    /**
     * Collapsed line count used when the attribute is unset.
     */
    private static final int MAX_COLLAPSED_LINES = 8;

    /**
     * Listener for callback
     */
    public interface OnExpandStateChangeListener {
        /**
         * Called when the expand/collapse animation has been finished
         *
         * @param textView   - TextView being expanded/collapsed
         * @param isExpanded - true if the TextView has been expanded
         */
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }

    /**
     * Animation for expand/collapse
     */
    class ExpandAnimation extends Animation {
        private final View targetView;
        private final int startHeight;
        private final int endHeight;

        public ExpandAnimation(View targetView, int startHeight, int endHeight) {
            this.targetView = targetView;
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            // The duration comes from the enclosing view's attribute, so this inner class needs
            // the outer instance.
            setDuration(mAnimationDuration);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /***
         * 动画执行的行为。
         * @param interpolatedTime 计时器
         * @param t 变换
         */
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // 最终高度给TextView，使得布局伴随变化
            final int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
            // setMaxHeight 更改逻辑测量高度
            mTv.setMaxHeight(newHeight - mMarginBetweenTxtAndBottom);
            // Fades the text from mAnimAlphaStart to 1 over the run, for example 0.7 at the start,
            // 0.85 halfway and 1 at the end; skipped when the start alpha is already 1.
            if (Float.compare(mAnimAlphaStart, 1.0f) != 0) {
                applyAlphaAnimation(mTv, mAnimAlphaStart + interpolatedTime * (1.0f - mAnimAlphaStart));
            }

            // Writing the layout height and requesting layout on each frame makes the views below
            // move along with the resize.
            targetView.getLayoutParams().height = newHeight;
            //发布重绘
            targetView.requestLayout();
        }


        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            // Tells the framework that this animation changes the view's bounds.
            return true;
        }
    }

    /**
     * 具体的样式处理。
     */
    interface ExpandIndicator {
        /**
         * Bind this controller with view
         *
         * @param view indicator view
         */
        void bindView(View view);

        /**
         * Change indicator status according to the view's collapsed flag.
         * Collapsed -> true (down arrow, expand text)
         * Expanded -> false (up arrow, close text)
         *
         * @param isExpanded - the current collapsed flag
         */
        void setExpanded(boolean isExpanded);
    }

    private static ExpandIndicator getTextViewTypeController(Context context, TypedArray typedArray) {
        // Indices 3 and 4 hold the labels for the collapsed and expanded states; either is null if
        // unset.
        String expandText = typedArray.getString(3);
        String closeText = typedArray.getString(4);
        return new ArrowExpandIndicator(context, expandText, closeText);
    }

    /**
     * 扩展展示指示器。
     */
    static class ArrowExpandIndicator implements ExpandIndicator {
        private final Context context;
        private final String expandText;
        private final String collapseText;

        public ArrowExpandIndicator(Context context, String expandText, String collapseText) {
            this.context = context;
            this.expandText = expandText;
            this.collapseText = collapseText;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        private TextView indicatorView;

        @Override
        public void bindView(View view) {
            // The toggle view must be a TextView, or this cast throws.
            indicatorView = (TextView) view;
        }

        @Override
        public void setExpanded(boolean isExpanded) {
            Drawable drawable;
            if (isExpanded) {
                // true, which the outer view passes when collapsed, gets the down arrow and
                // expandText; false gets the up arrow and collapseText.
                drawable = context.getResources().getDrawable(R.drawable.astro_view_expand_arrow_down);
            } else {
                drawable = context.getResources().getDrawable(R.drawable.astro_view_expand_arrow_up);
            }
            // You must call this or the compound drawable won't get drawn
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // The arrow is placed to the right of the label.
            indicatorView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            indicatorView.setText(isExpanded ? expandText : collapseText);
        }
    }
}
