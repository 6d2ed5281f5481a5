/*
 * A square grid cell shows an icon, a text and an optional new badge, and routes its click to the
 * subclass's onClickAction. The constructor inflates the layout into itself, then sizes the icon
 * once after the first layout pass, while onMeasure makes the height follow the width.
 */
package com.Fendavel.CustomClass.Item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Fendavel.UI.R;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 分组列表功能模块
 */
public abstract class AbsGroupItemFunction extends RelativeLayout {

    private View mNewFunctionView;

    public AbsGroupItemFunction(final Context context, int iconRes, String desc) {
        super(context);
        // onMeasure does not use the height given here, because it measures with the width spec
        // for both sides.
        setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, CommonUtils.getDimensionOffset(context, R.dimen.astro_group_item_height)));
        setBackgroundResource(R.drawable.item_back);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.astro_item_group_function, this, true);

        mNewFunctionView = findViewById(R.id.iv_function_new);

        final ImageView iconView = (ImageView) findViewById(R.id.iv_function_icon);
        iconView.setImageResource(iconRes);

        final TextView descView = (TextView) findViewById(R.id.tv_function_desc);
        descView.setText(desc);

        setOnClickListener(new OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                onClickAction(context);
            }
        });

        //重置icon大小
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                .OnGlobalLayoutListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onGlobalLayout() {
                // The listener is removed at once, so the resize runs only after the first layout.
                getViewTreeObserver().removeGlobalOnLayoutListener(this);

                int width = getWidth();//icon大小为视图的宽的7/10
                // Example: a 300 px wide cell gives a 210 px square icon.
                width = width * 7 / 10;
                ViewGroup.LayoutParams params = iconView.getLayoutParams();
                params.width = width;
                // Width and height both take the one value, so the icon stays square.
                params.height = width;
            }
        });

        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    protected abstract void onClickAction(Context context);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度与宽度一致，保持正方形
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    protected void toggleNewTag(boolean visible) {
        if (visible) {
            mNewFunctionView.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden badge takes no space.
            mNewFunctionView.setVisibility(View.GONE);
        }
    }
}
