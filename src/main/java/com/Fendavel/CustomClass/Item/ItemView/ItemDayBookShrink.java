/*
 * Collapsible card with a header title, an up/down arrow and a body holding two title/content
 * pairs. The card starts collapsed. A tap on the arrow or anywhere else on the card runs
 * onClickShrink, which calls display or hide depending on whether the body is currently visible.
 * display and hide keep the arrow image matched to the body's state. Most setters return this so a
 * caller can configure the card in one chained expression.
 */
package com.Fendavel.CustomClass.Item.ItemView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Fendavel.UI.R;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

//今日宜忌折叠Item
public class ItemDayBookShrink extends LinearLayout {

    /**
     * Wraps both title/content pairs; its visibility is the only record of the expanded state, and
     * onClickShrink reads it.
     */
    private View mContentContainer;
    private TextView mFirstContent;
    private TextView mFirstTitle;
    private TextView mSecondContent;
    private TextView mSecondTitle;
    private ImageView mShrinkIcon;
    private TextView mTitle;

    public ItemDayBookShrink(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ItemDayBookShrink(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemDayBookShrink(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //设置LayoutParams
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The same dimension is applied to all four sides, and the params are set on the view
        // itself so a parent that adds it without explicit params starts from them.
        int margin = CommonUtils.getDimensionOffset(context, R.dimen.astro_daybook_shrink_item_margin);
        marginLayoutParams.leftMargin = margin;
        marginLayoutParams.topMargin = margin;
        marginLayoutParams.rightMargin = margin;
        marginLayoutParams.bottomMargin = margin;
        setLayoutParams(marginLayoutParams);

        setOrientation(VERTICAL);

        // attachToRoot is true, so the inflated children go directly inside this LinearLayout and
        // the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.astro_item_shrink_daybook, this, true);
        mTitle = (TextView) findViewById(R.id.tv_title);
        mShrinkIcon = (ImageView) findViewById(R.id.iv_shrink);
        // The arrow needs its own listener because a clickable child consumes its taps, so the
        // card-level listener set below never sees touches on the arrow.
        mShrinkIcon.setOnClickListener(new OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                onClickShrink();
            }
        });
        mFirstTitle = (TextView) findViewById(R.id.tv_first_title);
        mFirstContent = (TextView) findViewById(R.id.tv_first_content);
        mSecondTitle = (TextView) findViewById(R.id.tv_second_title);
        mSecondContent = (TextView) findViewById(R.id.tv_second_content);

        mContentContainer = findViewById(R.id.ll_content_container);
        // Starts collapsed with the down arrow; because the body is GONE here, the first tap
        // expands the card.
        mContentContainer.setVisibility(GONE);
        mShrinkIcon.setImageResource(R.drawable.ljjdaybook_down);

        setOnClickListener(new OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                onClickShrink();
            }
        });
    }

    /**
     * Only VISIBLE counts as expanded, so a body that is GONE or INVISIBLE is expanded on the next
     * tap.
     */
    private void onClickShrink() {
        if (mContentContainer.getVisibility() == VISIBLE) {
            hide();
        } else {
            display();
        }
    }

    //设置content的颜色为常用(text)颜色
    public ItemDayBookShrink contentUserDefaultColor() {
        // Resolves the shared text color resource once and applies it to both content views; the
        // titles keep their color.
        int color = getContext().getResources().getColor(R.color.astro_text);
        mFirstContent.setTextColor(color);
        mSecondContent.setTextColor(color);
        return this;
    }

    /**
     * 显示Content
     */
    public ItemDayBookShrink display() {
        mContentContainer.setVisibility(VISIBLE);
        mShrinkIcon.setImageResource(R.drawable.ljjdaybook_up);
        return this;
    }

    //第二个标题聚焦，变red
    public ItemDayBookShrink focusSecondTitle() {
        // Only the second title changes color, and no method here restores its previous color.
        mSecondTitle.setTextColor(Color.RED);
        return this;
    }

    /**
     * Returns whatever text the view holds now, whether it came from setFirstContent or from the
     * layout.
     */
    public String getFirstContent() {
        return mFirstContent.getText()
                .toString();
    }

    public String getSecondContent() {
        return mSecondContent.getText()
                .toString();
    }

    /**
     * 隐藏Content
     */
    public ItemDayBookShrink hide() {
        mContentContainer.setVisibility(GONE);
        mShrinkIcon.setImageResource(R.drawable.ljjdaybook_down);
        return this;
    }

    //设置第一个Content
    public void setFirstContent(String content) {
        mFirstContent.setText(content);
    }

    //设置第一个标题
    public void setFirstTitle(int resId) {
        // Setting a title, by resource id or by string, always makes that title visible as well.
        mFirstTitle.setVisibility(VISIBLE);
        mFirstTitle.setText(resId);
    }

    public void setFirstTitle(String title) {
        mFirstTitle.setVisibility(VISIBLE);
        mFirstTitle.setText(title);
    }

    //设置第二个content
    public void setSecondContent(String content) {
        // Unlike setFirstContent, this also forces the second content view to be visible.
        mSecondContent.setVisibility(VISIBLE);
        mSecondContent.setText(content);
    }

    //设置第二个标题
    public void setSecondTitle(int resId) {
        mSecondTitle.setVisibility(VISIBLE);
        mSecondTitle.setText(resId);
    }

    public void setSecondTitle(String title) {
        mSecondTitle.setVisibility(VISIBLE);
        mSecondTitle.setText(title);
    }

    /**
     * Changes only the header text; the header's visibility is left as it is.
     */
    public void setTitle(int resId) {
        mTitle.setText(resId);
    }

}
