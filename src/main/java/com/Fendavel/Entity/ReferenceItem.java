/*
 * Serializable reference entry pairing an original and a modern name with a description and word
 * class. It can also carry a URL whose kind is one of the EI_URL_* constants. Values come from the
 * constructors and can be replaced through setters.
 */
package com.Fendavel.Entity;

import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

public class ReferenceItem implements Serializable {
	public static final int EI_URL_NULL = 0;// 空url
	public static final int EI_URL_WEB = 1;// web url
	public static final int EI_URL_FILE = 2;// 相对路径url
	
	private String noun = null; 		// 词类 
	private String origName = null; 	// 原名 
	private String modernName = null;	// 现名 
	private String describe = null;     // 释意
	private String url = null;
	private int nUrlType = EI_URL_NULL;
	
	/**
	 * Takes modernName before origName, unlike the field order; url stays null and nUrlType stays
	 * EI_URL_NULL.
	 */
	public ReferenceItem(String modernName, String origName,
			String describe, String noun) {
		this.origName = origName;
		this.modernName = modernName;
		this.describe = describe;
		this.noun = noun;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * nUrlType is stored exactly as given; this constructor does not compare it with url.
	 */
	public ReferenceItem(String modernName, String origName,
			String describe, String noun, String url, int nUrlType) {
		this.origName = origName;
		this.modernName = modernName;
		this.describe = describe;
		this.noun = noun;
		this.url = url;
		this.nUrlType = nUrlType;
	}
	
	public String getDescribe() {
		return describe;
	}

	public String getModernName() {
		return modernName;
	}

	public String getNoun() {
		return noun;
	}

	public String getOrigName() {
		return origName;
	}
	
	public String getUrl() {
		return url;
	}

	public int getUrlType() {
		return nUrlType;
	}
	
	public void setDescribe(String describe) {
		this.describe = describe;
	}
	
	public void setModernName(String modernName) {
		this.modernName = modernName;
	}

	public void setNoun(String noun) {
		this.noun = noun;
	}

	public void setOrigName(String origName) {
		this.origName = origName;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	
	public void setUrlType(int nUrlType) {
		this.nUrlType = nUrlType;
	}
	
}
