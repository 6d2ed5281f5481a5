/*
 * Module contract bound to NotifyModuleImpl. It dispatches a broadcast action to notify handlers
 * and exposes network and date changes as Boolean observables.
 */
package com.Fendavel.modules.notify;

import android.content.Context;
import android.support.annotation.Keep;

import com.Fendavel.modules.Module;
import com.Fendavel.modules.ModuleBinding;

import rx.Observable;

@ModuleBinding(implementation = NotifyModuleImpl.class)
@Keep
public interface NotifyModule extends Module {
	void showNotify(Context context, String action);

	Observable<Boolean> getNetworkChangedObservable();

	Observable<Boolean> getDateChangedObservable();

}
