/*
 * Base for article list getters that build one palm request from a key at construction and reuse
 * it for each server call, parsing replies as the subclass's type argument.
 */
package com.Fendavel.modules.data.dataGetter;

import com.Fendavel.Entity.article.Article;
import com.Fendavel.modules.data.localRequest.palm.PalmRequest;
import com.nd.sdp.imapp.fix.Hack;

public abstract class ListGetterBase<T extends Article> extends DataGetter {
    private PalmRequest request;
    private String key;

    public ListGetterBase(String key) {
        this.key = key;
        // Runs before the subclass constructor body, so an override may rely only on its key
        // argument, not on its own fields.
        request = createRequest(key);
        // 永不执行，仅保留对 Hack 类的引用
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    T requestData() {
        return (T) mHttpModule.post(request, mOutputClass);
    }

    protected abstract PalmRequest createRequest(String key);

    @Override
    Object doRequest() {
        return requestData();
    }

    @Override
    String getCustomInfo() {
        return request.getModel() + "|" + request.getSubcls() + "|" + key;
    }

}
