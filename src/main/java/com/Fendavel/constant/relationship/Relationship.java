/*
 * Resolves the relationship icon for two people into a drawable resource id. Each constant maps
 * both ids through a per-language id-to-pinyin table and joins the two pinyin strings with a
 * numeric suffix. It then looks up "stars_icon_person_" plus that name among the app's drawables.
 * The table is parsed from a string-array resource on first use for a language and is cached in a
 * static map.
 */
package com.Fendavel.constant.relationship;

import android.content.Context;

import com.Fendavel.UI.R;
import com.Fendavel.component.ComponentConfig;
import com.Fendavel.modules.ModuleProvider;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public enum Relationship implements DrawableResolver, Serializable {
	PARTNER("3") {
		public int getDesc() {
			return R.string.astro_relationship_partner;
		}

		@Override
		public int getDrawable(String boyId, String girlId) {
			int drawable;
			Context context = ComponentConfig.getAppContext();
			Map<String, String> pinyinMap = getPinyinMap(context, ModuleProvider.getLanguageModule().getLanguageString());
			// With ids mapping to X and Y, this asks for stars_icon_person_XY_3, and if that is
			// missing it tries YX_3. An id absent from the table concatenates as the text null.
			String relation = pinyinMap.get(boyId) + pinyinMap.get(girlId) + "_" + this.getNum();
			drawable = getResId(context, relation);
			if (drawable == 0) {
				relation = pinyinMap.get(girlId) + pinyinMap.get(boyId) + "_" + this.getNum();
			}
			return drawable != 0 ? drawable : getResId(context, relation);
		}
	},
	LEADER_ME("1") {
		public int getDesc() {
			return R.string.astro_relationship_me_leader;
		}

		@Override
		public int getDrawable(String boyId, String girlId) {
			Context context = ComponentConfig.getAppContext();
			Map<String, String> pinyinMap = getPinyinMap(context, ModuleProvider.getLanguageModule().getLanguageString());
			String relation = pinyinMap.get(boyId) + pinyinMap.get(girlId) + NOT_PARTNER;
			return getResId(context, relation);
		}
	},

	LEADER_OTHER("2") {
		public int getDesc() {
			return R.string.astro_relationship_other_leader;
		}

		@Override
		public int getDrawable(String boyId, String girlId) {
			Context context = ComponentConfig.getAppContext();
			Map<String, String> pinyinMap = getPinyinMap(context, ModuleProvider.getLanguageModule().getLanguageString());
			String relation = pinyinMap.get(girlId) + pinyinMap.get(boyId) + NOT_PARTNER;
			return getResId(context, relation);
		}
	};

	private String mNum;

	Relationship(String num) {
		this.mNum = num;
	}

	public String getNum() {
		return mNum;
	}

	/**
	 * Evaluates to _1_2 because the constants are initialized first, so LEADER_ME names XY_1_2 and
	 * LEADER_OTHER the swapped YX_1_2.
	 */
	private static final String NOT_PARTNER = "_" + Relationship.LEADER_ME.getNum()
			+ "_" + Relationship.LEADER_OTHER.getNum();

	private static final String ID_PREFIX = "stars_icon_person_";

	private static Map<String, Map<String, String>> mPinyin = new HashMap<>();

	private static Map<String, String> getPinyinMap(Context context, String language) {
		Map<String, String> pinyinMap = mPinyin.get(language);
		if (pinyinMap == null) {
			pinyinMap = new HashMap<>();
			String[] items = context.getResources().getStringArray(R.array.stars_pinyin);
			for (String item : items) {
				// Each array item must be id,pinyin; an item without a comma throws
				// ArrayIndexOutOfBoundsException.
				String[] array = item.split(",");
				pinyinMap.put(array[0], array[1]);
			}
			mPinyin.put(language, pinyinMap);
		}
		return pinyinMap;
	}

	private static int getResId(Context context, String name) {
		// getIdentifier returns 0 when no drawable has that name, which is what sends PARTNER to
		// its swapped lookup.
		return context.getResources().getIdentifier(
				ID_PREFIX + name,
				"drawable",
				context.getPackageName());
	}

}
