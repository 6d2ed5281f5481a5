/*
 * Zodiac grid cell with an icon, a caption and an optional tai sui badge. Both constructors run
 * initView, which inflates the layout and gives the cell list-style params with full width and a
 * fixed height. refreshView binds a name, looks up its icon through IconMapper and replaces the
 * click handler so a tap opens the result screen for that name and icon. setTaiSui shows or hides
 * the badge.
 */
package com.Fendavel.CustomClass.Item.ItemView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Fendavel.UI.R;
import com.Fendavel.UI.Visitor_shengxiao_result;
import com.Fendavel.UI.resource.IconMapper;
import com.Fendavel.fortune.icon.IconPrefix;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

public class ItemShengXiaoButton extends RelativeLayout {

    private TextView tvTaisui;//太岁标记
    private ImageView tvPic;//十二生肖图标
    private TextView tvText;//下标文字

    public ItemShengXiaoButton(Context context) {
        super(context);
        initView(context);
    }

    public ItemShengXiaoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private void initView(Context context) {
        LayoutInflater.from(context)
                .inflate(R.layout.item_shengxiao, this, true);

        // AbsListView params fit a list or grid parent; they are set after inflation but before
        // any parent adds the cell.
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, CommonUtils.getDimensionOffset(context, R.dimen
                .astro_shengxiao_item_height)));
        setGravity(Gravity.CENTER);

        tvPic = (ImageView) findViewById(R.id.tvPic);
        tvTaisui = (TextView) findViewById(R.id.tvTaiSui);
        tvText = (TextView) findViewById(R.id.tvText);
    }

    //刷新View
    public void refreshView(final String name) {
        tvText.setText(name);
        // The icon id is looked up by name with the yellow zodiac prefix; the same id is set as
        // the background and passed on when the cell is clicked.
        final int iconId = IconMapper.getInstance()
                .getIconId(name, IconPrefix.SHENGXIAO_ICON_YELLOW);
        tvPic.setBackgroundResource(iconId);
        //点击Item
        setOnClickListener(new OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                Visitor_shengxiao_result.start(getContext(), name, iconId);
            }
        });

    }

    //设置太岁标记(-1表示不显示)
    public void setTaiSui(int isTaiSui) {
        // -1 hides the badge; any other value is used directly as a drawable resource id for the
        // badge's background.
        if (isTaiSui == -1) {
            tvTaisui.setVisibility(View.GONE);
        } else {
            tvTaisui.setVisibility(View.VISIBLE);
            tvTaisui.setBackgroundResource(isTaiSui);
        }
    }
}
