/*
 * Opens SQLite helpers by numeric type, caches each successful one in a list, and feeds the type-1
 * database to a lazily built AlmanacProvider. openDatabase and getDataSource are synchronized
 * instance methods, so the cache and the data source change on one thread at a time. A failed open
 * is not cached, so a later call retries it.
 */
package com.TortaRex.manager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.View;

import com.Fendavel.UI.R;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.util2.PreferenceStore;
import com.TortaRex.almanac2.AlmanacApi;
import com.TortaRex.almanac2.AlmanacProvider;
import com.TortaRex.sqlite.DbHelper;
import com.TortaRex.sqlite.SqliteHelper;
import com.TortaRex.sqlite.UserDatabase;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

public class CalendarManager implements ResourceProvider
{
	/**
	 * One cache slot, holding the type passed to openDatabase and the helper opened for it.
	 */
	class CacheEntry
	{
		public int type;
		public DbHelper database;

		CacheEntry()
		{
			if (Boolean.FALSE)
			{
				System.out.println(Hack.class);
			}
		}
	}

	private static CalendarManager instance = null;

	public static synchronized CalendarManager getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new CalendarManager(context);
		}

		return instance;
	}

	/**
	 * 默认背景，目前没有
	 *
	 * @return 总是null
	 */
	public Drawable createBackground(Display display)
	{
		return null;
	}

	private List<CacheEntry> entries = new ArrayList<CacheEntry>();
	private AlmanacApi dataSource = null;

	private Context appContext = null;

	/**
	 * The constructor is public, so instances created directly keep a cache separate from the one
	 * getInstance returns.
	 */
	public CalendarManager(Context context)
	{
		appContext = context.getApplicationContext();
		if (Boolean.FALSE)
		{
			System.out.println(Hack.class);
		}
	}

	public synchronized DbHelper openDatabase(int type)
	{
		for (int i = 0; i < entries.size(); i++)
		{
			CacheEntry entry = entries.get(i);
			if (entry.type == type)
			{
				return entry.database;
			}
		}

		CacheEntry entry = new CacheEntry();
		entry.type = type;

		switch (type)
		{
		// CustomResult数据库，按简繁体选择
		case 1:
		{
			{
				PreferenceStore pref = PreferenceStore.getInstance();
				if(ModuleProvider.getLanguageModule().isTraditional())
				{
					entry.database = new SqliteHelper(appContext);
					boolean updateVersion = false;
					// The bundled database is marked for update only when the stored version is
					// below the bundled one. For example, a stored 2 gives updateVersion true, and
					// after a successful open the stored value becomes 3, so later opens pass
					// false.
					if(3>pref.getInt("LAST_CUSTOM_DB_VERSION_FT"))
					{
						updateVersion = true;
					}
					if (false == entry.database.openFromStream(appContext.getResources().openRawResource(
							R.raw.customresult_ft), "CustomResult_ft.db", 
							3, updateVersion))
					{
						// Returning before entries.add leaves nothing cached and the stored
						// version unchanged, so the next call tries again.
						return null;
					}
					if(updateVersion)
					{
						pref.putInt("LAST_CUSTOM_DB_VERSION_FT", 
								3);
					}
				}
				else
				{
					entry.database = new SqliteHelper(appContext);
					boolean updateVersion = false;
					if(17 > pref.getInt("LAST_CUSTOM_DB_VERSION"))
					{
						updateVersion = true;
					}
					
					if (false == entry.database.openFromStream(appContext.getResources().openRawResource(
							R.raw.customresult), "CustomResult.db", 17, updateVersion))
					{
						return null;
					}
					if(updateVersion)
					{
						pref.putInt("LAST_CUSTOM_DB_VERSION", 17);
					}
				}
			}
		}
		break;

		// 用户数据库
		case 3:
		{
			entry.database = new UserDatabase(appContext);
			if (false == entry.database.open("HuangliUser.db", "", "", 17))
			{
				return null;
			}
		}
		break;

		default:
		{
			return null;
		}

		}

		entries.add(entry);

		return entry.database;
	}

	@Override
	public synchronized AlmanacApi getDataSource()
	{
		// If an earlier open failed, the provider's source is null and it is initialized again.
		// Because a successful openDatabase result is cached, re-initializing reuses the same
		// helper.
		if (dataSource == null)
		{
			dataSource = new AlmanacProvider();
			dataSource.init(this.openDatabase(1));
		}
		else if (dataSource.getSource() == null)
		{
			dataSource.init(this.openDatabase(1));
		}

		return dataSource;
	}

	/**
	 * 设置背景
	 *
	 * @param view
	 *            要设置背景的View
	 * @param display
	 *            Display对象
	 * @return boolean 成功背景true，失败为false
	 */
	@Override
	public boolean setBackground(View view, Display display)
	{
		// With createBackground returning null as shown, this returns false unless a subclass
		// overrides createBackground.
		if (view != null)
		{
			Drawable bg = createBackground(display);
			if (bg != null)
			{
				view.setBackgroundDrawable(bg);

				return true;
			}
		}

		return false;
	}
}
