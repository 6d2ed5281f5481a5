/*
 * Stand-in for the rj common SDK's suggestion entry (com.nd.rj.common.suggest.model.SuggestInfo), which
 * can't be had: one row of the feedback screen's list, a primary line (the suggestion) and a secondary
 * line (its answer), each with a tag (when it was written).
 */
package com.nd.rj.common.suggest.model;

public class SuggestInfo {

	private final String primaryName;
	private final String primaryTag;
	private final String secondaryName;
	private final String secondaryTag;

	public SuggestInfo(String primaryName, String primaryTag, String secondaryName, String secondaryTag) {
		this.primaryName = primaryName;
		this.primaryTag = primaryTag == null ? "" : primaryTag;
		this.secondaryName = secondaryName;
		this.secondaryTag = secondaryTag == null ? "" : secondaryTag;
	}

	public String getPrimaryName() {
		return primaryName;
	}

	public String getPrimaryTag() {
		return primaryTag;
	}

	public String getSecondaryName() {
		return secondaryName;
	}

	public String getSecondaryTag() {
		return secondaryTag;
	}
}
