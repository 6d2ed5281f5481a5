/*
 * Maps a pair of person ids to a drawable resource id.
 */
package com.Fendavel.constant.relationship;

public interface DrawableResolver {

	/**
	 * 获取关系的drawable
	 */
	int getDrawable(String boyId, String girlId);
}
