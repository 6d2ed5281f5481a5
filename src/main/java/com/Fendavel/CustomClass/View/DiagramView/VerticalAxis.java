/*
 * Vertical axis painter that exposes only the length it draws.
 */
package com.Fendavel.CustomClass.View.DiagramView;

/**
 * 垂直轴接口
 * <p>
 * 对于Y轴来说，对外仅提供length。
 */
public interface VerticalAxis extends Painter {
	float getLength();
}
