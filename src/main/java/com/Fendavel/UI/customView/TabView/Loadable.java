package com.Fendavel.UI.customView.TabView;

/**
 * 作为TabItem的content，可加载数据
 */
public interface Loadable {
    /**
     * 加载初始化界面数据
     */
    void loadData();
}
