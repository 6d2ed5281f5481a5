/*
 * Horizontal axis painter that takes an item count and reports the spacing between items.
 */
package com.Fendavel.CustomClass.View.DiagramView;

/**
 * 水平轴接口
 */
public interface HorizontalAxis extends Painter {
	void setCount(int count);

	float getSpacing();
}
