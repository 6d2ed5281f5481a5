/*
 * Builds a square home-page tile with a shared frame, a custom middle area and the function name
 * along the bottom. The constructor inflates the common layout, calls the subclass's initView to
 * fill the custom container, and forwards taps on the whole tile to onClickAction. initView runs
 * inside this constructor, so it runs before any subclass field initializer or constructor body.
 * After the first global layout the tile sets its padding to one tenth of its width;
 * getResetPaddingLeft and getResetPaddingTop let subclasses decide how much of that the custom
 * area gets.
 */
package com.Fendavel.CustomClass.Item.PeopleMainItem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Fendavel.UI.R;

/**
 * 首页Item的基类.<br/>
 * 定义了Item的公共样式.
 */
public abstract class AbsMainItemFunction extends LinearLayout {
    /**
     * The "new function" badge from the shared layout; only toggleNewTag changes its visibility.
     */
    private View mNewFunctionView;

    public AbsMainItemFunction(Context context, String functionName) {
        super(context);

        //设置公共样式
        final int ItemPadding = 10;
        // AbsListView layout params are used, so the tile is meant to sit directly inside a list
        // or grid adapter view.
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.drawable.first_back);
        // Attaching to this means the shared layout's views become children of the tile, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.astro_main_item_function, this, true);
        mNewFunctionView = findViewById(R.id.iv_function_new); //新功能标识

        //初始化自定义view,中间自定义内容区域
        View contentView = initView(context, ((RelativeLayout) findViewById(R.id.rl_custom_container))); //自定义内容view。子类可以通过向自定义view添加内容。
        //初始化底部，功能名显示区域
        final TextView descView = (TextView) findViewById(R.id.tv_function_desc);
        descView.setText(functionName);
        //设置点击监听
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context passed to the constructor is used here, not the clicked view's, so
                // subclasses get the hosting context to start activities from.
                onClickAction(context);
            }
        });

        //添加布局监听,确定padding
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //移除监听
                getViewTreeObserver().removeGlobalOnLayoutListener(this);

                //设置文字,图片的左边距
                final int offsetMarginLeft = getWidth() / ItemPadding;
                // Worked example: a tile 300 px wide gives 300 / 10 = 30, so the name text gets 30
                // px on the left and 30 px at the bottom.
                descView.setPadding(offsetMarginLeft, 0, 0, offsetMarginLeft); //设置文字与左边的距离
                // With the default hooks both values are 0, so the custom area gets no padding
                // unless a subclass returns the offset it is given.
                contentView.setPadding(getResetPaddingLeft(offsetMarginLeft), getResetPaddingTop(offsetMarginLeft), 0, 0); //设置自定义区域左边距
            }
        });
    }

    /**
     * 初始化子view,由子类实现
     *
     * @param context 上下文.可以用于加载子view
     * @param parent  父布局
     * @return 子view
     */
    protected abstract View initView(Context context, ViewGroup parent);

    /**
     * 子类用于覆写其自定义view的左padding
     *
     * @param defaultPadding 默认的padding
     * @return 新的左padding值
     */
    @SuppressWarnings("SameReturnValue")
    protected int getResetPaddingLeft(int defaultPadding) {
        // Called only from the layout listener, with width / 10 as the argument.
        return 0;//默认为0.不作padding调整
    }

    /**
     * 子类用于覆写其自定义view的上padding
     *
     * @param defaultPadding 默认的padding
     * @return 新的上padding值
     */
    @SuppressWarnings("SameReturnValue")
    protected int getResetPaddingTop(int defaultPadding) {
        return 0;//默认为0.不作padding调整
    }

    /**
     * @param show true：显示新功能标记。false:隐藏新功能标记
     */
    protected void toggleNewTag(boolean show) {
        // GONE, unlike INVISIBLE, also frees the space the badge would take up.
        if (show) {
            mNewFunctionView.setVisibility(VISIBLE);
        } else {
            mNewFunctionView.setVisibility(GONE);
        }
    }

    /**
     * 子类可以覆写来增加 item 点击事件。
     * @param context 这个 item 所在的 activity 的上下文。可以用来启动新的 activity
     */
    protected void onClickAction(Context context){}

    /**
     * The height spec passed in is ignored and the width spec is reused for it, so the tile
     * measures its height the same way as its width.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec); //设置跟宽一样的高,实现正方形
    }
}
