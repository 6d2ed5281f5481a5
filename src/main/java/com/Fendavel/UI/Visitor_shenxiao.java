/*
 * Shows the SxTsInfo for today's date in the year given by the server config, with a title image
 * chosen by the info's sxname. onContentReady redraws from data it already holds and otherwise
 * calls onLoadMore. initAccount returns queryData's result, and onDataLoaded draws a loaded
 * SxTsInfo.
 */
package com.Fendavel.UI;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Fendavel.CustomClass.View.ShengXiaoView;
import com.Fendavel.Entity.SxTsInfo;
import com.Fendavel.Entity.VersionInfo;
import com.Fendavel.UI.Base.AsynActivity;
import com.Fendavel.UI.resource.IconMapper;
import com.Fendavel.fortune.icon.IconPrefix;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.config.ConfigModule;
import com.Fendavel.util.CommonUtils;
import com.ralrazo.CommData.DateInfo;

import java.io.Serializable;

public class Visitor_shenxiao extends AsynActivity {
   private TextView titleView4 = null;
   private ShengXiaoView shengXiaoView;
   /**
    * The ljjpeo and ljjpeotxt views share this listener, so tapping either one opens the detail
    * page.
    */
   private View.OnClickListener clickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
         CommonUtils.openDetailPage(Visitor_shenxiao.this);
      }
   };

   @Override
   protected void showMessage(int resId) {
   }

   @Override
   protected void setupContent(ViewGroup viewGroup) {
      View view = LayoutInflater.from(this).inflate(R.layout.visitor_shenxiao, viewGroup);
      titleView4 = (TextView) view.findViewById(R.id.sxtitle);
      view.findViewById(R.id.ljjpeo).setOnClickListener(clickListener);
      view.findViewById(R.id.ljjpeotxt).setOnClickListener(clickListener);
      shengXiaoView = (ShengXiaoView) view.findViewById(R.id.sxv_container);
   }

   protected void showData(SxTsInfo sxtsInfo) {
      shengXiaoView.setData(sxtsInfo);
      // The background image is looked up by sxname with the SHENGXIAO_WORD prefix.
      titleView4.setBackgroundResource(IconMapper.getInstance().getIconId(sxtsInfo.sxname, IconPrefix.SHENGXIAO_WORD));
   }

   @Override
   protected void onDataLoaded(Serializable data) {
      showData((SxTsInfo) data);
   }

   @Override
   protected Serializable initAccount() {
      return queryData();
   }

   @Override
   protected void onContentReady() {
      // Held data is drawn directly; onLoadMore runs only when there is none.
      if (data != null) {
         showData((SxTsInfo) data);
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
      return R.string.visitor_shenxiao;
   }


   protected SxTsInfo queryData() {
      ConfigModule configModule = ModuleProvider.getConfigModule();
      VersionInfo serverConfig = configModule.getServerConfig(ConfigModule.ConfigSource.SERVER);
      // Without a server config no query runs and null is returned.
      if (serverConfig != null) {
         int year = serverConfig.getYear();
         DateInfo dateInfo = DateInfo.getToday();
         dateInfo.setYear(year);
         return ModuleProvider.getDataModule().getDataByDateInfo(SxTsInfo.class, dateInfo);
      }
      return null;
   }
}
