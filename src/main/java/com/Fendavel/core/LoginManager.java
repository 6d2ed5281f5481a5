package com.Fendavel.core;

import android.app.Activity;
import android.widget.Toast;

import com.Fendavel.Entity.UserInfo;
import com.Fendavel.UI.R;
import com.Fendavel.UI.login.LoginUC;
import com.Fendavel.account.TouristSession;
import com.Fendavel.account.UserSession;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.account.AccountModule;
import com.Fendavel.modules.account.AccountModuleImpl;
import com.Fendavel.task.ErrorListener;
import com.Fendavel.task.ResultListener;
import com.ralrazo.CommData.Account;
import com.ralrazo.CommData.DateInfo;

/**
 * The older screens' sign-in state, over the live account module: the session it keeps, a token
 * sign-in on start, the sign-in page for registering, and a sync of the user's data.
 */
public class LoginManager {
	private final UserList userList;
	private boolean loginFinished;
	private LoginFinishListener listener;

	public LoginManager(UserList userList) {
		this.userList = userList;
	}

	private AccountModule account() {
		return ModuleProvider.getAccountModule();
	}

	private UserSession session() {
		return account().getCurrentLogin();
	}

	public boolean isLoggedIn() {
		return account().isLogined();
	}

	/** Nobody signed in, or only the tourist session. */
	public boolean isAnonymous() {
		UserSession s = session();
		return !isLoggedIn() || s instanceof TouristSession
				|| TouristSession.TOURIST_OPEN_ID.equals(s.getOpenId());
	}

	/** A signed-in user whose session was stored by an earlier run. */
	public boolean isUserSaved() {
		return isLoggedIn() && !isAnonymous();
	}

	public boolean isLoginFinished() {
		return loginFinished;
	}

	public void setOnLoginFinishListener(LoginFinishListener l) {
		listener = l;
		if (loginFinished && l != null) {
			l.onLoginFinish();
		}
	}

	private void finishLogin() {
		loginFinished = true;
		userList.prepareUpdate();
		if (listener != null) {
			listener.onLoginFinish();
		}
	}

	/**
	 * Renews the stored session by its token in the background. The stored session stays valid
	 * meanwhile, so the sign-in counts as done at once; a user never signed in is done too.
	 */
	public void login() {
		if (isLoggedIn() && account() instanceof AccountModuleImpl) {
			((AccountModuleImpl) account()).loginByToken();
		}
		finishLogin();
	}

	/** Without network the stored session is used as it is. */
	public void loginOffline() {
		finishLogin();
	}

	/** Opens the sign-in page, where an account is made or entered. */
	public void promptRegister(Activity activity) {
		LoginUC.startLogin(activity);
	}

	/** Syncs the signed-in user's people with the server and reloads the list. */
	public void refreshUserInfo(final Activity activity) {
		account().doSynchronize().addSuccessListener(new ResultListener<Object>() {
			@Override
			public void onSuccess(Object result) {
				userList.refresh();
				Toast.makeText(activity, R.string.synchronize_success, Toast.LENGTH_SHORT).show();
			}
		}).addErrorListener(new ErrorListener() {
			@Override
			public void onError(Throwable throwable) {
				Toast.makeText(activity, throwable.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}).execute();
	}

	/** The current person, or null when the list has none; reload reads the store again. */
	public UserInfo getCurrentUser(boolean reload) {
		if (reload) {
			userList.reload();
		}
		return userList.getCurrentUser();
	}

	/** The date of the session: the server's clock of the sign-in, or the phone's when local. */
	public DateInfo getLoginInfo(boolean local) {
		return local ? new DateInfo(System.currentTimeMillis()) : DateInfo.getToday();
	}

	public Account getAccount() {
		Account a = new Account();
		UserSession s = session();
		a.account = s.getUserName() == null ? "" : s.getUserName();
		a.uapUid = getUid();
		return a;
	}

	public String getSid() {
		String sid = session().getSid();
		return sid == null ? "" : sid;
	}

	public long getUid() {
		try {
			return Long.parseLong(session().getUid());
		} catch (RuntimeException e) {
			return 0L;
		}
	}
}
