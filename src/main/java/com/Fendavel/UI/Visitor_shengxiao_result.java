/*
 * Shows the yearly reading for one zodiac name. start() packs the name and icon resource id as
 * extras; initData2 reads them back and closes the screen if either is missing. queryData builds
 * the info for today's date, with the year taken from the server config. showData then fills the
 * header, the icon and the RecyclerView adapter, placing two built items ahead of the info's own
 * list. Loading and message states go to the LoadStateView, and createShareContent builds a
 * ZodiacCard from the same loaded info.
 */
package com.Fendavel.UI;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Fendavel.CustomClass.Adapter.YunShiAdapter;
import com.Fendavel.Entity.LjjSxYunShiInfo;
import com.Fendavel.Entity.LjjSxYunShiInfo.YunShiItem;
import com.Fendavel.Entity.VersionInfo;
import com.Fendavel.UI.Base.FunctionActivity;
import com.Fendavel.UI.customView.LoadStateView;
import com.Fendavel.common.state.annotation.SavedState;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.config.ConfigModule;
import com.Fendavel.modules.share.detail.ShareContent;
import com.Fendavel.modules.share.zodiac.ZodiacCard;
import com.Fendavel.util.ActivityStack;
import com.Fendavel.util.CommonUtils;
import com.ralrazo.CommData.DateInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 属相详情模块
 */
public class Visitor_shengxiao_result extends FunctionActivity {

   private TextView iconView;
   private TextView titleView3;
   private String zodiacName;
   private int iconResId;
   private LoadStateView loadStateView;
   public YunShiAdapter adapter;
   @SavedState
   private int year;

   /**
    * Both items are inserted at index 0 of the given list, which is then returned. The year item
    * therefore ends up first, the yunChen item (content plus poetry as extend data) second, and
    * the info's own items follow.
    */
   private List<LjjSxYunShiInfo.YunShiItem> buildItems(LjjSxYunShiInfo data, List<LjjSxYunShiInfo.YunShiItem> items) {
      YunShiItem yunChenItem = new YunShiItem();
      yunChenItem.setTitle(getString(R.string.astro_shengxiao_title_yunchen));
      yunChenItem.setContent(data.getYunChen());
      yunChenItem.setExtendData(data.getPoetry());
      items.add(0, yunChenItem);

      YunShiItem sxYearItem = new YunShiItem();
      sxYearItem.setTitle(getString(R.string.astro_shengxiao_title_year));
      sxYearItem.setContent(data.getSxYear());
      items.add(0, sxYearItem);
      return items;
   }

   /**
    * The two extras keys here must match the ones initData2 reads back.
    */
   public static void start(Context context, String zodiacName, int iconResId) {
      Bundle extras = new Bundle();
      extras.putString("shengxiao", zodiacName);
      extras.putInt("icon_id", iconResId);
      ActivityStack.startActivityWithExtrasFromContext(context, Visitor_shengxiao_result.class, extras);
   }

   /**
    * Messages go both to the header title and to the load state view.
    */
   @Override
   protected void showMessage(int resId) {
      titleView3.setText(resId);
      loadStateView.showTips(resId);
   }

   @Override
   protected void setupContent(ViewGroup viewGroup) {
      View view = LayoutInflater.from(this).inflate(R.layout.astro_activity_shengxiao_result, viewGroup);
      this.iconView = (TextView) view.findViewById(R.id.tv_icon);
      this.titleView3 = (TextView) view.findViewById(R.id.tv_shengxiao_title);
      this.loadStateView = (LoadStateView) view.findViewById(R.id.lsv_load);

      RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_content);
      LinearLayoutManager layoutManager = new LinearLayoutManager(this);
      layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
      recyclerView.setLayoutManager(layoutManager);
      adapter = new YunShiAdapter();
      recyclerView.setAdapter(adapter);
   }


   protected void showData(LjjSxYunShiInfo poeticInfo) {
      loadStateView.loadSuccess();
      titleView.setText(zodiacName);
      // The header shows the year set by queryData followed by the astro_main_ml_yunshi text; year
      // is only assigned when a server config was found.
      titleView3.setText(year + getResources().getString(R.string.astro_main_ml_yunshi));
      iconView.setBackgroundResource(iconResId);
      List<YunShiItem> items = poeticInfo.getItemList();
      items = buildItems(poeticInfo, items);
      adapter.setItems(items);
   }

   @Override
   protected void onDataLoaded(Serializable data) {
      showData((LjjSxYunShiInfo) data);
   }

   @Override
   protected Serializable initAccount() {
      return queryData();
   }

   @Override
   protected void showLoading() {
      super.showLoading();
      loadStateView.loading();
   }

   @Override
   protected void initData2() {
      super.initData2();
      Intent intent = getIntent();
      // The screen finishes when extras are absent, when the name is empty, or when the icon id is
      // missing and so takes the -1 default.
      if (intent != null && intent.getExtras() != null) {
         zodiacName = intent.getStringExtra("shengxiao");
         iconResId = intent.getIntExtra("icon_id", -1);
         if (TextUtils.isEmpty(zodiacName) || iconResId == -1) {
            finish();
         }
      } else {
         finish();
      }
   }

   @Override
   protected int getContentPaddingTop() {
      return CommonUtils.getDimensionOffset(this, R.dimen.astro_activity_top_margin);
   }

   @Override
   protected int getTitleRes() {
      return R.string.visitor_shenxiao;
   }

   /**
    * Uses today's date with its year replaced by the server config year. Without a server config
    * it returns null and leaves year unchanged.
    */
   protected LjjSxYunShiInfo queryData() {
      ConfigModule configModule = ModuleProvider.getConfigModule();
      VersionInfo serverConfig = configModule.getServerConfig(ConfigModule.ConfigSource.SERVER);
      if (serverConfig != null) {
         DateInfo dateInfo = DateInfo.getToday();
         year = serverConfig.getYear();
         dateInfo.setYear(year);
         return LjjSxYunShiInfo.getData(dateInfo, zodiacName);
      }
      return null;
   }

   @Nullable
   @Override
   public ShareContent createShareContent() {
      // Casts the inherited data field, so this relies on that field holding the loaded
      // LjjSxYunShiInfo.
      return new ZodiacCard(zodiacName, ((LjjSxYunShiInfo) data).getSxYear(), ((LjjSxYunShiInfo) data).getPoetry());
   }
}
