/*
 * Unchecked exception whose handleException prints its trace and shows a toast in the application
 * context using the int id from getToastTip. It then runs extendHandle, which is empty by default
 * and may be overridden by subclasses.
 */
package com.Fendavel.common;

import com.Fendavel.component.ComponentConfig;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

public abstract class ToastException extends RuntimeException {
	public ToastException() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public ToastException(final String detailMessage) {
		super(detailMessage);
	}

	protected void extendHandle() {

	}

	/**
	 * 提示的文字
	 */
	protected abstract int getToastTip();

	public void handleException() {
		printStackTrace();
		CommonUtils.showToastById(ComponentConfig.getAppContext(),
				getToastTip());
		extendHandle();
	}
}
