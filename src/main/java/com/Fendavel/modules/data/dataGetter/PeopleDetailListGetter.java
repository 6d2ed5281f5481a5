/*
 * Paged list getter for WealthArticleList results: it passes "list" to ListGetterBase, which asks
 * createRequest for each page; here that builds a StoryHandRequest carrying the page string.
 */
package com.Fendavel.modules.data.dataGetter;

import com.Fendavel.Entity.article.WealthArticleList;
import com.Fendavel.modules.data.localRequest.palm.PalmRequest;
import com.Fendavel.modules.data.localRequest.palm.hand.StoryHandRequest;
import com.nd.sdp.imapp.fix.Hack;

public class PeopleDetailListGetter extends ListGetterBase<WealthArticleList> {

    public PeopleDetailListGetter() {
        super("list");
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected PalmRequest createRequest(String page) {
        return new StoryHandRequest(page);
    }
}
