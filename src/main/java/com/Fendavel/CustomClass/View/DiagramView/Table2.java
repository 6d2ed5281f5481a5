/*
 * Chart painter that exposes only its value range, minimum and maximum.
 */
package com.Fendavel.CustomClass.View.DiagramView;

/**
 * 图表接口
 * <p>
 * 对外仅提供minValue和maxValue.
 */
public interface Table2 extends Painter {
	float getMinValue();

	float getMaxValue();
}
