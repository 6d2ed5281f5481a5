/*
 * ImageView that measures its height under the same constraint as its width. With an exact width
 * of 120px, both sides resolve to 120px.
 */
package com.nd.ytz.scenelib.customeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {
	public SquareImageView(Context context) {
		super(context);
	}

	public SquareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width spec is deliberately passed as the height spec too, which is what makes the
		// view square.
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}
	
}
