/*
 * Shows the rows of an almanac search result passed in as a serialized HuangLiResult. open stores
 * the result under "params" and starts this screen for result with request 1. onCreate builds the
 * views first, then showResults reads the parameters and walks the matched days. While walking, it
 * merges in the entries of the result's sansha list according to whether the search is a "ji"
 * query. The merged rows go to the adapter, or a tip is shown when there are none.
 */
package com.TortaRex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.Fendavel.CustomClass.Adapter.HuangliAdapter;
import com.Fendavel.Entity.YiJiSearchInfo;
import com.Fendavel.Entity.YjcInfo;
import com.Fendavel.Entity.sansha.SanshaCalendar;
import com.Fendavel.UI.R;
import com.Fendavel.util.ActivityStack;
import com.Fendavel.util.CalendarUtil;
import com.Fendavel.util.CommonUtils;
import com.TortaRex.manager.CalendarManager;
import com.TortaRex.manager.ResourceProvider;
import com.TortaRex.result.HuangLiResult;
import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.LunarInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

public class UIYujiSeachResAty extends Activity {

    public ResourceProvider layoutHelper;
    public HuangliAdapter resultAdapter;
    private TextView queryContentView;
    private TextView queryDateView;
    private TextView tipsView;

    /**
     * Request code 1 is the one the search screen checks in onActivityResult.
     */
    public static void open(Activity activity,HuangLiResult result){
        Bundle bundle = new Bundle();
        bundle.putSerializable("params",result);
        ActivityStack.startActivityForResultWithExtras(activity, UIYujiSeachResAty.class, 1, bundle);

    }

    /**
     * Sets up a vertical RecyclerView whose adapter showResults later fills.
     */
    void initViews() {
        layoutHelper = CalendarManager.getInstance(getBaseContext());
        layoutHelper.setBackground(findViewById(R.id.cl_root), getWindowManager().getDefaultDisplay());
        queryContentView = (TextView) findViewById(R.id.tv_query_content);
        queryDateView = (TextView) findViewById(R.id.tv_query_date);
        tipsView = (TextView) findViewById(R.id.tv_tips);

        RecyclerView recyclerView = (RecyclerView)findViewById(R.id.rv_list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation((LinearLayoutManager.VERTICAL));
        recyclerView.setLayoutManager(linearLayoutManager);
        resultAdapter = new HuangliAdapter(this);
        recyclerView.setAdapter(resultAdapter);

    }

    void showResults()  {
        try {
            // 读取搜索参数
            Intent intent = getIntent();
            HuangLiResult params = (HuangLiResult)intent.getSerializableExtra("params");
            queryContentView.setText(params.getTitle());
            String dateDesc = params.getDateStr();
            if (TextUtils.isEmpty(dateDesc)){
                queryDateView.setVisibility(View.GONE);

            } else {
                queryDateView.setVisibility(View.VISIBLE);
                queryDateView.setText(dateDesc);
            }
            // 获得所有的搜索结果

            Vector<YjcInfo> yijiList = params.getYijiList();
            Vector<DateInfo> dateInfoList = params.getDateInfoList();
            List<SanshaCalendar.SanshaDay> sansList = params.getSanShaDateList();

            // 转成YiJiSearchInfo对象
            List<YiJiSearchInfo> datalist = new ArrayList<YiJiSearchInfo>();
            // Cursor into sansList that persists across days, so each sansha entry is handled at
            // most once. The break below relies on sansList being in date order.
            int count = 0;
            // yijiList and dateInfoList are read in parallel by index, so dateInfoList must be at
            // least as long as yijiList.
            for (int i = 0 ; i< yijiList.size(); i++) {

                YjcInfo yjcInfo = yijiList.get(i);
                DateInfo dateInfo = dateInfoList.get(i);

                YiJiSearchInfo sanshainfo = null;

                // For a ji query, sansha entries are consumed up to the current day. Example: with
                // entries on the 3rd and 10th and a result day on the 10th, the 3rd becomes its
                // own row if it is in the same month. The 10th's tips join the day's row, and
                // count ends at 2.
                if (params.isQueryJi()) {
                    for (int j = count; j < sansList.size(); j++) {
                        SanshaCalendar.SanshaDay scalendar = sansList.get(j);
                        int cmp = SanshaCalendar.compareDate(scalendar, dateInfo);

                        if (cmp < 0) {
                            // 只显示与当天同月的三煞
                            DateInfo info = new DateInfo(scalendar.getDate());
                            // An earlier entry from a different month is skipped but still
                            // counted, so it is never revisited.
                            if (info.getMonth() != dateInfo.getMonth()) {
                                count++;
                                continue;
                            }
                            sanshainfo = new YiJiSearchInfo();
                            sanshainfo.setSanShaSingle(true);
                            sanshainfo.setSanShaTips(scalendar
                                    .getShowExplain(this));
                            // Standalone rows pad the year to four digits. The lunar line is built
                            // from the solar year plus the lunar month and day names.
                            sanshainfo.glDate = String.format(Locale.getDefault(),
                                            "%04d.%d.%d", info.year,
                                            info.month, info.day);
                            LunarInfo ldate = CalendarUtil
                                    .getLunarInfo(info);
                            sanshainfo.nlDate = CalendarUtil
                                    .getSolarDate(info).getYear()
                                    + getString(R.string.astro_common_year)
                                    + "  " + ldate.getMonthname()
                                    + getString(R.string.astro_common_month)
                                    + ldate.getDayname();
                            datalist.add(sanshainfo);
                            count++;
                        } else if (cmp == 0) {
                            sanshainfo = new YiJiSearchInfo();
                            sanshainfo.setSanShaTips(scalendar
                                    .getShowExplain(this));
                            count++;
                        } else {
                            break;
                        }

                    }
                } else { // 非忌搜索时跳过三煞日
                    // Outside ji queries, days that fall on a sansha date are left out entirely.
                    if (SanshaCalendar.isDateSanSha(sansList,
                            dateInfo)) {
                        continue;
                    }
                }
                // Only the same-day object is reused. A standalone row was already added to the
                // list, so it gets a fresh object instead of having its fields overwritten.
                if (sanshainfo != null && !sanshainfo.isSanShaSingle()) {
                    // 已有当天的三煞信息则沿用
                } else {// 添加此天的数据
                    sanshainfo = new YiJiSearchInfo();
                }
                sanshainfo.glDate = dateInfo.year + "."
                        + dateInfo.month + "." + dateInfo.day;
                // The "%d-%02d-%02d" form matches the date string that
                // UIHLiExplainAty.startWithDate builds.
                sanshainfo.glDateForExp = String.format("%d-%02d-%02d",
                        dateInfo.year, dateInfo.month, dateInfo.day);
                sanshainfo.nlDate = yjcInfo.getStrNoliInfo();
                sanshainfo.yi = yjcInfo.getStrYi();
                sanshainfo.ji = yjcInfo.getStrJi();
                sanshainfo.chong = yjcInfo.getStrChong();
                datalist.add(sanshainfo);
            }
            // The tip appears only when no row was produced. In that case the adapter is left
            // unset.
            if ( datalist.size() > 0) {
                tipsView.setVisibility(View.GONE);
                resultAdapter.setItems(datalist);

            } else {
                tipsView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        CommonUtils.applyStatusBarColor(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.astro_activity_huangli_search_result);
        initViews();
        showResults();

    }

}
