package com.Fendavel.Entity;

import java.io.Serializable;

/**
 * A weather alert of a city: the weather it warns of ("暴雨"), its grade ("02") and colour ("黄色"),
 * the text, and its icon (remote address, and the local copy once downloaded). No weather means no
 * alert.
 */
public class AlertInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String weather = "";
	public String grade = "";
	public String color = "";
	public String content = "";
	public String imgUrl = "";
	public String sLocalIconPath = "";

	public String getWeather() {
		return weather;
	}

	public String getGrade() {
		return grade;
	}

	public String getColor() {
		return color;
	}

	public String getContent() {
		return content;
	}

	public String getImgUrl() {
		return imgUrl;
	}
}
