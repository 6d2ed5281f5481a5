/*
 * Operations a news presenter offers: category loading, per-category list loads, cache reads,
 * cleanup.
 */
package com.nd.ytz.presenter;

public interface IInfosPresenter {
    void  clean();

    void getInfoCache(final int page);

    boolean  getTypeInfoData(final int page);

    boolean  init();

    boolean   nextTypeInfoData(int page, long time);
}
