/*
 * Base for single, once-per-day notifications. handle runs a TaskBuilder task that asks the
 * subclass's isNeeded and then checks a per-key date record in NotifyDb. Only if both pass does
 * notifyUser build the title, text and intent through the subclass hooks and post a notification
 * with a custom RemoteViews layout. Several subclasses set fields in isNeeded that getKey,
 * getTitle and getText read later, so isNeeded must run first.
 */
package com.Fendavel.modules.notify.daily;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.Fendavel.UI.R;
import com.Fendavel.task.ErrorListener;
import com.Fendavel.task.ResultListener;
import com.Fendavel.task.TaskBuilder;
import com.Fendavel.task.Work;
import com.Fendavel.modules.notify.NotifyBroadcastReceiver;
import com.Fendavel.modules.notify.NotifyRecord;
import com.Fendavel.modules.notify.db.NotifyDb;
import com.Fendavel.modules.notify.filter.NotifyHandler;
import com.Fendavel.persistent.ModuleProvider;
import com.ralrazo.CommData.DateInfo;

/**
 *    只支持单一通知。
 *
 *    需要本地记录 通知是否已经通知
 *
 *    子类直接通过key去识别通知类别,因此子类创建记录时通过此key区分
 */
abstract class BaseNotify implements NotifyHandler {

	protected abstract String getKey();

	protected abstract int getNotifyId();

	@Override
	public void handle(final Context context) {
		new TaskBuilder<Boolean>().setWork(new Work<Boolean>() {

			@Override
			public Boolean call() {
				// Short-circuits, so the record is read and written only when isNeeded is true.
				// Because hasNotifiedToday also saves today's date, this check itself marks the
				// notification as sent before anything is posted.
				return isNeeded(context) && !hasNotifiedToday();
			}
		}).addSuccessListener(new ResultListener<Boolean>() {
			@Override
			public void onSuccess(Boolean result) {
				if (result) {
					notifyUser(context);
				}
			}
		}).addErrorListener(new ErrorListener() {
			@Override
			public void onError(Throwable e) {
				e.printStackTrace();
			}
		}).execute();
	}

	protected abstract boolean isNeeded(Context context);

	protected void notifyUser(Context context) {
		String title = getTitle(context);
		String text = getText(context);
		Intent intent = getIntent(context);
		postNotification(context, title, text, getNotifyId(), intent);

	}

	void postNotification(Context context,
						  String title,
						  String text,
						  int notifyId,
						  Intent intent) {

		//获取通知管理器
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// Without a notification service, nothing is posted, even though today's record is already
		// saved.
		if (manager == null) {
			return;
		}
		Log.d("BaseNotify", "showNotify: " + title + "," + text);


		// Request code 0 with FLAG_UPDATE_CURRENT means intents to the same activity share one
		// PendingIntent, so a later post's extras replace earlier ones.
		PendingIntent pi = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		// 创建Notification实例
		Notification notification = new Notification(R.drawable.notify_05, title,
				System.currentTimeMillis());
		notification.contentView = new RemoteViews(
				context.getPackageName(), R.layout.notification_push);
		// FLAG_AUTO_CANCEL removes the notification when the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL; // 点击后自动清除
		notification.contentIntent = pi;// 设置PendingIntent

		// 设置下拉列表里的图标
		notification.contentView.setImageViewResource(R.id.imgIcon, R.drawable.as_logo);
		// 设置下拉列表显示的标题
		notification.contentView.setTextViewText(R.id.tvTitle, title);
		notification.contentView.setTextViewText(R.id.tvText, text);
		// 显示通知
		manager.notify(notifyId, notification);
	}

	protected abstract String getTitle(Context context);

	protected abstract String getText(Context context);

	protected abstract Intent getIntent(Context context);


	/**
	 * The record id is the class name plus "_" plus getKey. The method returns true when the
	 * stored date equals today. Otherwise it stores today and returns false, so the first call of
	 * a day claims it and later calls that day are suppressed.
	 */
	private boolean hasNotifiedToday() {
		NotifyRecord record = new NotifyRecord(getClass());
		record.setKeySuffix(getKey());//此处的key使用了包含分隔符,为确保灵活性,设计为另一列作为key
		NotifyDb db = ModuleProvider.getDbModule().getExtendDb(NotifyDb.class);
		DateInfo oldDate = db.getNotifyBean(record, DateInfo.class);
		DateInfo todayDate = DateInfo.getToday();
		if (todayDate.equals(oldDate)) {
			Log.d("BaseNotify", getClass().getSimpleName() + " already notified");
			return true;
		} else {
			record.setValue(todayDate);
			db.saveOrUpdate(record);
		}
		return false;
	}

	/**
	 * @param title text的标题
	 * @return 返回最多一行的文字
	 */
	String truncate(String title) {
		if (!TextUtils.isEmpty(title)) {
			// Text longer than 30 characters is cut to its first 18 plus "...". For example, a
			// 40-character string becomes 21 characters.
			if (title.length() > 30) {
				title = title.substring(0, 18) + "...";
			}
		} else {
			// Empty or null input returns null.
			title = null;
		}
		return title;
	}

	@Override
	public boolean accepts(@NonNull String action) {
		// The default trigger is the date-change broadcast or the component-start broadcast.
		// Subclasses override this to listen for their own action.
		return Intent.ACTION_DATE_CHANGED.equals(action) || NotifyBroadcastReceiver.COMPONENT_START.equals(action);
	}

}
