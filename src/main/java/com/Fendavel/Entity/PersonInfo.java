package com.Fendavel.Entity;

import java.io.Serializable;

/**
 * The older version's person: a copy of one row of the live people store ({@link PeopleInfo}),
 * with the list index the old screens keep in iPeopleId (-1 is the demo person).
 */
public class PersonInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public int iPeopleId;
	public String sGuid;
	public String sPersonName;
	public String sPersonTitle;
	public String sSex;
	public boolean bIsHost;
	public int iYear;
	public int iMonth;
	public int iDay;
	public int iHour;
	public int iMinute;
	public int iLlYear;
	public int iLlMonth;
	public int iLlDay;
	public boolean bLeap;
	public String sLlHour;
	public long lUid;

	public PersonInfo() {
	}

	/** Copies the person of the live store; index is its place in the list, -1 for the demo. */
	public void fill(PeopleInfo p, int index) {
		iPeopleId = p.isDemo() ? -1 : index;
		sGuid = p.sGuid;
		sPersonName = p.sPersonName;
		sPersonTitle = p.sPersonTitle;
		sSex = p.sSex;
		bIsHost = p.bIsHost;
		iYear = p.iYear;
		iMonth = p.iMonth;
		iDay = p.iDay;
		iHour = p.iHour;
		iMinute = p.iMinute;
		iLlYear = p.iLlYear;
		iLlMonth = p.iLlMonth;
		iLlDay = p.iLlDay;
		bLeap = p.bLeap;
		sLlHour = p.sLlHour;
	}

	/** Writes this person's fields into a row of the live store. */
	public PeopleInfo copyTo(PeopleInfo p) {
		if (sGuid != null) {
			p.sGuid = sGuid;
		}
		p.sPersonName = sPersonName;
		p.sPersonTitle = sPersonTitle;
		p.sSex = sSex;
		p.bIsHost = bIsHost;
		p.iYear = iYear;
		p.iMonth = iMonth;
		p.iDay = iDay;
		p.iHour = iHour;
		p.iMinute = iMinute;
		p.iLlYear = iLlYear;
		p.iLlMonth = iLlMonth;
		p.iLlDay = iLlDay;
		p.bLeap = bLeap;
		p.sLlHour = sLlHour;
		return p;
	}
}
