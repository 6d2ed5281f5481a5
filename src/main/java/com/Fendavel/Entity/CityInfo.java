package com.Fendavel.Entity;

/**
 * A city of the older version's weather list: its name and code, whether it is the located
 * (GPS) city or was asked for recently (nFlag 1), its place in the list, and the list's edit
 * state (delete mode, locating on).
 */
public class CityInfo {
	private String strText = "";
	private String strCode = "";
	private int nFlag;
	private int nSort;
	private boolean nDragOrDelete;
	private boolean nOpenGps;

	public CityInfo() {
	}

	public CityInfo(String text, String code, int flag) {
		strText = text;
		strCode = code;
		nFlag = flag;
	}

	public String getStrText() {
		return strText;
	}

	public String getStrCode() {
		return strCode;
	}

	public int getnFlag() {
		return nFlag;
	}

	public int getnSort() {
		return nSort;
	}

	public void setnSort(int nSort) {
		this.nSort = nSort;
	}

	public boolean isnDragOrDelete() {
		return nDragOrDelete;
	}

	public void setnDragOrDelete(boolean nDragOrDelete) {
		this.nDragOrDelete = nDragOrDelete;
	}

	public boolean isnOpenGps() {
		return nOpenGps;
	}

	public void setnOpenGps(boolean nOpenGps) {
		this.nOpenGps = nOpenGps;
	}
}
