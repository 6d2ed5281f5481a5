/*
 * Models one titled almanac entry: title, content, a type from the TYPE_* constants and layout
 * hints. Static helpers turn a type and an oldUI flag into colour values from Resources. Each
 * helper loads a fallback colour first, and a switch on the type may then replace it. Any type
 * other than 1, 2 or 3 falls into the default case.
 */
package com.Fendavel.Entity;

import android.content.res.Resources;

import com.Fendavel.UI.R;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

public class AlmanacItem implements Serializable{
	private static final long serialVersionUID = 313500420061641188L; 
	private String mTitle; 
	private String mContent; 
	/**
	 * The setter accepts any int; the colour helpers treat anything but TYPE_YI, TYPE_JI or
	 * TYPE_CHONG like TYPE_DEFAULT.
	 */
	private int mHuangLiType = TYPE_DEFAULT;
	private int mItemMaxLine = 0;
	private int mItemSpacing = 0;
	/**
	 * Starts at -1 while mItemMaxLine and mItemSpacing start at 0; setters store any value without
	 * range checks.
	 */
	private int mTitleWidth = -1;
	/**
	 * Serializing an instance requires this to be null or Serializable, otherwise
	 * ObjectOutputStream throws NotSerializableException.
	 */
	private Object mExtObject = null; // 扩展数据
	
	public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_YI = 1;
    public static final int TYPE_JI = 2;
    public static final int TYPE_CHONG = 3;
	
	public AlmanacItem() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	/**
	 * Returns a colour int from Resources.getColor, not a resource id, despite the local name.
	 * Only the default case depends on oldUI: oldUI == 1 gives hl_title_bg_default_old and any
	 * other value keeps gray. For TYPE_YI, TYPE_JI and TYPE_CHONG both branches load the same
	 * colour.
	 */
	public static int getTitleBackGroundColorByType(Resources res, int HuangliType, int oldUI) {
		int bgColorId = res.getColor(R.color.gray);
		switch(HuangliType) {
			case TYPE_YI:
				if(oldUI == 1) {
					bgColorId = res.getColor(R.color.hl_yi_color);
				}
				else {
					bgColorId = res.getColor(R.color.hl_yi_color);
				}
				break;
				
			case TYPE_JI:
				if(oldUI == 1) {
					bgColorId = res.getColor(R.color.hl_ji_color);
				}
				else {
					bgColorId = res.getColor(R.color.hl_ji_color);
				}
				break;
			
			case TYPE_CHONG:
				if(oldUI == 1) {
					bgColorId = res.getColor(R.color.hl_chong_color);
				}
				else {
					bgColorId = res.getColor(R.color.hl_chong_color);
				}
				break;
				
			case TYPE_DEFAULT:
			default:
				if(oldUI == 1) {
					bgColorId = res.getColor(R.color.hl_title_bg_default_old);
				}
				break;
		}
		return bgColorId;
	}
	
	/**
	 * Title text colour. oldUI does not change the three typed cases; for example TYPE_CHONG gives
	 * astro_text either way. For other types, oldUI == 1 gives astro_text and any other oldUI
	 * keeps hl_other_text_color.
	 */
	public static int getTitleColorByType(Resources res, int HuangliType, int oldUI) {
		int color = res.getColor(R.color.hl_other_text_color);
		switch(HuangliType) {
			case TYPE_YI:
				if(oldUI == 1) {
					color = res.getColor(R.color.t_v2_almanac_yi);
				}
				else {
					color = res.getColor(R.color.t_v2_almanac_yi);
				}
				break;
				
			case TYPE_JI:
				if(oldUI == 1) {
					color = res.getColor(R.color.t_v2_almanac_ji);
				}
				else {
					color = res.getColor(R.color.t_v2_almanac_ji);
				}
				break;
			
			case TYPE_CHONG:
				if(oldUI == 1) {
					color = res.getColor(R.color.astro_text);
				}
				else {
					color = res.getColor(R.color.astro_text);
				}
				break;
				
			case TYPE_DEFAULT:
			default:
				if(oldUI == 1) {
					color = res.getColor(R.color.astro_text);
				}
				break;
		}
		return color;
	}
	
	/**
	 * In every typed case oldUI selects between the *_old resource and the current one. For
	 * example (TYPE_JI, 1) yields hl_ji_color_old and (TYPE_JI, 0) yields hl_ji_color. An unknown
	 * type such as 7 with oldUI 0 keeps hl_exp_content_main.
	 */
	public static int getContentColorByType(Resources res, int HuangliType, int oldUI) {
		int color = res.getColor(R.color.hl_exp_content_main);
		switch(HuangliType) {
			case TYPE_YI:
				if(oldUI == 1) {
					color = res.getColor(R.color.hl_yi_color_old);
				}
				else {
					color = res.getColor(R.color.hl_yi_color);
				}
				break;
				
			case TYPE_JI:
				if(oldUI == 1) {
					color = res.getColor(R.color.hl_ji_color_old);
				}
				else {
					color = res.getColor(R.color.hl_ji_color);
				}
				break;
			
			case TYPE_CHONG:
				if(oldUI == 1) {
					color = res.getColor(R.color.hl_chong_color_old);
				}
				else {
					color = res.getColor(R.color.hl_chong_color);
				}
				break;
				
			case TYPE_DEFAULT:
			default:
				if(oldUI == 1) {
					color = res.getColor(R.color.hl_exp_content_old);
				}
				break;
		}
		return color;
	}
	
	public String getContent() {
		return mContent;
	}
	
	public Object getExtObject() {
		return mExtObject;
	}
	
	public int getHuangliType() {
		return mHuangLiType;
	}
	
	public int getItemMaxLine() {
		return mItemMaxLine;
	}
	
	public int getItemSpacing() {
		return mItemSpacing;
	}
	
	public String getTitle() {
		return mTitle;
	}
	
	public int getTitleWidth() {
		return mTitleWidth;
	}
	
	public void setContent(String content) {
		this.mContent = content;
	}
	
	public void setExtObject(Object extObject) {
		this.mExtObject = extObject;
	}
	
	public void setHuangliType(int huangliType) {
		this.mHuangLiType = huangliType;
	}
	
	public void setItemMaxLine(int itemMaxLine) {
		this.mItemMaxLine = itemMaxLine;
	}
	
	public void setItemSpacing(int itemSpacing) {
		this.mItemSpacing = itemSpacing;
	}
	
	public void setTitle(String title) {
		this.mTitle = title;
	}
	
	public void setTitleWidth(int titleWidth) {
		this.mTitleWidth = titleWidth;
	}
	

}
