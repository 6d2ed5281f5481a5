/*
 * Shows one day's entry from the current person's date fortune for the server-config year. The
 * async base loads a DateFortune through initAccount and passes it to onDataLoaded.
 * onFortuneLoaded fills the header, finds today in the fortune's items, and shows that item's
 * date, explanation, element icon, background and god name. When today is not listed, a toast
 * shows and the same message fills both text views. Data already present when content is ready is
 * shown at once instead of reloaded.
 */
package com.Fendavel.UI.yearFortune;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.Entity.VersionInfo;
import com.Fendavel.Entity.fortune2.DateFortune;
import com.Fendavel.UI.Base.AsynActivity;
import com.Fendavel.UI.R;
import com.Fendavel.UI.customView.YearFortuneHeaderView;
import com.Fendavel.UI.resource.IconMapper;
import com.Fendavel.fortune.icon.IconPrefix;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.config.ConfigModule;
import com.Fendavel.util.ActivityStack;
import com.Fendavel.util.CommonUtils;
import com.ralrazo.CommData.DateInfo;

import java.io.Serializable;
import java.util.List;

public class TodayYearFortuneActivity extends AsynActivity {
    private TextView dateView;
    private TextView tipsView;
    private YearFortuneHeaderView headerView;
    private ImageView iconView;
    private TextView shiShenView;

    protected PeopleInfo userInfo;

    public static void launch(Context context) {
        ActivityStack.startActivityFromContext(context, TodayYearFortuneActivity.class);
    }

    private void showDayFortune(DateFortune.DateItem dateFortune) {
        // A null item leaves the date, tips, icon and label views unchanged.
        if (dateFortune != null) {
            dateView.setText(dateFortune.getDate());
            tipsView.setText(dateFortune.getExplain());
            // The element name picks two images from the same mapper under different prefixes: the
            // icon, and the label's background.
            iconView.setImageResource(IconMapper.getInstance().getIconId(dateFortune.getWxName(), IconPrefix.YEAR_FORTUNE_WUXING_ICON));
            shiShenView.setBackgroundResource(IconMapper.getInstance().getIconId(dateFortune.getWxName(), IconPrefix.YEAR_FORTUNE_WUXING_DAY_BG));
            shiShenView.setText(dateFortune.getGodName());
        }
    }

    @Override
    protected void showMessage(int resId) {
        // Overridden so that messages, including the no-today one, fill both text views.
        dateView.setText(resId);
        tipsView.setText(resId);
    }

    @Override
    protected void setupContent(ViewGroup group) {
        View root = LayoutInflater.from(this).inflate(R.layout.astro_activity_year_fortune_today, group);

        iconView = (ImageView) root.findViewById(R.id.iv_icon);
        headerView = (YearFortuneHeaderView) root.findViewById(R.id.yfv_header);
        shiShenView = (TextView) root.findViewById(R.id.tv_shishen);
        dateView = (TextView) root.findViewById(R.id.tv_dateinfo);
        tipsView = (TextView) root.findViewById(R.id.tv_year_fortune_tips);
    }

    protected void onFortuneLoaded(DateFortune result) {
        headerView.refreshView(result);
        List<DateFortune.DateItem> items = result.getDatas();
        // The locate flag says whether today matched and, if so, its index in items; the index is
        // read only when matched.
        DateFortune.LocateFlag localFlag = result.getLocateFlag(DateInfo.getToday());
        if (localFlag.isMatched()) {
            showDayFortune(items.get(localFlag.getIndex()));
        } else {
            showToastResource(R.string.astro_year_fortune_no_today_tips);
            showMessage(R.string.astro_year_fortune_no_today_tips);
        }
    }

    @Override
    protected void onDataLoaded(Serializable result) {
        onFortuneLoaded((DateFortune) result);
    }

    @Override
    protected Serializable initAccount() {
        return buildFortune();
    }

    @Override
    protected void initData2() {
        userInfo = ModuleProvider.getPeopleInfoModule().getCurrent();
    }

    @Override
    protected void onContentReady() {
        // Restored data is displayed directly, and only null data starts onLoadMore.
        if (data != null) {
            Log.d("TodayYearFortune", "onCreate: data already get");
            onFortuneLoaded((DateFortune) data);
        }

        if (data == null) {
            onLoadMore();
        }
    }

    @Override
    protected int getContentPaddingTop() {
        return CommonUtils.getDimensionOffset(this, R.dimen.astro_activity_top_margin);
    }

    @Override
    protected int getTitleRes() {
        return R.string.astro_year_fortune_today;
    }

    protected DateFortune buildFortune() {
        VersionInfo versionInfo = ModuleProvider.getConfigModule().getServerConfig(ConfigModule.ConfigSource.SERVER);
        // The int year becomes a string through concatenation. Without a server config, no fortune
        // is built and null is returned.
        return versionInfo != null ? DateFortune.getData(userInfo, versionInfo.getYear() + "") : null;
    }

}
