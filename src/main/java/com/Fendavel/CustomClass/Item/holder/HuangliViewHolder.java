/*
 * Shows one YiJiSearchInfo result row: two date texts, a normal group holding the yi, ji and chong
 * contents, and an important group for the SanSha tips. The constructor picks the label table from
 * the language module and wires three icon clicks to showExplain with indexes 0, 1 and 2. bind
 * fills the texts and sets per-row listeners on the three content views, which open
 * UIHLiExplainAty with the row's content and glDateForExp. Both paths read explainTitles by those
 * indexes, so the label table needs at least three entries.
 */
package com.Fendavel.CustomClass.Item.holder;

import android.content.Context;
import android.support.constraint.Group;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.Fendavel.Entity.AlmanacItem;
import com.Fendavel.Entity.YiJiSearchInfo;
import com.Fendavel.UI.R;
import com.Fendavel.modules.ModuleProvider;
import com.TortaRex.UIHLiExplainAty;
import com.TortaRex.almanac.Almanac;
import com.nd.sdp.imapp.fix.Hack;

public class HuangliViewHolder extends BaseViewHolder<YiJiSearchInfo> {

    private TextView dateView;
    private TextView lunarDateView;
    private TextView goodView;
    private TextView badView;
    private TextView chongView;
    private TextView importantView;
    private Group importantGroup;
    private Group normalGroup;
    /**
     * Indexed 0 for yi, 1 for ji and 2 for chong, matching the indexes used by the icon and
     * content click handlers; chosen once per holder, so a later language change is only seen by
     * new holders.
     */
    private String[] explainTitles;
    private Context context;

    public HuangliViewHolder(final Context context, View itemView) {
        super(itemView);
        this.context = context;
        if (!ModuleProvider.getLanguageModule().isTraditional()) {
            explainTitles = Almanac.Tables.auspiciousLabels;
        } else {
            explainTitles = Almanac.Tables.tradAuspiciousLabels;
        }
        // The icon listeners are set once here because they depend only on a fixed index; the
        // content-view listeners in bind need row data and are replaced on each bind.
        itemView.findViewById(R.id.iv_bad).setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                showExplain(context, 1);
            }
        });
        itemView.findViewById(R.id.iv_good).setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                showExplain(context, 0);
            }
        });
        itemView.findViewById(R.id.iv_chong).setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                showExplain(context, 2);
            }
        });
        dateView = itemView.findViewById(R.id.tv_date);
        lunarDateView = itemView.findViewById(R.id.tv_lunar_date);
        goodView = itemView.findViewById(R.id.tv_good_content);
        badView = itemView.findViewById(R.id.tv_bad_content);
        chongView = itemView.findViewById(R.id.tv_chong_content);
        importantView = itemView.findViewById(R.id.tv_important_content);
        importantGroup = itemView.findViewById(R.id.g_important);
        normalGroup = itemView.findViewById(R.id.g_normal);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Opens the explanation for a whole category, not a row: the item holds only the label and the
     * index as its ext object, and is started with mode 1 and an empty date string.
     */
    private void showExplain(Context context, int titlePos) {
        AlmanacItem item = new AlmanacItem();
        item.setTitle(explainTitles[titlePos]);
        item.setExtObject(titlePos);
        UIHLiExplainAty.start(context, 1, item, "");
    }


    @Override
    public void bind(final YiJiSearchInfo info) {
        dateView.setText(info.glDate);
        lunarDateView.setText(info.nlDate);
        // When singleSan is true this branch only hides the normal group, so the texts and
        // listeners an earlier bind set on a recycled holder stay in place.
        boolean singleSan = info.isSanShaSingle();
        //只有单独三杀，不显现宜忌冲
        if (!singleSan) {
            normalGroup.setVisibility(View.VISIBLE);
            goodView.setText(Html.fromHtml(info.yi));
            badView.setText(Html.fromHtml(info.ji));
            chongView.setText(info.chong);
            // One item is shared by this row's three listeners; each click sets title, type and
            // content before starting the screen, so nothing from another click carries over.
            final AlmanacItem item = new AlmanacItem();
            chongView.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    item.setTitle(explainTitles[2]);
                    item.setHuangliType(3);
                    item.setContent(info.chong);
                    UIHLiExplainAty.start(context,4,item,info.glDateForExp);
                }
            });
            goodView.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    item.setTitle(explainTitles[0]);
                    item.setHuangliType(1);
                    // The shown text is HTML; the font tags are stripped so the explanation gets
                    // plain words, e.g. '<font color="#5b9e13">A</font>B' becomes 'AB'. A null yi
                    // is passed on as null.
                    String tempYi = info.yi;
                    if (tempYi != null) {
                        tempYi = tempYi.replace("<font color=\"#5b9e13\">", "").replace("</font>", "");
                    }
                    item.setContent(tempYi);
                    UIHLiExplainAty.start(context,0,item,info.glDateForExp);
                }
            });
            badView.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    item.setTitle(explainTitles[1]);
                    item.setHuangliType(2);
                    // Same tag stripping as the yi handler, applied to ji.
                    String tempJi = info.ji;
                    if (tempJi != null) {
                        tempJi = tempJi.replace("<font color=\"#5b9e13\">", "").replace("</font>", "");
                    }
                    item.setContent(tempJi);
                    UIHLiExplainAty.start(context,0,item,info.glDateForExp);
                }
            });
        } else {
            normalGroup.setVisibility(View.GONE);
        }

        // Runs on both branches, so the important group is shown or hidden apart from the normal
        // group.
        showSanSha(info);
    }

    /**
     * 显示三杀
     */
    private void showSanSha(YiJiSearchInfo info) {
        String sansha = info.getSanShaTips();
        // A null or empty tips text hides the important group; any other text shows it.
        if (!TextUtils.isEmpty(sansha)) {
            importantGroup.setVisibility(View.VISIBLE);
            importantView.setText(sansha);
        } else {
            importantGroup.setVisibility(View.GONE);
        }
    }
}
