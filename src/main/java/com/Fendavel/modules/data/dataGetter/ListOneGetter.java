/*
 * Fetches a top article list from a MoundHandRequest built for the key "list". The parent sends it
 * and parses the reply as TopArticle, the type argument given here.
 */
package com.Fendavel.modules.data.dataGetter;

import com.Fendavel.Entity.article.TopArticle;
import com.Fendavel.modules.data.localRequest.palm.PalmRequest;
import com.Fendavel.modules.data.localRequest.palm.hand.MoundHandRequest;
import com.nd.sdp.imapp.fix.Hack;

public class ListOneGetter extends ListGetterBase<TopArticle> {

    public ListOneGetter(){
        super("list");
        // 永不执行，仅保留对 Hack 类的引用
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected PalmRequest createRequest(String key) {
        return new MoundHandRequest(key);
    }
}
