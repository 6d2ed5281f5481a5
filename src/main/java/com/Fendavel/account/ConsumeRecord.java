/*
 * Serializable record of one consumption or payment entry, mapped to the consume_record table
 * through column annotations and tied to JSON keys through FieldAlias. Every field starts as an
 * empty string or zero. Reads go through getters, and money type is the only field with a setter.
 */
package com.Fendavel.account;

import com.Fendavel.tools.json.annotation.FieldAlias;
import com.nd.sdp.imapp.fix.Hack;
import com.orm.frame.annotation.Column;
import com.orm.frame.annotation.Id;
import com.orm.frame.annotation.NoAutoIncrement;
import com.orm.frame.annotation.Table;

import java.io.Serializable;

@Table(name = "consume_record")
public class ConsumeRecord implements Serializable {

	public ConsumeRecord() {
		// Boolean.FALSE unboxes to false, so the body never runs; the constructor only keeps a
		// reference to Hack.
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	

	@FieldAlias(value = "autocode")
	@Column(column = "autocode")
	private String mId = "";
	
	@FieldAlias(value = "subject")
	@Column(column = "subject")
	private String mSubject = "";

	/**
	 * Matches the column name given to mBusinessDate below.
	 */
	public static final String COLUMN_DATE = "date";
	@FieldAlias(value = "ddate")
	@Column(column = "date")
	private String mBusinessDate = "";

	
	/**
	 * The payment order number is the table's primary key, used as supplied rather than generated.
	 */
	@FieldAlias(value = "pay_order_no")
	@Column(column = "id")
	@Id
	@NoAutoIncrement()
	private String mBusinessId = "";
	
	@FieldAlias(value = "price")
	@Column(column = "price")
	private String mConsumePrice = "";
	
	@FieldAlias(value = "ruleid")
	@Column(column = "rule")
	private int mRuleId = 0;
	
	@FieldAlias(value = "custominfo")
	@Column(column = "custominfo")
	private String mCustomInfo = "";

	/**
	 * Matches the column name given to mMoneyType below.
	 */
	public static final String COLUMN_TYPE = "money_type";
	/**
	 * Unlike the other mapped fields it has no FieldAlias, and the shown code changes it only
	 * through setMoneyType.
	 */
	@Column(column = "money_type")
	private int mMoneyType = 0;

	@FieldAlias(value = "pay_type")
	@Column(column = "pay_type")
	private int mPayType = 0;

	@FieldAlias(value = "notify_time")
	@Column(column = "time")
	private String mBusinessTime = "";

	/**
	 * 版本号
	 */
	private static final long serialVersionUID = 2216274479L;

	public String getBusinessDate() {
		return mBusinessDate;
	}

	public String getBusinessId() {
		return mBusinessId;
	}

	public String getBusinessTime() {
		return mBusinessTime;
	}

	public String getConsumePrice() {
		return mConsumePrice;
	}

	public String getCustomInfo() {
		return mCustomInfo;
	}

	public int getMoneyType() {
		return mMoneyType;
	}

	public int getPayType() {
		return mPayType;
	}

	public int getRuleId() {
		return mRuleId;
	}

	public String getSubject() {
		return mSubject;
	}

	
	public void setMoneyType(int type) {
		mMoneyType = type;
	}
}
