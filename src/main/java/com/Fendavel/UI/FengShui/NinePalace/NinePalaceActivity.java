/*
 * Shows a nine-palace grid of StarFortune items for the year in the server config. loadPalaceData
 * reads that year and asks StarFortune.getData for its list, wrapped in NinePalaceData because
 * initAccount and onDataLoaded pass data as Serializable. onContentReady shows data already held
 * at once and otherwise calls onLoadMore. showMessage does nothing, so messages never appear on
 * this screen.
 */
package com.Fendavel.UI.FengShui.NinePalace;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.Fendavel.CustomClass.View.TableView.NinePalaceView;
import com.Fendavel.Entity.VersionInfo;
import com.Fendavel.Entity.fortune.StarFortune;
import com.Fendavel.UI.Base.AsynActivity;
import com.Fendavel.UI.R;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.config.ConfigModule;
import com.Fendavel.util.ActivityStack;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.util.List;

public class NinePalaceActivity extends AsynActivity {
    private NinePalaceView palaceView;

    public NinePalaceActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static void start(Context context) {
        ActivityStack.startActivityFromContext(context, NinePalaceActivity.class);
    }

    @Override
    protected void showMessage(int res) {
        //nothing to do
    }

    @Override
    protected void setupContent(ViewGroup root) {
        LayoutInflater.from(this).inflate(R.layout.astro_activity_fengshui_nine_palace, root, true);
        palaceView = (NinePalaceView) root.findViewById(R.id.npv_nine_palace);
    }

    /**
     * The whole list goes to the view in one call, so data must not be null here.
     */
    protected void showPalace(NinePalaceData data) {
        palaceView.setItems(data.mDatas);
    }

    @Override
    protected void onDataLoaded(Serializable d) {
        showPalace((NinePalaceData) d);
    }

    @Override
    protected Serializable initAccount() {
        return loadPalaceData();
    }

    @Override
    protected int getBackgroundRes() {
        return R.drawable.astro_new_activity_bg;
    }

    @Override
    protected void onContentReady() {
        if (data != null) {
            showPalace((NinePalaceData) data);
        }
        // This is checked separately from the branch above; with no data yet, loading starts
        // through onLoadMore instead of drawing anything.
        if (null == data) {
            onLoadMore();
        }
    }

    @Override
    protected int getTitleRes() {
        return R.string.astro_nine_palace;
    }

    protected NinePalaceData loadPalaceData() {
        // A missing server config yields null rather than an empty list.
        VersionInfo versionInfo = ModuleProvider.getConfigModule().getServerConfig(ConfigModule.ConfigSource.SERVER);
        if (versionInfo != null) {
            // The int year is turned into its decimal string before it is used as the
            // StarFortune.getData key.
            return new NinePalaceData(StarFortune.getData(String.valueOf(versionInfo.getYear())));
        }
        return null;
    }

    /**
     * Wraps the list so it can travel as one Serializable value. showPalace reads mDatas directly,
     * which Java allows because an outer class may access a nested class's private field.
     */
    public static class NinePalaceData implements Serializable {
        private List<StarFortune> mDatas;

        public NinePalaceData(List<StarFortune> datas) {
            mDatas = datas;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

}
