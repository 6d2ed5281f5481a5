/*
 * Fetches the feng shui article list with a DocListRequest that takes no arguments. The custom
 * info is the constant "FengShuiArticle", so every instance sets the same key on its stored
 * record.
 */
package com.Fendavel.modules.data.dataGetter;

import com.Fendavel.Entity.fortune.ArticleList;
import com.Fendavel.modules.data.localRequest.fengshui.DocListRequest;
import com.nd.sdp.imapp.fix.Hack;

public class FengShuiArticleGetter extends DataGetter<ArticleList> {

    public FengShuiArticleGetter() {
        // 永不执行，仅保留对 Hack 类的引用
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    ArticleList requestFengShuiArticle() {
        DocListRequest param = new DocListRequest();
        return mHttpModule.post(param, ArticleList.class);
    }

    @Override
    ArticleList doRequest() {
        return requestFengShuiArticle();
    }

    @Override
    String getCustomInfo() {
        return "FengShuiArticle";
    }
}
