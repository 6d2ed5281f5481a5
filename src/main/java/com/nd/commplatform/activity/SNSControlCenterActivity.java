/*
 * Hosts a stack of PageView screens inside a single activity instance, showing only the top page
 * in contentLayout. openPage creates or reuses a page by numeric id, pushes it, updates it for the
 * current login state and shows it; goBack pops pages and shows the one revealed; close destroys
 * every page and finishes the activity. ControlCenterHolder.activity is the shared handle to the
 * live instance: onCreate sets it, close clears it, and a second instance finishes itself. Flag
 * bit 1 on a page forces a fresh instance on reopen, and flag bit 2 forces a rebuild when the page
 * is revealed again. The id of the bottom (root) page decides which exit notification fires.
 */
package com.nd.commplatform.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.Toast;

import com.nd.commplatform.ActivityInfo;
import com.nd.commplatform.CallbackManager;
import com.nd.commplatform.Notifier;
import com.nd.commplatform.PlatformNavigator;
import com.nd.commplatform.core.UserSession;
import com.nd.commplatform.core.base.session.SessionHolder;
import com.nd.commplatform.holder.ControlCenterHolder;
import com.nd.commplatform.order.OrderManager;
import com.nd.commplatform.pay.view.BalanceNoEnoughPage;
import com.nd.commplatform.pay.view.ExchangePage;
import com.nd.commplatform.pay.view.RechargeResultPage;
import com.nd.commplatform.res.IdRes;
import com.nd.commplatform.res.LayoutRes;
import com.nd.commplatform.res.StringRes;
import com.nd.commplatform.view.AccountPage;
import com.nd.commplatform.view.BalancePage;
import com.nd.commplatform.view.BindEmailPage;
import com.nd.commplatform.view.BindPhonePage;
import com.nd.commplatform.view.ChangeAccountPage;
import com.nd.commplatform.view.FindPasswordPage;
import com.nd.commplatform.view.GiftPage;
import com.nd.commplatform.view.LoginPage;
import com.nd.commplatform.view.ModifyPasswordPage;
import com.nd.commplatform.view.OrderListPage;
import com.nd.commplatform.view.PageView;
import com.nd.commplatform.view.PayPage;
import com.nd.commplatform.view.PreAccountPage;
import com.nd.commplatform.view.ProfilePage;
import com.nd.commplatform.view.RechargePage;
import com.nd.commplatform.view.RegisterPage;
import com.nd.commplatform.view.SecurityPage;
import com.nd.commplatform.view.ServiceListPage;
import com.nd.commplatform.view.ServicePage;
import com.nd.commplatform.view.UserInfoPage;
import com.nd.commplatform.view.gift.GiftDetailPage;

import java.util.Stack;

public class SNSControlCenterActivity extends SNSBaseActivity {

	/**
	 * The bottom element is the root page, read by close, and the top element is the page on
	 * screen; it is a raw Stack, so every element must be cast to PageView.
	 */
	private Stack pageStack = new Stack();
	LinearLayout contentLayout;
	
	private void showPageView(final PageView page) {
		// The view swap is queued on the layout's UI thread rather than run immediately, so it
		// happens after the calling method returns.
		contentLayout.post(new Runnable() {
			public void run() {
				// 先清空所有的子对象
				
				contentLayout.removeAllViews();
				
				// A view can have only one parent, so a page still attached elsewhere must be
				// detached before addView.
				if (page.getParent() != null) {
					((ViewGroup) page.getParent()).removeView(page);
				}
				// 再添加进去
				contentLayout.addView(page, new LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
				page.requestFocus();
			}
		});
	}

	/**
	 * Scans from the bottom of the stack, so when two pages share an id the lower one is returned;
	 * returns null when no page has that id.
	 */
	private PageView findPageById(int pageId) {
		int count = pageStack.size();
		for (int i = 0; i < count; ++i) {
			PageView page = (PageView) pageStack.elementAt(i);
			if (page.getId() == pageId) {
				return page;
			}
		}
		return null;
	}

	private PageView refreshPage(PageView page) {
		boolean loggedIn = UserSession.isLoggedIn(); // 刷新最新状态 
		PageView newPage;
		// A page built while logged out (loggedIn false) that is shown after login is rebuilt;
		// rebuild may return a new object, which takes the old page's slot so the stack order is
		// kept.
		if (page.loggedIn != loggedIn) { // 需要切换UI
			newPage = page.rebuild();
			if (newPage != page) { // 需要替换stack中的指针
				int pos = pageStack.indexOf(page);
				if (-1 != pos) {
					pageStack.remove(pos);
					pageStack.add(pos, newPage);
				}
			}
		} else {
			newPage = page;
		}
		// The id and login state are copied onto whatever page is returned, so later lookups and
		// the next comparison still work.
		newPage.setId(page.getId());
		newPage.loggedIn = loggedIn;
		return newPage;

	}
	
	private boolean removePageById(int pageId) {
		PageView page = findPageById(pageId);
		// Removes the first page with the id; when no page has it, remove(null) finds nothing and
		// returns false.
		return pageStack.remove(page);
	}

	/**
	 * Ids with no case, such as 10, give null, and openPage then pushes and shows nothing.
	 */
	private PageView createPage(int pageId) {
		PageView page = null;
		switch (pageId) {
		case 1: // 注册
			page = new RegisterPage(context);
			break;
		case 2: // 登录
			page = new LoginPage(context);
			break;
		case 3: // 修改密码
			page = new ModifyPasswordPage(context);
			break;
		case 4: // 找回密码
			page = new FindPasswordPage(context);
			break;
		case 5: // 绑定邮箱
			page = new BindEmailPage(context);
			break;
		case 6: // 支付
			page = new PayPage(context);
			break;
		case 7: // 充值
			page = new RechargePage(context);
			break;
		case 8: // 余额
			page = new BalancePage(context);
			break;
		case 9: // 客服中心
			page = new ServicePage(context);
			break;
		case 14: // 切换账号
			page = new ChangeAccountPage(context);
			break;
		case 15: { 	// Intent参数可取消创建此页
			// The boolean extra defaults to true and is removed after it is read, so only the
			// first creation of page 15 can be cancelled by it.
			String extra = PreAccountPage.class.getName() + "_getPreAccount";
			boolean getPreAccount;
			getPreAccount = ((SNSControlCenterActivity)this).getIntent().getBooleanExtra(extra, true);
			((SNSControlCenterActivity)this).getIntent().removeExtra(extra);
			if (getPreAccount) {
				page = new PreAccountPage(context);
			}
		}
			break;
		case 16: // 头像和个人信息
			page = new ProfilePage(context);
			break;
		case 17:
			page = new OrderListPage(context);
			break;
		case 18:
			page = new AccountPage(context);
			break;
		case 20:
			page = new SecurityPage(context);
			break;
		case 21:
			page = new UserInfoPage(context);
			break;
		case 22:
			page = new BindPhonePage(context);
			break;
		case 23:
			page = new GiftPage(context);
			break;
		case 28:
			page = new RechargeResultPage(context);
			break;
		case 31:
			page = new ExchangePage(context);
			break;
		case 32:
			page = new BalanceNoEnoughPage(context);
			break;
		case 44:
			page = new GiftDetailPage(context);
			break;
		case 51:
			page = new ServiceListPage(context);
			break;
		default:
			break;
		}
		if (null != page) {
			page.setId(pageId);
		}
		return page;
	}

	@Override
	public final void goBack() {
		hideKeyboard();

		boolean needClose = true;
		// peek throws EmptyStackException on an empty stack, so goBack needs at least one page.
		int id = ((PageView) pageStack.peek()).getId();
		// When leaving the order list (17), the whole center closes if a balance page (8) is
		// anywhere in the stack; otherwise pages are popped until a gift detail page (44) is on
		// top and is shown again, and if none exists the empty stack leads to close.
		if (id == 17) { // 订单界面返回
			Stack s = pageStack;
			if (findPageById(8) != null) { // 发现有余额页面
				close();
				needClose = false;
			} else {
				while (!s.isEmpty()) {
					id = ((PageView) s.peek()).getId();
					if (id == 44) {
						PageView page = (PageView) s.peek();
						int flag = page.getFlags();
						// Removing and pushing again keeps the rebuilt page on top, because the
						// old one was already the top element.
						if ((flag & 2) != 0) { 
							// 回收后重建页面
							int pageId = page.getId();
							removePageById(pageId);
							page = createPage(pageId);
							pageStack.push(page);
						}
						page = refreshPage(page);
						showPageView(page);
						// Here the second argument is -1; openPage passes the opening page's id
						// instead.
						page.onShow(false, -1);
						break;
					}
					PageView top = (PageView) s.pop();
					top.destroy(); 
				}
				needClose = s.isEmpty();
			}
		}
		if (needClose) {
			Stack s = pageStack;
			if (s.isEmpty()) {
				close();
			} else {
				PageView page = (PageView) s.peek();
				// The popped page's id is passed to the revealed page; popping page 7 above page 8
				// calls page 8's onShow(false, 7).
				int pageId = page.getId();
				page = (PageView) s.pop();
				page.destroy();
				
				if (s == null || s.isEmpty()) {
					close();
				} else {
					page = (PageView) s.peek();
					if ((page.getFlags() & 2) != 0) {
						// 回收后重建页面
						int reloadPageId = page.getId();
						removePageById(reloadPageId);
						page = createPage(reloadPageId);
						pageStack.push(page);
					}
					page = refreshPage(page);
					showPageView(page);
					page.onShow(false, pageId);
				}
			}
		}
	}

	@Override
	public final void resetToPage(int pageId) {
		Stack s = pageStack;
		while (!s.isEmpty()) {
			((PageView) s.pop()).destroy();
		}
		// With the stack empty, the new page becomes the root, and -1 marks that no page opened
		// it.
		openPage(-1, pageId); // 打开新的窗口
	}

	// 打开指定id界面
	@Override
	public final void openPage(int fromId, int pageId) {
		hideKeyboard();

		PageView page = findPageById(pageId);
		if (page == null) { // 创建页面
			page = createPage(pageId);
		} else {
			// With flag bit 1, a fresh instance is pushed and the old one stays where it was;
			// otherwise the existing instance is moved to the top.
			if ((page.getFlags() & 1) != 0) {
				page = createPage(pageId);
			} else {
				removePageById(page.getId());
			}
		}
		if (page != null) {
			if (!pageStack.isEmpty()) {
				((PageView) pageStack.peek()).onLeave();
			}
			// The page is pushed before refreshPage, so that a rebuilt instance can replace it by
			// its stack index.
			pageStack.push(page);
			page = refreshPage(page);
			showPageView(page);
			page.onShow(true, fromId);
		}
		
		// The bind-email page (5) is notified unless it was opened from page 20 or 21.
		if (pageId == 5 && fromId != 20 && fromId != 21) {
			if (fromId == 9) {
				((PageView) pageStack.peek()).notifyOpened();
			} else {
				((PageView) pageStack.peek()).notifyOpened();
			}
		}
	}

	@Override
	public final void close() {
		// When no instance is registered, this activity only finishes, without destroying pages or
		// sending notifications.
		if (ControlCenterHolder.activity != null) {
			int root = -1;
			if (!pageStack.isEmpty()) {
				// The root id is read before the stack is emptied, because it decides the
				// notification sent below.
				root = ((PageView) pageStack.firstElement()).getId();
			}
			hideKeyboard();

			Stack s = pageStack;
			while (!s.isEmpty()) {
				((PageView) s.pop()).destroy();
			}
			if (contentLayout != null) {
				contentLayout.removeAllViews();
				contentLayout = null;
			}
			ControlCenterHolder.activity.finish();
			ControlCenterHolder.activity = null;
			System.gc();
			// Root 1 or 9 clears the order whose serial came in the "nd_cooOrderSerial" extra and
			// then notifies exit; root 8 notifies exit unless the pay-after-recharge extra is
			// true; any other root sends nothing.
			if (root != 1 && root != 9) {
				if (root == 8) {
					boolean payAfterRecharge = false;
					try {
						payAfterRecharge = ((SNSControlCenterActivity)this).getIntent().
								getBooleanExtra("SNSBalanceNoEnoughView_payAfterRecharge", false);
						((SNSControlCenterActivity)this).getIntent().removeExtra("SNSBalanceNoEnoughView_payAfterRecharge");
					} catch (Exception e) {}
					if (!payAfterRecharge) {
						PlatformNavigator.notifyExit();
					}
				}
			} else {
				String cooOrderSerial = null;
				try {
					cooOrderSerial = ((SNSControlCenterActivity)this).getIntent().
											getStringExtra("nd_cooOrderSerial");
					((SNSControlCenterActivity)this).getIntent().
					removeExtra("nd_cooOrderSerial");
				}catch (Exception e) {}
				OrderManager.getInstance();
				OrderManager.clearOrder(cooOrderSerial);
				
                PlatformNavigator.notifyExit();
			}
			if (SessionHolder.notifier != null) {
				Notifier notifier = SessionHolder.notifier;
			}
		} else {
			finish();
		}
	}

	// 隐藏软键盘
	public final void hideKeyboard() {
		// The first child of contentLayout supplies the window token; nothing is hidden when the
		// layout is null after close or when it is empty.
		InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
		if (null != contentLayout && contentLayout.getChildCount() > 0) {
			imm.hideSoftInputFromWindow(contentLayout.getChildAt(0).getWindowToken(), 0);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A layout id of 0 counts as missing; the activity then only dispatches an ActivityInfo
		// and shows a toast, leaving contentLayout null and the holder unset.
		if (LayoutRes.controlCenterLayout != 0) {
			setContentView(LayoutRes.controlCenterLayout);
			
			// 已有实例时关闭自身
			if (ControlCenterHolder.activity != null) {
				// setContentView has already run, but this duplicate instance never registers
				// itself.
				finish();
				return;
			}
			ControlCenterHolder.activity = this;
			context = this;
			contentLayout = (LinearLayout) findViewById(IdRes.contentLayout);
			pageStack = new Stack();

		} else {
			// 布局资源缺失时通知并提示
			ActivityInfo actInfo = new ActivityInfo();
			actInfo.activity = this;
			CallbackManager.getInstance().dispatch(actInfo);
			Toast.makeText(this, StringRes.layoutNotFound,Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The top page gets the key first and can consume it.
		if (!pageStack.isEmpty()) {
			PageView page = (PageView) pageStack.peek();
			if (page.onKeyDown(keyCode, event)) {
				return true;
			}
		}
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			try {
				// Before going back, the top page id decides the notification: 14 reports error
				// -12, 1 or 9 clears the order and notifies exit, and 8 notifies exit unless the
				// pay-after-recharge extra is set.
				if (((PageView) pageStack.peek()).getId() == 14) {
					PlatformNavigator.notifyError(-12);
				} else if (((PageView)pageStack.peek()).getId() == 1 || ((PageView)pageStack.peek()).getId() == 9) {
					String cooOrderSerial = null;
					try {
						cooOrderSerial = ((SNSControlCenterActivity)this).getIntent().
												getStringExtra("nd_cooOrderSerial");
						((SNSControlCenterActivity)this).getIntent().
						removeExtra("nd_cooOrderSerial");
					}catch (Exception e) {}
					OrderManager.getInstance();
					OrderManager.clearOrder(cooOrderSerial);
					
	                PlatformNavigator.notifyExit();
				} else if (((PageView)pageStack.peek()).getId() == 8) {
					boolean payAfterRecharge = false;
					try {
						payAfterRecharge = ControlCenterHolder.activity.getIntent().
								getBooleanExtra("SNSBalanceNoEnoughView_payAfterRecharge", false);
						ControlCenterHolder.activity.getIntent().removeExtra("SNSBalanceNoEnoughView_payAfterRecharge");
					} catch (Exception e) {}
					if(!payAfterRecharge){
					 PlatformNavigator.notifyExit();
				 }
				}
				// goBack runs on the registered instance; an empty stack or a null holder throws,
				// and the catch below falls back to default key handling.
				ControlCenterHolder.activity.goBack();
			} catch (Exception e) {
				e.printStackTrace();
				return super.onKeyDown(keyCode, event);
			}
			return false;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// 没有待处理的订单时关闭界面
		OrderManager.getInstance();
		// After a restore, the center closes unless OrderManager still holds a pending order.
		if (OrderManager.getPendingOrder() == null) {
			close();
		}
	}
}
