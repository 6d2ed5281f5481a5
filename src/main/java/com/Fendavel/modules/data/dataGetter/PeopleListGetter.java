/*
 * Paged list getter for LoveArticleList results; it passes "list" to ListGetterBase, and for each
 * requested page createRequest supplies a LineHandRequest carrying that page string.
 */
package com.Fendavel.modules.data.dataGetter;

import com.Fendavel.Entity.article.LoveArticleList;
import com.Fendavel.modules.data.localRequest.palm.PalmRequest;
import com.Fendavel.modules.data.localRequest.palm.hand.LineHandRequest;
import com.nd.sdp.imapp.fix.Hack;

public class PeopleListGetter extends ListGetterBase<LoveArticleList> {

    public PeopleListGetter() {
        super("list");
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected PalmRequest createRequest(String page) {
        return new LineHandRequest(page);
    }
}
