package com.Fendavel.CustomClass.dialog;

import android.app.Activity;
import android.view.View;

import com.Fendavel.CustomClass.Dialog.CustomDialog2;

/**
 * Shows the older version's menus.
 */
public class CustomDialogHelper {

	/** Shows the screen's menu dialog with one button per image; listener gets the tapped one. */
	public static CustomDialog2 showMenu(Activity activity, int[] pics, View.OnClickListener listener) {
		CustomDialog2 dialog = CustomDialog2.getInstance(activity);
		dialog.showItems(pics, listener);
		return dialog;
	}
}
