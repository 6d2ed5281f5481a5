package com.Fendavel.Notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.Fendavel.UI.R;
import com.Fendavel.UI.UIWelcome;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.util.StringUtils2;

/**
 * Posts one of the older version's notices: 1 the app unused for a month, 2 a new version, 3 the
 * host's luck, 4 the host's lunar birthday, 5 the current person's lunar birthday, 6 a notice
 * from the server. A tap opens the app.
 */
class NotifySender {
	private static final int BASE_ID = 100100;
	private final Context context;

	NotifySender(Context context) {
		this.context = context;
	}

	/** content is the notice text (types 3 and 6), name the host (or the notice's title / code). */
	void send(int type, String content, String name, String date, String degree) {
		String title;
		String text;
		int id = BASE_ID + type;
		switch (type) {
		case 1:
			title = context.getString(R.string.notify_title);
			text = context.getString(R.string.notify_unused);
			break;
		case 2:
			title = context.getString(R.string.notify_title);
			text = context.getString(R.string.update_notify, content);
			break;
		case 3:
			title = context.getString(R.string.notify_yunshi);
			text = content;
			break;
		case 4:
			title = context.getString(R.string.notify_birthday);
			text = context.getString(R.string.notify_birthday_lunar, name);
			break;
		case 5:
			title = context.getString(R.string.notify_birthday);
			text = context.getString(R.string.notify_birthday_lunar,
					ModuleProvider.getPeopleInfoModule().getCurrent().getSimpleName());
			break;
		default:
			// A server notice: its title, its text, and its code as the notice id.
			title = name;
			text = content;
			id = BASE_ID + StringUtils2.parseIntSafe(date);
			break;
		}
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		if (manager == null) {
			return;
		}
		Intent intent = new Intent(context, UIWelcome.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pi = PendingIntent.getActivity(context, id, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.notify_05)
				.setContentTitle(title)
				.setContentText(text)
				.setContentIntent(pi)
				.setAutoCancel(true)
				.build();
		manager.notify(id, notification);
	}
}
