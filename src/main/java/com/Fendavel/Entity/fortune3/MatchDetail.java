/*
 * Base record for match results, with eight string fields, each set from the key in its
 * FieldAlias. CareerMatch, MarriageMatch and MatchSummary all extend it, so a field added here
 * shows up in all three loaded results.
 */
package com.Fendavel.Entity.fortune3;

import com.Fendavel.tools.json.annotation.FieldAlias;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

/**
 * 匹配详情
 *
 */
public class MatchDetail implements Serializable {

    // 详情解释
    @FieldAlias("sStory")
    private String mDetail;
    /**
     * mFirstStar reads "sWo28Star" and mSecondStar reads "sTa28Star". Keep that pairing when
     * renaming.
     */
    @FieldAlias("sWo28Star")
    private String mFirstStar;
    @FieldAlias("sTitle")
    private String mMatchSimple;
    /**
     * Field names do not follow their keys in order: mMatchTitle reads "sPpResult" while
     * mMatchSimple reads "sTitle". Go by the alias, not the field name.
     */
    @FieldAlias("sPpResult")
    private String mMatchTitle;
    @FieldAlias("sPpStar")
    private String mRelatedStar;
    @FieldAlias("sTa28Star")
    private String mSecondStar;
    @FieldAlias("sTaIs")
    private String mTals;
    @FieldAlias("sWoIs")
    private String mWols;

    public MatchDetail() {
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getDetail() {
        return mDetail;
    }

    public String getFirstStar() {
        return mFirstStar;
    }

    public String getMatchSimple() {
        return mMatchSimple;
    }

    public String getMatchTitle() {
        return mMatchTitle;
    }

    public String getRelatedStar() {
        return mRelatedStar;
    }

    public String getSecondStar() {
        return mSecondStar;
    }

    public String getTals() {
        return mTals;
    }

    public String getWols() {
        return mWols;
    }
}
