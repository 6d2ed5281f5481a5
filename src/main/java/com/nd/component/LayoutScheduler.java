/*
 * Chooses how the main screen's container layout and bottom tab bar are built. A Builder collects
 * the page id, whether self-defined mode is on and the tab count; build copies them into a new
 * scheduler and runs init once to pick one of three strategies. getLayoutRes maps that strategy,
 * and for the preset strategy the tab count, to a layout resource id, while dynamicInsertCell
 * tells whether tab cells must be added at runtime. The constructor is private, so build is the
 * only way to get an instance.
 */
package com.nd.component;

import com.Fendavel.UI.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.logger.Logger;

public class LayoutScheduler {
    private final static String TAG = LayoutScheduler.class.getSimpleName();

    /**
     * STRATEGY_UNKNOW is only the starting value; build always runs init, and every branch there
     * replaces it with one of the other three.
     */
    public final static int STRATEGY_UNKNOW = 0;
    public final static int STRATEGY_COMPILE_TIME_LAYOUT = 1;   // 编译时确定布局样式
    public final static int STRATEGY_PRESET_LAYOUT = 2;         // 确定布局样式后动态绘制Tab icon
    public final static int STRATEGY_DYNAMIC_CELL = 3;          // 动态绘制布局样式和Tab icon

    final static String PAGE_ID_EXPECT = "tab";   // 系统默认的tab页的page_id

    String pageId;      // 需要显示的页面id
    boolean isSelfDefined;
    int nTabCount;

    int mStrategy = STRATEGY_UNKNOW;

    /**
     * @desc mainActivity 根据调度结果采用不同的加载布局的资源id
     */
    public int getLayoutRes() {
        // Stays 0, which is not a valid resource id, if the strategy is unknown; that case only
        // logs an error.
        int layoutRes = 0;
        switch (mStrategy) {
            case STRATEGY_COMPILE_TIME_LAYOUT:
                layoutRes = R.layout.maincomponent_activity_main_container_generate;
                break;
            case STRATEGY_PRESET_LAYOUT:
                layoutRes = getPresetLayoutRes();
                break;
            case STRATEGY_DYNAMIC_CELL:
                layoutRes = R.layout.maincomponent_activity_main_container;
                break;

            default:
                Logger.e(TAG, "Invalide layout strategy. mStrategy=" + mStrategy);
                break;
        }

        return layoutRes;
    }

    /**
     * @desc 向mainActivity底部添加tab栏时，是否需要动态计算
     */
    public boolean dynamicInsertCell() {

        // An unknown strategy matches no case and stays true, the same result as
        // STRATEGY_DYNAMIC_CELL.
        boolean isDynamic = true;
        switch (mStrategy) {
            case STRATEGY_COMPILE_TIME_LAYOUT:
                isDynamic = false;
                break;
            case STRATEGY_PRESET_LAYOUT:
                isDynamic = false;
                break;
            case STRATEGY_DYNAMIC_CELL:
                break;
        }

        return isDynamic;
    }

    int getPresetLayoutRes() {
        // Counts outside 1 to 5 are logged and fall back to the five-tab preset; init picks the
        // preset strategy only for counts 1 to 5, so getLayoutRes never reaches that fallback.
        int layoutRes = R.layout.maincomponent_activity_main_container_preset5; // default
        switch (nTabCount) {
            case 1:
                layoutRes = R.layout.maincomponent_activity_main_container_preset1;
                break;
            case 2:
                layoutRes = R.layout.maincomponent_activity_main_container_preset2;
                break;
            case 3:
                layoutRes = R.layout.maincomponent_activity_main_container_preset3;
                break;
            case 4:
                layoutRes = R.layout.maincomponent_activity_main_container_preset4;
                break;
            case 5:
                layoutRes = R.layout.maincomponent_activity_main_container_preset5;
                break;

            default:
                Logger.e(TAG, "Invalide tab count. tabCount=" + nTabCount);
                break;

        }

        return layoutRes;
    }

    /**
     * @desc 根据是否自定义、页面id和tab数量确定布局策略
     */
    private void init() {

        // The page id check comes first, so the tab count is ignored for the default tab page.
        // Example: defaults ("tab", not self-defined, 0 tabs) give the compile-time layout; page
        // "home" with 3 tabs gives the preset strategy and preset3; self-defined with 7 tabs gives
        // dynamic cells. A null pageId throws NullPointerException here unless self-defined mode
        // is on, which short-circuits the check.
        if (!isSelfDefined && pageId.equals(PAGE_ID_EXPECT)) {
            mStrategy = STRATEGY_COMPILE_TIME_LAYOUT;
        }
        else if (nTabCount <= 5 && nTabCount > 0) {
            mStrategy = STRATEGY_PRESET_LAYOUT;
        }
        else {
            mStrategy = STRATEGY_DYNAMIC_CELL;
        }
    }

    private LayoutScheduler() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static class Builder {

        /**
         * These defaults describe the system tab page, so build with no setters yields
         * STRATEGY_COMPILE_TIME_LAYOUT.
         */
        String pageId = PAGE_ID_EXPECT;
        boolean isSelfDefined = false;
        int nTabCount = 0;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder pageId(String pageId) {
            this.pageId = pageId;
            return this;
        }


        public Builder tabCount(int nTabCount) {
            this.nTabCount = nTabCount;
            return this;
        }

        public Builder isSelfDefinedOpen(boolean isSelfDefined) {
            this.isSelfDefined = isSelfDefined;
            return this;
        }

        public LayoutScheduler build() {
            LayoutScheduler layoutScheduler = new LayoutScheduler();
            layoutScheduler.pageId = this.pageId;
            layoutScheduler.nTabCount = this.nTabCount;
            layoutScheduler.isSelfDefined = this.isSelfDefined;

            // init must run after all three fields are copied, since it decides the strategy from
            // them.
            layoutScheduler.init();

            return layoutScheduler;
        }

    }
}
