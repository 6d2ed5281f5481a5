/*
 * isUnLock() reports the success flag inherited from BaseResult; the class adds no state of its
 * own.
 */
package com.Fendavel.Entity;

import com.Fendavel.modules.data.localRequest.BaseResult;
import com.nd.sdp.imapp.fix.Hack;

public class UnlockResult extends BaseResult {
	
	public UnlockResult() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	public boolean isUnLock(){
		return this.isSuccess();	
	}
	
	
}
