/*
 * A text view that shows a result string with an icon on its left. setResult sets the text and
 * icon, and onSizeChanged repositions the icon once the view has a size. Every constructor runs
 * the three-argument one, which fixes text color, size, line spacing, padding and the gap between
 * icon and text.
 */
package com.Fendavel.UI.customView;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.Fendavel.UI.R;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 文昌位结果显示View
 */
public class WenchangResultItemView extends TextView {

    public Drawable mLeftDrawable;
    /**
     * Kept because onSizeChanged reuses the line spacing to push the icon down.
     */
    private int mLineSpace;

    /**
     * @param context 上下文
     * @param resId   drawable的资源Id
     * @param content 具体内容
     */
    public WenchangResultItemView(Context context, int resId, String content) {
        this(context, null);
        setResult(resId, content);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public WenchangResultItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WenchangResultItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources resources = getResources();
        setTextColor(resources.getColor(R.color.astro_fengshui_wenchang_content));
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.astro_text_size));
        mLineSpace = CommonUtils.getDimensionOffset(context, R.dimen.astro_slight_space);
        setLineSpacing(mLineSpace, 1.0f);

        int padding = CommonUtils.getDimensionOffset(getContext(), R.dimen.astro_little_space);
        setPadding(padding, padding, padding, padding);
        setCompoundDrawablePadding(padding);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Views built from layout XML have no icon until setResult is called, so there is nothing
        // to position.
        if (mLeftDrawable == null) {
            return;
        }
        // 设置左边图片的位置
        int minimumHeight = mLeftDrawable.getMinimumHeight();
        if (minimumHeight > h) {
            minimumHeight = h;
        }
        // Example: h = 100, icon height 40, top padding 8 and line space 4 give 20 - 50 + 8 + 4 =
        // -18, so the icon's bounds run from -18 to 22. Capping the height at h keeps the box no
        // taller than the view.
        int offsetY = minimumHeight / 2 - h / 2 + getPaddingTop() + mLineSpace;
        mLeftDrawable.setBounds(0, offsetY, mLeftDrawable.getMinimumWidth(), minimumHeight + offsetY);
        setCompoundDrawables(mLeftDrawable, null, null, null);
    }

    /**
     * @param resId   drawable的资源Id
     * @param content 具体内容
     */
    public void setResult(int resId, @NonNull String content) {
        setText(content);
        // 设置左边图片显示
        mLeftDrawable = getResources().getDrawable(resId);
        // Intrinsic bounds are only a first placement. onSizeChanged replaces them only when the
        // size changes, so calling this after layout leaves them in place.
        setCompoundDrawablesWithIntrinsicBounds(mLeftDrawable, null, null, null);
    }
}
