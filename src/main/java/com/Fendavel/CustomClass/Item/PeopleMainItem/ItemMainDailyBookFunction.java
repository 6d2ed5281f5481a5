/*
 * Builds a tile that shows today's favourable 生肖 from LjjDayInfo, coloring those whose entries
 * contain the current person's year. When the data asks for it, the tile instead shows an icon and
 * opens a web page on click. The data depends only on today's date, so it is fetched while
 * mGoodSxMap is still null or when a date change forces a refresh. createGoodSxStr fills
 * mGoodSxMap as it builds the text. Person changes after that only re-color the cached map in
 * preRefresh. A click opens the web page if a URL was received, otherwise the day book activity.
 */
package com.Fendavel.CustomClass.Item.PeopleMainItem;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Fendavel.Entity.LjjDayInfo;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.UI.R;
import com.Fendavel.UI.Visitor_LjjDayBook;
import com.Fendavel.UI.WebViewActivity;
import com.Fendavel.util.ActivityStack;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.data.DataToastTip;
import com.Fendavel.modules.statistics.StatisticsModule;
import com.ralrazo.CommData.DateInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class ItemMainDailyBookFunction extends AbsPeopleChangeFunction<LjjDayInfo> {
    private TextView mGoodSx;
    private TextView mGoodSxTitle;
    private ImageView mIcon;
    private View mContent;

    /**
     * Saved from getResetPaddingTop during the first layout pass and used as the content's top
     * padding in web mode; 0 before that pass.
     */
    private int mImgTopPadding;
    private HashMap<String, List<String>> mGoodSxMap; //key = 生肖,value = 年份 col, 当 null 时,表示没有请求数据的时候,
    /**
     * Non-empty only after a web-mode result, which makes a click open the web view instead of the
     * day book activity.
     */
    private String mUrl = null;

    public ItemMainDailyBookFunction(Context context) {
        super(context, getFunctionName(context));
    }

    @NonNull
    private static String getFunctionName(Context context) {
        return context.getString(R.string.astro_people_main_daily_book);
    }

    @Override
    protected boolean needRequestData() {
        // mGoodSxMap stays null when arrGoodSx is null or empty, so in that case every person or
        // login event sends a new request.
        return mGoodSxMap == null;
    }

    @Override
    protected void preRefresh(PeopleInfo people) {
        // Before the first parsed result there is no cached map, and the existing text is left as
        // it is.
        if (mGoodSxMap != null) {
            String people_age = people.getYear() + "";
            String goodSxStr = "";
            for (String sx : mGoodSxMap.keySet()) {
                // The value's toString gives text like "[1990, 2002]", so a person born in 1990
                // finds "1990" in it and that 生肖 gets colored. HashMap order decides the order in
                // which the 生肖 appear.
                goodSxStr = handleStressSx(goodSxStr, sx, mGoodSxMap.get(sx).toString(), people_age);
            }
            mGoodSx.setText(Html.fromHtml(goodSxStr));
        }
    }

    @Override
    protected LjjDayInfo getDataBackground(PeopleInfo people) {
        // The person is ignored; only today's date selects the data.
        return ModuleProvider.getDataModule().getDataByDateInfo(LjjDayInfo.class, DateInfo.getToday());
    }

    @Override
    protected void doOnSuccess(LjjDayInfo ljjDayInfo) {
        if (ljjDayInfo.isGoWeb()) {
            mIcon.setVisibility(View.VISIBLE);

            mGoodSx.setVisibility(View.GONE);
            mGoodSxTitle.setVisibility(View.GONE);
            // In web mode the text views are hidden, and the saved width / 10 offset pushes the
            // icon down from the top.
            mContent.setPadding(0, mImgTopPadding, 0, 0);

            mUrl = ljjDayInfo.getUrl();//跳转网页链接
        } else {
            mIcon.setVisibility(View.GONE);

            mGoodSx.setVisibility(View.VISIBLE);
            mGoodSxTitle.setVisibility(View.VISIBLE);

            if ("".equals(ljjDayInfo.getError())) {//未查询到数据
                mGoodSx.setText(R.string.astro_common_querying_fail);
            } else { //正常值
                //重点色化
                Spanned seriousGoodSx = createGoodSxStr(ljjDayInfo.arrGoodSx);
                //提示语
                if (seriousGoodSx != null) {
                    // Fallback order: colored text from arrGoodSx, then the plain strGoodSx, then
                    // the query-failed message.
                    mGoodSx.setText(seriousGoodSx);
                } else if (!TextUtils.isEmpty(ljjDayInfo.strGoodSx)) {
                    mGoodSx.setText(ljjDayInfo.strGoodSx);
                } else {
                    mGoodSx.setText(R.string.astro_common_querying_fail);
                }
            }
        }
    }

    @Override
    protected void doOnFailed(Throwable e) {
        // DataToastTip errors show a login prompt instead of the generic failure text.
        if (e instanceof DataToastTip) {
            mGoodSx.setText(R.string.astro_common_login_for_detail);
        } else {
            mGoodSx.setText(R.string.astro_common_querying_fail);
        }
    }

    @Override
    protected int getResetPaddingTop(int defaultPadding) {
        // Stores width / 10 for web mode, but still returns the base value of 0, so the text mode
        // gets no top padding.
        mImgTopPadding = defaultPadding;
        return super.getResetPaddingTop(defaultPadding);
    }

    @Override
    protected View initView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.astro_item_main_day_book, parent);
        mGoodSx = ((TextView) view.findViewById(R.id.tv_good_sx));
        mGoodSxTitle = ((TextView) view.findViewById(R.id.tv_good_sx_title));
        mIcon = ((ImageView) view.findViewById(R.id.iv_function_icon));
        // view is the custom container itself (inflate returned the root), so the web-mode padding
        // applies to the whole container.
        mContent = view;
        return view;
    }

    /**
     * Returns null when arrGoodSx is null or empty or an entry is too short, which makes
     * doOnSuccess fall back to strGoodSx. The map is replaced first, so entries added before an
     * IndexOutOfBoundsException stay in mGoodSxMap.
     */
    private Spanned createGoodSxStr(Vector<String> arrGoodSx) {
        //重点色化
        Spanned seriousGoodSx;
        if (arrGoodSx == null || arrGoodSx.size() == 0) {
            seriousGoodSx = null;
        } else {
            //清空可能存在的数据
            mGoodSxMap = new HashMap<>();
            //关键字
            String people_age = ModuleProvider.getPeopleInfoModule().getCurrent().getYear() + "";
            String goodSxStr = ""; //空数组的默认数据
            try {
                for (String str : arrGoodSx) {
                    // Entries that do not contain the astro_xiao_word text are skipped and add
                    // nothing to the map or the text.
                    int shengxiaoIndex = str.indexOf(getContext().getString(R.string.astro_xiao_word));
                    if (shengxiaoIndex >= 0) {
                        // Worked example: if the marker is at index 5, the character at index 6 is
                        // taken as the 生肖 key.
                        String currentSx = str.substring(shengxiaoIndex + 1, shengxiaoIndex + 2);
                        List<String> col = mGoodSxMap.get(currentSx);
                        if (col == null) {
                            col = new ArrayList<>();
                            mGoodSxMap.put(currentSx, col);
                        }
                        // The first four characters are stored as the year list, which preRefresh
                        // later matches against the person's year.
                        col.add(str.substring(0, 4));
                        goodSxStr = handleStressSx(goodSxStr, currentSx, str, people_age);
                    }
                }
                seriousGoodSx = Html.fromHtml(goodSxStr);
            } catch (IndexOutOfBoundsException e) {
                seriousGoodSx = null;
            }
        }
        return seriousGoodSx;
    }

    /**
     * Adds id once, followed by a space, wrapped in a font color tag if tiggerstr contains keystr.
     * Later matches upgrade a plain id to the colored form. Example: "" with id X and a matching
     * trigger gives "<font…>X</font> ". A later X without a match leaves it unchanged. Plain "X "
     * with a later match becomes colored. The contains checks search the whole HTML string, markup
     * included.
     */
    private String handleStressSx(String currentstr, String id, String tiggerstr, String keystr) {
        if (!currentstr.contains(id)) {
            currentstr += (tiggerstr.contains(keystr) ? "<font color='#ec9805'>" + id + "</font>" : id) + " ";
        } else if (tiggerstr.contains(keystr)) {
            String sign = "<font color='#ec9805'>" + id + "</font>";
            if (!currentstr.contains(sign)) {
                // replace changes every occurrence of id in the string, not only the first.
                currentstr = currentstr.replace(id, sign);
            }
        }
        return currentstr;
    }

    @Override
    protected void onClickAction(Context context) {
        // With no URL (null or empty) the day book activity opens; otherwise the web view opens
        // and a statistics event is logged.
        if (TextUtils.isEmpty(mUrl)) {
            ActivityStack.startActivityFromContext(context, Visitor_LjjDayBook.class);
        } else {
            WebViewActivity.start(context, mUrl, getFunctionName(context), false, true);
            //打印日志
            StatisticsModule module = ModuleProvider.getModule(StatisticsModule.class);
            module.doStatistics("Visitor_LjjDayBook");
        }
    }
}
