package com.Fendavel.CustomClass.View.DiagramView;

/**
 * 原点接口
 */
public interface Origin extends Painter {
}
