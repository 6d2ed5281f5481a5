/*
 * Serializable note entry: a free-form tag object, note and text strings and a recent flag, all
 * set and read through plain accessors with no validation.
 */
package com.Fendavel.Entity;

import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

public class NoteItem implements Serializable
{
	/**
	 * Serializing the item fails unless tag is null or Serializable.
	 */
	private Object tag;
	private String note;
	private String text;
	private boolean recent;
	public NoteItem()
	{
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	public Object getTag() {
		return tag;
	}
	
	public void setTag(Object tag) {
		this.tag = tag;
	}
	public String getNote() {
		return note;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public boolean isRecent() {
		return recent;
	}

	public void setRecent(boolean flag) {
		recent = flag;
	}
	
}
