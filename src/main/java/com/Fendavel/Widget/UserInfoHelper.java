package com.Fendavel.Widget;

import android.content.Context;
import android.text.TextUtils;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.UI.R;
import com.Fendavel.component.ComponentConfig;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.util2.PreferenceStore;
import com.ralrazo.CommData.DateInfo;

import java.util.Locale;

/**
 * What the older version's notices tell about the people: the host's name and birthday, today,
 * the current person's birthday, and the host's luck text.
 */
public class UserInfoHelper {
	private final PeopleInfo host;
	private final PeopleInfo current;

	public UserInfoHelper(Context context) {
		host = ModuleProvider.getPeopleInfoModule().getHost();
		current = ModuleProvider.getPeopleInfoModule().getCurrent();
	}

	private static String format(int year, int month, int day) {
		return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
	}

	/** The host's name, "" while nobody is host. */
	public String getHostName() {
		return host == null ? "" : host.getSimpleName();
	}

	/** The host's solar birthday "yyyy-MM-dd", "" while nobody is host. */
	public String getDegree() {
		return host == null ? "" : format(host.iYear, host.iMonth, host.iDay);
	}

	/** Today "yyyy-MM-dd". */
	public String getBirthTime() {
		DateInfo today = DateInfo.getToday();
		return format(today.year, today.month, today.day);
	}

	/** The current person's solar birthday "yyyy-MM-dd" (the host's when the host is current). */
	public String getPartnerStar() {
		PeopleInfo p = current == null || current.isDemo() ? host : current;
		return p == null ? getBirthTime() : format(p.iYear, p.iMonth, p.iDay);
	}

	/**
	 * The host's luck text for the day's notice; without a host, the text saying there is none.
	 */
	public static String getTomorrowDegree(DateInfo today) {
		Context context = ComponentConfig.getAppContext();
		PeopleInfo host = ModuleProvider.getPeopleInfoModule().getHost();
		if (host == null) {
			return context.getString(R.string.NoMasterUserdegree);
		}
		String luck = PreferenceStore.getInstance().getString("today_luck");
		return host.getSimpleName() + context.getString(R.string.today_ys)
				+ (TextUtils.isEmpty(luck) ? "" : luck);
	}
}
