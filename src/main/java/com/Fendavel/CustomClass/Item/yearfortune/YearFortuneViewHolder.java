/*
 * Renders one WuxingItem of the yearly fortune as a card with a colored title bar and either its
 * content or a lock panel. bind first styles the title text, text color, bar background and icon
 * from the item's WxName through ColorMapper and IconMapper. It then shows exactly one of
 * ll_content or ll_lock according to isUnlock. A locked card shows either the item's own lock
 * description or a generic share-to-unlock tip together with the ad view.
 */
package com.Fendavel.CustomClass.Item.yearfortune;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Fendavel.CustomClass.Item.holder.BaseViewHolder;
import com.Fendavel.CustomClass.View.ExpandableTextView;
import com.Fendavel.Entity.fortune2.YearFortune;
import com.Fendavel.UI.R;
import com.Fendavel.UI.resource.ColorMapper;
import com.Fendavel.UI.resource.IconMapper;
import com.Fendavel.constant.wuxing.WuxingStyle;
import com.Fendavel.fortune.icon.IconPrefix;
import com.nd.sdp.imapp.fix.Hack;

public class YearFortuneViewHolder extends BaseViewHolder<YearFortune.WuxingItem> {
    /**
     * Used in bind for string lookup and formatting, so it must not be null.
     */
    private Context context;

    private ImageView iconView;
    private TextView godNameView;
    private View titleLayout;
    private TextView titleView;
    private TextView dateView;
    private ExpandableTextView explainView;

    private View contentLayout;
    private View lockLayout;
    private TextView lockTipsView;
    private TextView lockAdView;

    /**
     * Both mappers are fetched when the holder is built and reused for every bind.
     */
    private ColorMapper colorHelper = ColorMapper.getInstance();
    private IconMapper iconHelper = IconMapper.getInstance();

    @SuppressWarnings( "all" )
	public YearFortuneViewHolder(final Context context, final View itemView) {
        super(itemView);
        this.context = context;
        iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
        godNameView = (TextView) itemView.findViewById(R.id.tv_shishen);
        titleLayout = itemView.findViewById(R.id.ll_title);
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        dateView = (TextView) itemView.findViewById(R.id.tv_dateinfo);
        explainView = (ExpandableTextView) itemView.findViewById(R.id.etv_expand);
        contentLayout = itemView.findViewById(R.id.ll_content);
        lockLayout = itemView.findViewById(R.id.ll_lock);
        lockTipsView = (TextView) itemView.findViewById(R.id.tv_lock_tips);
        lockAdView = (TextView) itemView.findViewById(R.id.tv_lock_ad);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void bind(YearFortune.WuxingItem item) {
        String wuxing = item.getWxName();
        // One WxName value, equal to the watch_word string resource, is special: its title is the
        // fixed watch-day string instead of the astro_year_fortune_wuxing format with the name
        // inserted. The color and icon lookups below still use the raw name in both cases, and a
        // null name throws here.
        if (wuxing.equals(context.getString(R.string.astro_year_fortune_wuxing_watch_word))) {
            titleView.setText(context.getString(R.string.astro_year_fortune_wuxing_watch_day));
        } else {
            titleView.setText(context.getString(R.string.astro_year_fortune_wuxing, wuxing));
        }
        titleView.setTextColor(colorHelper.getColor(wuxing, WuxingStyle.YEAR_FORTUNE_WUXING_TEXT_COLOR));
        titleLayout.setBackgroundColor(colorHelper.getColor(wuxing, WuxingStyle.YEAR_FORTUNE_WUXING_TITLE_BG));
        iconView.setImageResource(iconHelper.getIconId(wuxing, IconPrefix.YEAR_FORTUNE_WUXING_ICON));

        // The content and lock layouts are always switched as a pair, so a recycled card never
        // shows both; content fields are refreshed only when unlocked, so a locked card keeps old
        // text hidden under GONE.
        if (item.isUnlock()) {
            contentLayout.setVisibility(View.VISIBLE);
            lockLayout.setVisibility(View.GONE);
            godNameView.setText(item.getGodName());
            godNameView.setBackgroundResource(iconHelper.getIconId(wuxing, IconPrefix.YEAR_FORTUNE_WUXING_DAY_BG));
            // Each single space in the dates string becomes three, widening the gaps, e.g. "a b"
            // becomes "a   b"; replaceAll takes a regex, but a plain space matches literally.
            dateView.setText(item.getDates().replaceAll(" ", "   "));
            explainView.setText(item.getExplain());
        } else {
            contentLayout.setVisibility(View.GONE);
            lockLayout.setVisibility(View.VISIBLE);
            // A shared lock shows the item's own lock text and hides the ad view; otherwise the
            // fixed share-unlock tip is shown with the ad view visible.
            if (item.isSharedLock()) {
                lockTipsView.setText(item.getLockDesc());
                lockAdView.setVisibility(View.GONE);
            } else {
                lockTipsView.setText(R.string.astro_share_unlock_tips);
                lockAdView.setVisibility(View.VISIBLE);
            }
        }
    }
}
