/*
 * Callback contract that number-test views use to report loading, a result or an error.
 */
package com.Fendavel.UI.numberTest;

import com.Fendavel.Entity.PhoneTestInfo;

public interface NumberTestCallback {
    void onLoadMore();

    void onTestInfo(PhoneTestInfo phoneTestInfo);

    void onTestError(Throwable e);
}
