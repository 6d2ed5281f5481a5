/*
 * Base for the app's custom dialogs: the constructor builds an AlertDialog, clears its window
 * background and installs the subclass's createView content with zero padding. createView runs
 * inside this constructor, before subclass constructors and field initializers. Subclasses
 * therefore assign their view fields there, and those fields must not have initializers that would
 * overwrite the assignments.
 */
package com.Fendavel.CustomClass.Dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public abstract class BaseDialog {

	protected AlertDialog dialog;
	protected AlertDialog.Builder builder;

	protected abstract View createView(Context context);

	public BaseDialog(Context context) {
		
		builder = new AlertDialog.Builder(context);
		dialog = this.builder.create();
		// A transparent window background leaves the inflated view as the only thing drawn.
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.setCancelable(true);
		dialog.setView(createView(context), 0, 0, 0, 0);
		dialog.setCanceledOnTouchOutside(false);
	}

	public void show() {
		
		if (dialog != null) {
			dialog.show();
		}
	}

	public void setCancelable(boolean cancelable) {
		
		dialog.setCancelable(cancelable);
	}

	public void dismiss() {
		
		if (dialog != null) {
			dialog.dismiss();
		}
	}
	
	public boolean isShowing() {
		return dialog == null ? false : dialog.isShowing();
	}
}
