/*
 * Fetches a love article list from a CommonFaceRequest built for the key "list". The parent sends
 * it and parses the reply as LoveArticle, the type argument given here.
 */
package com.Fendavel.modules.data.dataGetter;

import com.Fendavel.Entity.article.LoveArticle;
import com.Fendavel.modules.data.localRequest.palm.PalmRequest;
import com.Fendavel.modules.data.localRequest.palm.face.CommonFaceRequest;
import com.nd.sdp.imapp.fix.Hack;

public class ListTwoGetter extends ListGetterBase<LoveArticle> {
    public ListTwoGetter(){
        super("list");
        // 永不执行，仅保留对 Hack 类的引用
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected PalmRequest createRequest(String key) {
        return new CommonFaceRequest(key);
    }
}
