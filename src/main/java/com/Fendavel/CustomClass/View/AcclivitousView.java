/*
 * Text view that draws its text tilted 11 degrees counterclockwise by rotating the canvas about
 * its top-left origin, then restoring it afterwards.
 */
package com.Fendavel.CustomClass.View;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class AcclivitousView extends TextView {
	
	
	
	public AcclivitousView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}

	
	public AcclivitousView(Context context) {
		super(context);
	}


	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		canvas.rotate(-11);
		super.onDraw(canvas);
		canvas.restore();
	}
	
}
