package com.Fendavel.CustomClass.Adapter;

/**
 * A cell of a function grid: its picture and name images, and its "new" and chosen marks.
 */
public class FunctionItem {
	public int picId;
	public int textId;
	public boolean isNew;
	public boolean isSelected;

	public FunctionItem(FunctionAdapter adapter) {
	}
}
