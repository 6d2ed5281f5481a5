/*
 * Wraps a list of feedback suggestions, copying the given items into its own ArrayList when
 * constructed.
 */
package com.Fendavel.Entity;

import com.Fendavel.modules.suggest.SendSuggestInfo;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户反馈的建议列表实体
 *
 */
public class SuggestionList {
    private final List<SendSuggestInfo> suggestions = new ArrayList<SendSuggestInfo>();

    public SuggestionList(List<SendSuggestInfo> list) {
        this.suggestions.clear();
        // addAll throws NullPointerException for a null list; later changes to the caller's list
        // do not show here.
        this.suggestions.addAll(list);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Returns the internal list itself, so a caller that adds or removes items changes this
     * object.
     */
    public List<SendSuggestInfo> getSuggestions() {
        return this.suggestions;
    }
}
