/*
 * Fetches a health article list from a ManFaceRequest built for the key "list". The parent sends
 * it and parses the reply as HealthArticle, the type argument given here.
 */
package com.Fendavel.modules.data.dataGetter;

import com.Fendavel.Entity.article.HealthArticle;
import com.Fendavel.modules.data.localRequest.palm.PalmRequest;
import com.Fendavel.modules.data.localRequest.palm.face.ManFaceRequest;
import com.nd.sdp.imapp.fix.Hack;

public class ListFourGetter extends ListGetterBase<HealthArticle> {

    public ListFourGetter() {
        super("list");
        // 永不执行，仅保留对 Hack 类的引用
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected PalmRequest createRequest(String key) {
        return new ManFaceRequest(key);
    }
}
