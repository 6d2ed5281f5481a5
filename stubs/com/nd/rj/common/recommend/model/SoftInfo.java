/*
 * Stand-in for the rj common SDK's recommended-software entry (com.nd.rj.common.recommend.model.SoftInfo),
 * which can't be had: one entry of the list the recommend service answers (see AsyncImageLoader).
 */
package com.nd.rj.common.recommend.model;

import org.json.JSONObject;

import java.io.Serializable;

public class SoftInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int softId;
	private String softName = "";
	private String license = "";
	private String scompany = "";
	private String dsescribe = "";
	private float fRating;
	private String icoPath = "";
	private String typeName = "";
	private String downUrl = "";

	public SoftInfo() {
	}

	/** The entry of one object of the service's "softs" list. */
	public static SoftInfo fromJson(JSONObject json) {
		SoftInfo info = new SoftInfo();
		info.softId = json.optInt("softid");
		info.softName = json.optString("softname");
		info.license = json.optString("license");
		info.scompany = json.optString("company");
		info.dsescribe = json.optString("describe");
		info.fRating = (float) json.optDouble("rating", 0);
		info.icoPath = json.optString("icourl");
		info.typeName = json.optString("typename");
		info.downUrl = json.optString("downurl");
		return info;
	}

	public int getSoftId() {
		return softId;
	}

	public String getSoftName() {
		return softName;
	}

	public String getLicense() {
		return license;
	}

	public String getScompany() {
		return scompany;
	}

	public String getDsescribe() {
		return dsescribe;
	}

	public float getFRating() {
		return fRating;
	}

	public String getIcoPath() {
		return icoPath;
	}

	public String getTypeName() {
		return typeName;
	}

	/** Where the software is downloaded from. */
	public String getDownUrl() {
		return downUrl;
	}
}
