/*
 * Declares the account contract, bound to AccountModuleImpl through ModuleBinding. Callers read or
 * watch the current session, log in with a code, check login state and build a task that syncs
 * people info.
 */
package com.Fendavel.modules.account;

import android.support.annotation.Keep;

import com.Fendavel.account.UserSession;
import com.Fendavel.modules.Module;
import com.Fendavel.modules.ModuleBinding;
import com.Fendavel.task.TaskBuilder;

import rx.Observable;

@Keep
@ModuleBinding(implementation = AccountModuleImpl.class)
public interface AccountModule extends Module {
    /**
     * 当前登录用户
     */
    UserSession getCurrentLogin();

    /**
     * 监听登录用户更改
     */
    Observable<UserSession> getLoginObservable();

    /**
     * 登录_SMUC
     */
    Observable<UserSession> loginByCode(String code);

    /**
     * 是否已登录_SMUC
     */
    boolean isLogined();

    /**
     * 同步用户信息
     */
    TaskBuilder<Object> doSynchronize();
}
