/*
 * Contract for paged consume-record loading: start or continue a load, and report whether more
 * remain.
 */
package com.Fendavel.UI.pay.consumeload;

public interface ConsumeRecordSource {
    
    /**
     * 加载消费记录
     */
    void load();
    
    /**
     * 是否可以加载更多
     */
    boolean canLoadMore();
    
}
