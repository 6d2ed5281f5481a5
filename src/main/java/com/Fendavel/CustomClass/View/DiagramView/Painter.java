/*
 * Common drawing contract: axes, origin and chart each draw at x, y.
 */
package com.Fendavel.CustomClass.View.DiagramView;

import android.graphics.Canvas;
import android.support.annotation.NonNull;

public interface Painter {
	void draw(@NonNull Canvas canvas, float x, float y);
}
