package com.Fendavel.Entity;

/**
 * One day of a yi/ji search as YujiSeachListAdapter shows it. suitable and avoid may hold HTML
 * markup; clash is plain text. A null field shows as empty.
 */
public class YujiInfo {
	public String time;		//日期
	public String fortune;	//运势
	public String suitable;	//宜
	public String avoid;	//忌
	public String clash;	//生肖冲
}
