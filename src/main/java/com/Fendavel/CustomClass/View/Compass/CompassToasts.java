/*
 * Shows a long toast at the screen centre whose custom view is a TextView styled from resources,
 * with the image_cry drawable on its left sized to the large-space dimension. BaseCompassView
 * calls it when the device lists no orientation sensor.
 */
package com.Fendavel.CustomClass.View.Compass;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.Fendavel.UI.R;
import com.Fendavel.util.CommonUtils;

/**
 * 设备不支持方向传感器时的提示
 */
public class CompassToasts {
	public static void showToast(Context context) {
		final TextView toast = new TextView(context);
		toast.setText(R.string.toast_txt);
		toast.setBackgroundResource(R.drawable.title_luck);
		int textSize = CommonUtils.getDimensionOffset(context, R.dimen.astro_text_size);
		// The size is applied in raw pixels, so the value from getDimensionOffset is not scaled
		// again by the font scale.
		toast.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		Resources resources = context.getResources();
		int color = resources.getColor(R.color.gray_yellow);
		toast.setTextColor(color);
		toast.setGravity(Gravity.CENTER_VERTICAL);
		int smallSize = CommonUtils.getDimensionOffset(context, R.dimen.astro_little_space);
		toast.setCompoundDrawablePadding(smallSize);
		toast.setPadding(smallSize, smallSize, smallSize, smallSize);
		Drawable drawable = resources.getDrawable(R.drawable.image_cry);
		int largeSize = CommonUtils.getDimensionOffset(context, R.dimen.astro_large_space);
		// setCompoundDrawables uses the drawable's bounds as they are, so the bounds must be set
		// first or the icon is drawn at zero size.
		drawable.setBounds(0, 0, largeSize, largeSize);
		toast.setCompoundDrawables(drawable, null, null, null);
		Toast toast1 = new Toast(context);
		toast1.setDuration(Toast.LENGTH_LONG);
		toast1.setGravity(Gravity.CENTER, 0, 0);
		toast1.setView(toast);
		toast1.show();
	}
}
