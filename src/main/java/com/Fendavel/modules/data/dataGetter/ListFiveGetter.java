/*
 * Fetches a featured article list from an AnalyseHandRequest built for the key "list". The parent
 * sends it and parses the reply as FeaturedArticleList, the type argument given here.
 */
package com.Fendavel.modules.data.dataGetter;

import com.Fendavel.Entity.article.FeaturedArticleList;
import com.Fendavel.modules.data.localRequest.palm.PalmRequest;
import com.Fendavel.modules.data.localRequest.palm.hand.AnalyseHandRequest;
import com.nd.sdp.imapp.fix.Hack;

public class ListFiveGetter extends ListGetterBase<FeaturedArticleList> {

    public ListFiveGetter(){
        super("list");
        // 永不执行，仅保留对 Hack 类的引用
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected PalmRequest createRequest(String key) {
        return new AnalyseHandRequest(key);
    }
}
