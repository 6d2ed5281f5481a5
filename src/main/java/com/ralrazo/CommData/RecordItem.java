package com.ralrazo.CommData;

/**
 * A row of the older version's city setting list: the city's text and its place in the list.
 */
public class RecordItem {
	private String text = "";
	private int index;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}
