package com.Fendavel.UI.customView.TabView;

/**
 * 可刷新数据的TabItem，用于多个TabItem的统一刷新
 */
public interface Refreshable {
    /**
     * 刷新界面数据
     */
    void refresh();
}
