/*
 * ORM row in the notify table that stores one text value per record id, with an index on type. The
 * id defaults to the owner class's simple name and can be narrowed with a suffix. Non-string
 * values are stored as JSON.
 */
package com.Fendavel.modules.notify;

import com.Fendavel.core.json.JsonUtils;
import com.orm.frame.annotation.Column;
import com.orm.frame.annotation.Id;
import com.orm.frame.annotation.NoAutoIncrement;
import com.orm.frame.annotation.NotNull;
import com.orm.frame.annotation.Table;

@Table(name = "notify", execAfterTableCreated = "CREATE INDEX index_%s ON %s (type)")
public class NotifyRecord{
	@Column(column = "id")
	@Id
	@NoAutoIncrement
	@NotNull private String recordId = null;
	@Column(column = "data")
	public String value = null;
	@Column(column = "type")
	private String type;

	public NotifyRecord() {

	}

	/**
	 * Type and id both start as the class's simple name, for example "UpdateNotify".
	 */
	public NotifyRecord(Class clazz) {
		type = clazz.getSimpleName();
		recordId = type;
	}

	public String getValue() {
		return value;
	}

	/**
	 * A null argument leaves the previous value unchanged.
	 */
	public void setValue(Object value) {
		if (value != null) {
			if (value instanceof String) {
				this.value = value.toString();
			} else {
				this.value = JsonUtils.toJson(value);
			}
		}
	}

	/**
	 * Rebuilds the id from type, so a second call replaces the suffix rather than appending to it.
	 * For example, type BatchNotify and key 42 give BatchNotify_42.
	 */
	public void setKeySuffix(String key) {
		this.recordId = this.type + "_" + key;
	}

	public String getRecordId() {
		return recordId;
	}
}
