/*
 * Builds a fixed, nested app configuration tree that can be serialized to JSON: string-keyed
 * LinkedHashMaps, ArrayLists, Strings and one Long. createMap walks the tree depth-first with a
 * Stack. Each new container is pushed, attached to the container below it, filled, and then
 * popped, so the top of the stack always returns to the parent. The two private helpers receive
 * maps that are already attached to the tree and fill them in place. The tree has sections for
 * Android, iOS, build data, environment, languages and hosts.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Has no fields, so each createMap call builds a new, independent tree and no state is shared
 * between calls.
 */
public class G_app_config implements IJsonMapCreator {

	/**
	 * The condition is the constant false, so the print never runs and constructing an instance
	 * has no side effect.
	 */
	public G_app_config() {
		if (false) {
			System.out.println(Hack.class);
		}
	}

	// Builds the nested app configuration; the stack always holds the container currently being filled.
	@Override
	public Map<String, Object> createMap() {
		// Every push below is matched by a pop before the next sibling is added. A missing pop
		// leaves a List on top where a Map is expected, and the next cast fails with
		// ClassCastException.
		Stack<Object> stk = new Stack<Object>();
		// The capacity 36 equals the number of top-level keys added later. LinkedHashMap keeps
		// insertion order, so the serialized key order follows the order of the put calls.
		Map<String, Object> root = new LinkedHashMap<String, Object>(36);
		stk.push(root);
		Map<String, Object> rootAndroid = (Map<String, Object>) stk.peek();
		// The child is attached to its parent right after it is pushed, before it is filled. put
		// and add store the reference, so entries added later still appear in the tree.
		stk.push(new ArrayList<Object>(1));
		rootAndroid.put("android", stk.peek());
		ArrayList<Object> androidList = (ArrayList<Object>) stk.peek();
		// The capacity 20 matches the 20 keys put into this map: five general keys and fifteen
		// strictMode keys.
		stk.push(new LinkedHashMap<String, Object>(20));
		androidList.add(stk.peek());
		Map<String, Object> androidConfig = (Map<String, Object>) stk.peek();
		androidConfig.put("android_lancher_icon", "");
		androidConfig.put("notice", "");
		androidConfig.put("versionMinSdk", "");
		androidConfig.put("android_debug_mode", "");
		androidConfig.put("targetSdkVersion", "");
		// These keys are flat strings that contain a dot, not nested maps. A lookup of
		// "strictMode" in this map finds nothing; each full dotted key must be used as written.
		androidConfig.put("strictMode.open_strictmode_disk_read", "");
		androidConfig.put("strictMode.open_strictmode_disk_write", "");
		androidConfig.put("strictMode.open_strictmode_CustomSlowCalls", "");
		androidConfig.put("strictMode.open_strictmode_network", "");
		androidConfig.put("strictMode.open_strictmode_ResourceMismatches", "");
		androidConfig.put("strictMode.open_strictmode_ActivityLeaks", "");
		androidConfig.put("strictMode.open_strictmode_CleartextNetwork", "");
		androidConfig.put("strictMode.open_strictmode_FileUriExposure", "");
		androidConfig.put("strictMode.open_strictmode_LeakedRegistrationObjects", "");
		androidConfig.put("strictMode.open_strictmode_LeakedClosableObjects", "");
		androidConfig.put("strictMode.open_strictmode_LeakedSqlLiteObjects", "");
		androidConfig.put("strictMode.open_strictmode_ContentUriWithoutPermission", "");
		androidConfig.put("strictMode.open_strictmode_penaltyFlashScreen", "");
		androidConfig.put("strictMode.open_strictmode_penaltyDialog", "");
		androidConfig.put("strictMode.open_strictmode_penaltyDropBox", "");
		// Two pops are needed, first the map and then its one-element list, to bring the root back
		// to the top before the next section.
		stk.pop();
		ArrayList<Object> androidListEnd = (ArrayList<Object>) stk.peek();
		stk.pop();
		// This is the same object as root. Every variable named root… after a return to the bottom
		// of the stack refers to that single top-level map.
		Map<String, Object> rootIos = (Map<String, Object>) stk.peek();
		stk.push(new ArrayList<Object>(1));
		rootIos.put("ios", stk.peek());
		ArrayList<Object> iosList = (ArrayList<Object>) stk.peek();
		stk.push(new LinkedHashMap<String, Object>(5));
		iosList.add(stk.peek());
		Map<String, Object> iosConfig = (Map<String, Object>) stk.peek();
		// Unlike the Android map, most iOS keys get non-empty fixed values. versionMinSdk also
		// appears in the Android map, but the two maps are separate, so neither value overwrites
		// the other.
		iosConfig.put("ios_standard_architecture", "all");
		iosConfig.put("pad", "false");
		iosConfig.put("versionMinSdk", "9.0");
		iosConfig.put("ios_ats_arbitrary", "forbid_arbitrary");
		iosConfig.put("UIFileSharing", "");
		stk.pop();
		ArrayList<Object> iosListEnd = (ArrayList<Object>) stk.peek();
		stk.pop();
		// label, launcher and appid are plain top-level strings placed between the nested
		// sections, so they need no push or pop.
		Map<String, Object> rootApp = (Map<String, Object>) stk.peek();
		rootApp.put("label", "龙易运势");
		rootApp.put("launcher", "cmp://com.nd.sdp.uc_component/login");
		rootApp.put("appid", "YOUR_APP_ID");
		// Same shape as android, ios, multi_channel and react: a list with exactly one map inside,
		// which needs a matching pair of pops afterwards.
		stk.push(new ArrayList<Object>(1));
		rootApp.put("iOSUsageDescription", stk.peek());
		ArrayList<Object> usageList = (ArrayList<Object>) stk.peek();
		stk.push(new LinkedHashMap<String, Object>(5));
		usageList.add(stk.peek());
		Map<String, Object> usageConfig = (Map<String, Object>) stk.peek();
		usageConfig.put("NSLocationAlwaysUsageDescription", "");
		usageConfig.put("NSMicrophoneUsageDescription", "");
		usageConfig.put("NSPhotoLibraryUsageDescription", "");
		usageConfig.put("NSRemindersUsageDescription", "");
		usageConfig.put("NSCameraUsageDescription", "");
		stk.pop();
		ArrayList<Object> usageListEnd = (ArrayList<Object>) stk.peek();
		stk.pop();
		Map<String, Object> rootChannel = (Map<String, Object>) stk.peek();
		stk.push(new ArrayList<Object>(1));
		rootChannel.put("multi_channel", stk.peek());
		ArrayList<Object> channelList = (ArrayList<Object>) stk.peek();
		stk.push(new LinkedHashMap<String, Object>(2));
		channelList.add(stk.peek());
		Map<String, Object> channelConfig = (Map<String, Object>) stk.peek();
		channelConfig.put("channel_name", "");
		channelConfig.put("url", "");
		stk.pop();
		ArrayList<Object> channelListEnd = (ArrayList<Object>) stk.peek();
		stk.pop();
		// The build keys go straight into the root map, not into a nested section.
		Map<String, Object> rootBuild = (Map<String, Object>) stk.peek();
		rootBuild.put("filename", "");
		rootBuild.put("main_page", "");
		rootBuild.put("org_type", "");
		rootBuild.put("org_name", "");
		rootBuild.put("v_org_name", "");
		rootBuild.put("inst_id", "");
		rootBuild.put("node_id", "");
		rootBuild.put("sdp-migrated", "");
		rootBuild.put("version_code_start", "");
		rootBuild.put("strictModel", "");
		// rn_debug_mode is set here on the root map and again inside the react map (with ""). They
		// are different maps, so both entries remain.
		rootBuild.put("rn_debug_mode", "false");
		stk.push(new ArrayList<Object>(1));
		rootBuild.put("react", stk.peek());
		ArrayList<Object> reactList = (ArrayList<Object>) stk.peek();
		stk.push(new LinkedHashMap<String, Object>(1));
		reactList.add(stk.peek());
		Map<String, Object> reactConfig = (Map<String, Object>) stk.peek();
		reactConfig.put("rn_debug_mode", "");
		stk.pop();
		ArrayList<Object> reactListEnd = (ArrayList<Object>) stk.peek();
		stk.pop();
		Map<String, Object> rootEnv = (Map<String, Object>) stk.peek();
		// Every environment value is a String, including the numeric-looking "8". Readers must
		// parse it and not cast it to a number.
		rootEnv.put("env", "8");
		rootEnv.put("dns_enable", "false");
		rootEnv.put("stage", "debug");
		rootEnv.put("env_client", "release");
		// Each entry here holds name, display and a nested alias map. That makes the stack four
		// deep (root, list, entry, alias) while an alias is being filled.
		stk.push(new ArrayList<Object>(3));
		rootEnv.put("language", stk.peek());
		ArrayList<Object> languages = (ArrayList<Object>) stk.peek();
		stk.push(new LinkedHashMap<String, Object>(3));
		languages.add(stk.peek());
		Map<String, Object> zhCnLanguage = (Map<String, Object>) stk.peek();
		zhCnLanguage.put("name", "zh-CN");
		zhCnLanguage.put("display", "简体中文");
		stk.push(new LinkedHashMap<String, Object>(2));
		zhCnLanguage.put("alias", stk.peek());
		Map<String, Object> zhCnAlias = (Map<String, Object>) stk.peek();
		zhCnAlias.put("android", "zh-CN");
		zhCnAlias.put("ios", "zh-Hans");
		// The first pop closes the alias map and the second closes the entry. That leaves the
		// languages list on top, so the next entry is added as a sibling.
		stk.pop();
		Map<String, Object> zhCnLanguageEnd = (Map<String, Object>) stk.peek();
		stk.pop();
		ArrayList<Object> languagesForZhHk = (ArrayList<Object>) stk.peek();
		stk.push(new LinkedHashMap<String, Object>(3));
		languagesForZhHk.add(stk.peek());
		Map<String, Object> zhHkLanguage = (Map<String, Object>) stk.peek();
		zhHkLanguage.put("name", "zh-HK");
		zhHkLanguage.put("display", "繁体中文（香港）");
		stk.push(new LinkedHashMap<String, Object>(2));
		zhHkLanguage.put("alias", stk.peek());
		Map<String, Object> zhHkAlias = (Map<String, Object>) stk.peek();
		zhHkAlias.put("android", "zh-HK");
		zhHkAlias.put("ios", "zh-Hant-HK");
		stk.pop();
		Map<String, Object> zhHkLanguageEnd = (Map<String, Object>) stk.peek();
		stk.pop();
		ArrayList<Object> languagesForZhTw = (ArrayList<Object>) stk.peek();
		stk.push(new LinkedHashMap<String, Object>(3));
		languagesForZhTw.add(stk.peek());
		Map<String, Object> zhTwLanguage = (Map<String, Object>) stk.peek();
		zhTwLanguage.put("name", "zh-TW");
		zhTwLanguage.put("display", "繁体中文（台湾）");
		stk.push(new LinkedHashMap<String, Object>(2));
		zhTwLanguage.put("alias", stk.peek());
		Map<String, Object> zhTwAlias = (Map<String, Object>) stk.peek();
		zhTwAlias.put("android", "zh-TW");
		zhTwAlias.put("ios", "zh-Hant");
		stk.pop();
		Map<String, Object> zhTwLanguageEnd = (Map<String, Object>) stk.peek();
		stk.pop();
		ArrayList<Object> languagesEnd = (ArrayList<Object>) stk.peek();
		// This pop closes the three-entry language list, so the stack holds only the root again.
		stk.pop();
		Map<String, Object> rootI18n = (Map<String, Object>) stk.peek();
		// i18n is a map rather than a list. It is attached before putI18nNames fills it, so the
		// helper's writes land directly in the returned tree.
		stk.push(new LinkedHashMap<String, Object>(3));
		rootI18n.put("i18n", stk.peek());
		Map<String, Object> i18n = (Map<String, Object>) stk.peek();
		putI18nNames(i18n);
		stk.pop();
		// The pop after the helper call closes the i18n map and returns the root to the top.
		Map<String, Object> rootLanguageList = (Map<String, Object>) stk.peek();
		// build_time is stored as a Long. It is the only non-String scalar value anywhere in the
		// tree, so consumers reading it must not cast it to String.
		rootLanguageList.put("build_time", 1556441690505L);
		rootLanguageList.put("scope", "app");
		// The capacity 18 matches the 18 entries added below. The order of the push blocks is the
		// order of the entries in the list.
		stk.push(new ArrayList<Object>(18));
		rootLanguageList.put("language_list", stk.peek());
		ArrayList<Object> languageListForEn = (ArrayList<Object>) stk.peek();
		stk.push(new LinkedHashMap<String, Object>(3));
		languageListForEn.add(stk.peek());
		// In this list, display is put before name, the reverse of the "language" list above.
		// Because LinkedHashMap keeps insertion order, the two lists serialize their keys in
		// different orders.
		Map<String, Object> enItem = (Map<String, Object>) stk.peek();
		enItem.put("display", "English");
		enItem.put("name", "en");
		stk.push(new LinkedHashMap<String, Object>(2));
		enItem.put("alias", stk.peek());
		Map<String, Object> enItemAlias = (Map<String, Object>) stk.peek();
		enItemAlias.put("android", "en");
		enItemAlias.put("ios", "en");
		stk.pop();
		// After each alias is popped, the entry is on top. The second pop exposes language_list
		// again so the next block can add to it.
		Map<String, Object> enItemEnd = (Map<String, Object>) stk.peek();
		stk.pop();
		ArrayList<Object> languageListForZhCn = (ArrayList<Object>) stk.peek();
		stk.push(new LinkedHashMap<String, Object>(3));
		languageListForZhCn.add(stk.peek());
		Map<String, Object> zhCnItem = (Map<String, Object>) stk.peek();
		zhCnItem.put("display", "简体中文");
		zhCnItem.put("name", "zh-CN");
		stk.push(new LinkedHashMap<String, Object>(2));
		zhCnItem.put("alias", stk.peek());
		Map<String, Object> zhCnItemAlias = (Map<String, Object>) stk.peek();
		zhCnItemAlias.put("android", "zh-CN");
		zhCnItemAlias.put("ios", "zh-Hans");
		stk.pop();
		Map<String, Object> zhCnItemEnd = (Map<String, Object>) stk.peek();
		stk.pop();
		ArrayList<Object> languageListForZhHk = (ArrayList<Object>) stk.peek();
		stk.push(new LinkedHashMap<String, Object>(3));
		languageListForZhHk.add(stk.peek());
		Map<String, Object> zhHkItem = (Map<String, Object>) stk.peek();
		zhHkItem.put("display", "繁体中文（香港）");
		zhHkItem.put("name", "zh-HK");
		stk.push(new LinkedHashMap<String, Object>(2));
		zhHkItem.put("alias", stk.peek());
		Map<String, Object> zhHkItemAlias = (Map<String, Object>) stk.peek();
		zhHkItemAlias.put("android", "zh-HK");
		zhHkItemAlias.put("ios", "zh-Hant-HK");
		stk.pop();
		Map<String, Object> zhHkItemEnd = (Map<String, Object>) stk.peek();
		stk.pop();
		ArrayList<Object> languageListForZhTw = (ArrayList<Object>) stk.peek();
		stk.push(new LinkedHashMap<String, Object>(3));
		languageListForZhTw.add(stk.peek());
		Map<String, Object> zhTwItem = (Map<String, Object>) stk.peek();
		zhTwItem.put("display", "繁体中文（台湾）");
		zhTwItem.put("name", "zh-TW");
		stk.push(new LinkedHashMap<String, Object>(2));
		zhTwItem.put("alias", stk.peek());
		Map<String, Object> zhTwItemAlias = (Map<String, Object>) stk.peek();
		zhTwItemAlias.put("android", "zh-TW");
		zhTwItemAlias.put("ios", "zh-Hant");
		stk.pop();
		Map<String, Object> zhTwItemEnd = (Map<String, Object>) stk.peek();
		stk.pop();
		ArrayList<Object> languageListForId = (ArrayList<Object>) stk.peek();
		stk.push(new LinkedHashMap<String, Object>(3));
		languageListForId.add(stk.peek());
		Map<String, Object> idItem = (Map<String, Object>) stk.peek();
		idItem.put("display", "Indonesia");
		idItem.put("name", "id");
		stk.push(new LinkedHashMap<String, Object>(2));
		idItem.put("alias", stk.peek());
		Map<String, Object> idItemAlias = (Map<String, Object>) stk.peek();
		// This is the only entry in the tree whose android alias differs from its name. Here
		// android gets "in" while name and ios are "id". Code that derives the Android alias from
		// the name would get this entry wrong.
		idItemAlias.put("android", "in");
		idItemAlias.put("ios", "id");
		stk.pop();
		Map<String, Object> idItemEnd = (Map<String, Object>) stk.peek();
		stk.pop();
		ArrayList<Object> languageListForTh = (ArrayList<Object>) stk.peek();
		stk.push(new LinkedHashMap<String, Object>(3));
		languageListForTh.add(stk.peek());
		Map<String, Object> thItem = (Map<String, Object>) stk.peek();
		thItem.put("display", "ไทย");
		thItem.put("name", "th");
		stk.push(new LinkedHashMap<String, Object>(2));
		thItem.put("alias", stk.peek());
		Map<String, Object> thItemAlias = (Map<String, Object>) stk.peek();
		thItemAlias.put("android", "th");
		thItemAlias.put("ios", "th");
		stk.pop();
		Map<String, Object> thItemEnd = (Map<String, Object>) stk.peek();
		stk.pop();
		ArrayList<Object> languageListForAr = (ArrayList<Object>) stk.peek();
		stk.push(new LinkedHashMap<String, Object>(3));
		languageListForAr.add(stk.peek());
		Map<String, Object> arItem = (Map<String, Object>) stk.peek();
		arItem.put("display", "عربي");
		arItem.put("name", "ar");
		stk.push(new LinkedHashMap<String, Object>(2));
		arItem.put("alias", stk.peek());
		Map<String, Object> arItemAlias = (Map<String, Object>) stk.peek();
		arItemAlias.put("android", "ar");
		arItemAlias.put("ios", "ar");
		stk.pop();
		Map<String, Object> arItemEnd = (Map<String, Object>) stk.peek();
		stk.pop();
		ArrayList<Object> languageListForMs = (ArrayList<Object>) stk.peek();
		stk.push(new LinkedHashMap<String, Object>(3));
		languageListForMs.add(stk.peek());
		Map<String, Object> msItem = (Map<String, Object>) stk.peek();
		msItem.put("display", "Malay");
		msItem.put("name", "ms");
		stk.push(new LinkedHashMap<String, Object>(2));
		msItem.put("alias", stk.peek());
		Map<String, Object> msItemAlias = (Map<String, Object>) stk.peek();
		msItemAlias.put("android", "ms");
		msItemAlias.put("ios", "ms");
		stk.pop();
		Map<String, Object> msItemEnd = (Map<String, Object>) stk.peek();
		stk.pop();
		ArrayList<Object> languageListForRu = (ArrayList<Object>) stk.peek();
		stk.push(new LinkedHashMap<String, Object>(3));
		languageListForRu.add(stk.peek());
		Map<String, Object> ruItem = (Map<String, Object>) stk.peek();
		ruItem.put("display", "русский");
		ruItem.put("name", "ru");
		stk.push(new LinkedHashMap<String, Object>(2));
		ruItem.put("alias", stk.peek());
		Map<String, Object> ruItemAlias = (Map<String, Object>) stk.peek();
		ruItemAlias.put("android", "ru");
		ruItemAlias.put("ios", "ru");
		stk.pop();
		Map<String, Object> ruItemEnd = (Map<String, Object>) stk.peek();
		stk.pop();
		ArrayList<Object> languageListForTr = (ArrayList<Object>) stk.peek();
		stk.push(new LinkedHashMap<String, Object>(3));
		languageListForTr.add(stk.peek());
		Map<String, Object> trItem = (Map<String, Object>) stk.peek();
		trItem.put("display", "Türkçe");
		trItem.put("name", "tr");
		stk.push(new LinkedHashMap<String, Object>(2));
		trItem.put("alias", stk.peek());
		Map<String, Object> trItemAlias = (Map<String, Object>) stk.peek();
		trItemAlias.put("android", "tr");
		trItemAlias.put("ios", "tr");
		stk.pop();
		Map<String, Object> trItemEnd = (Map<String, Object>) stk.peek();
		stk.pop();
		ArrayList<Object> languageListForDe = (ArrayList<Object>) stk.peek();
		stk.push(new LinkedHashMap<String, Object>(3));
		languageListForDe.add(stk.peek());
		Map<String, Object> deItem = (Map<String, Object>) stk.peek();
		deItem.put("display", "German");
		deItem.put("name", "de");
		stk.push(new LinkedHashMap<String, Object>(2));
		deItem.put("alias", stk.peek());
		Map<String, Object> deItemAlias = (Map<String, Object>) stk.peek();
		deItemAlias.put("android", "de");
		deItemAlias.put("ios", "de");
		stk.pop();
		Map<String, Object> deItemEnd = (Map<String, Object>) stk.peek();
		stk.pop();
		ArrayList<Object> languageListForFr = (ArrayList<Object>) stk.peek();
		stk.push(new LinkedHashMap<String, Object>(3));
		languageListForFr.add(stk.peek());
		Map<String, Object> frItem = (Map<String, Object>) stk.peek();
		frItem.put("display", "French");
		frItem.put("name", "fr");
		stk.push(new LinkedHashMap<String, Object>(2));
		frItem.put("alias", stk.peek());
		Map<String, Object> frItemAlias = (Map<String, Object>) stk.peek();
		frItemAlias.put("android", "fr");
		frItemAlias.put("ios", "fr");
		stk.pop();
		Map<String, Object> frItemEnd = (Map<String, Object>) stk.peek();
		stk.pop();
		ArrayList<Object> languageListForEs = (ArrayList<Object>) stk.peek();
		stk.push(new LinkedHashMap<String, Object>(3));
		languageListForEs.add(stk.peek());
		Map<String, Object> esItem = (Map<String, Object>) stk.peek();
		esItem.put("display", "Spanish");
		esItem.put("name", "es");
		stk.push(new LinkedHashMap<String, Object>(2));
		esItem.put("alias", stk.peek());
		Map<String, Object> esItemAlias = (Map<String, Object>) stk.peek();
		esItemAlias.put("android", "es");
		esItemAlias.put("ios", "es");
		stk.pop();
		Map<String, Object> esItemEnd = (Map<String, Object>) stk.peek();
		stk.pop();
		ArrayList<Object> languageListForJa = (ArrayList<Object>) stk.peek();
		stk.push(new LinkedHashMap<String, Object>(3));
		languageListForJa.add(stk.peek());
		Map<String, Object> jaItem = (Map<String, Object>) stk.peek();
		jaItem.put("display", "日本語");
		jaItem.put("name", "ja");
		stk.push(new LinkedHashMap<String, Object>(2));
		jaItem.put("alias", stk.peek());
		Map<String, Object> jaItemAlias = (Map<String, Object>) stk.peek();
		jaItemAlias.put("android", "ja");
		jaItemAlias.put("ios", "ja");
		stk.pop();
		Map<String, Object> jaItemEnd = (Map<String, Object>) stk.peek();
		stk.pop();
		ArrayList<Object> languageListForPtPt = (ArrayList<Object>) stk.peek();
		stk.push(new LinkedHashMap<String, Object>(3));
		languageListForPtPt.add(stk.peek());
		Map<String, Object> ptPtItem = (Map<String, Object>) stk.peek();
		// The pt_PT and pt entries share the same display text, so only name and alias tell them
		// apart.
		ptPtItem.put("display", "Português");
		ptPtItem.put("name", "pt_PT");
		stk.push(new LinkedHashMap<String, Object>(2));
		ptPtItem.put("alias", stk.peek());
		Map<String, Object> ptPtItemAlias = (Map<String, Object>) stk.peek();
		ptPtItemAlias.put("android", "pt_PT");
		ptPtItemAlias.put("ios", "pt_PT");
		stk.pop();
		Map<String, Object> ptPtItemEnd = (Map<String, Object>) stk.peek();
		stk.pop();
		ArrayList<Object> languageListForPt = (ArrayList<Object>) stk.peek();
		stk.push(new LinkedHashMap<String, Object>(3));
		languageListForPt.add(stk.peek());
		Map<String, Object> ptItem = (Map<String, Object>) stk.peek();
		ptItem.put("display", "Português");
		ptItem.put("name", "pt");
		stk.push(new LinkedHashMap<String, Object>(2));
		ptItem.put("alias", stk.peek());
		Map<String, Object> ptItemAlias = (Map<String, Object>) stk.peek();
		ptItemAlias.put("android", "pt");
		ptItemAlias.put("ios", "pt");
		stk.pop();
		Map<String, Object> ptItemEnd = (Map<String, Object>) stk.peek();
		stk.pop();
		ArrayList<Object> languageListForEnUs = (ArrayList<Object>) stk.peek();
		stk.push(new LinkedHashMap<String, Object>(3));
		languageListForEnUs.add(stk.peek());
		Map<String, Object> enUsItem = (Map<String, Object>) stk.peek();
		enUsItem.put("display", "English-US");
		enUsItem.put("name", "en-US");
		stk.push(new LinkedHashMap<String, Object>(2));
		enUsItem.put("alias", stk.peek());
		Map<String, Object> enUsItemAlias = (Map<String, Object>) stk.peek();
		enUsItemAlias.put("android", "en-US");
		enUsItemAlias.put("ios", "en-US");
		stk.pop();
		Map<String, Object> enUsItemEnd = (Map<String, Object>) stk.peek();
		stk.pop();
		ArrayList<Object> languageListForBo = (ArrayList<Object>) stk.peek();
		stk.push(new LinkedHashMap<String, Object>(3));
		languageListForBo.add(stk.peek());
		Map<String, Object> boItem = (Map<String, Object>) stk.peek();
		// This is the last of the 18 list entries. Its two pops below, plus the pop at the end,
		// close the alias, the entry and then language_list.
		boItem.put("display", "བོད་ཡིག");
		boItem.put("name", "bo");
		stk.push(new LinkedHashMap<String, Object>(2));
		boItem.put("alias", stk.peek());
		Map<String, Object> boItemAlias = (Map<String, Object>) stk.peek();
		boItemAlias.put("android", "bo");
		boItemAlias.put("ios", "bo");
		stk.pop();
		Map<String, Object> boItemEnd = (Map<String, Object>) stk.peek();
		stk.pop();
		ArrayList<Object> languageListEnd = (ArrayList<Object>) stk.peek();
		// This pop leaves only the root on the stack before the language_enable section starts.
		stk.pop();
		Map<String, Object> rootEnable = (Map<String, Object>) stk.peek();
		// language_enable is a flat list of three codes. Those are the same three codes used in
		// the "language" list and in i18n, so this section needs only one push and one pop.
		stk.push(new ArrayList<Object>(3));
		rootEnable.put("language_enable", stk.peek());
		ArrayList<Object> enabledLanguages = (ArrayList<Object>) stk.peek();
		enabledLanguages.add("zh-CN");
		enabledLanguages.add("zh-HK");
		enabledLanguages.add("zh-TW");
		stk.pop();
		Map<String, Object> rootGroup = (Map<String, Object>) stk.peek();
		// language_group is a list of lists. The result is [["zh-CN"], ["zh-HK", "zh-TW"]],
		// because each inner list is pushed, added to the outer list, filled, and then popped.
		stk.push(new ArrayList<Object>(2));
		rootGroup.put("language_group", stk.peek());
		ArrayList<Object> languageGroups = (ArrayList<Object>) stk.peek();
		stk.push(new ArrayList<Object>(1));
		languageGroups.add(stk.peek());
		ArrayList<Object> simplifiedGroup = (ArrayList<Object>) stk.peek();
		simplifiedGroup.add("zh-CN");
		// Popping the first group leaves the outer list on top, so the second group is added
		// beside it and not inside it.
		stk.pop();
		ArrayList<Object> languageGroupsForTraditional = (ArrayList<Object>) stk.peek();
		stk.push(new ArrayList<Object>(2));
		languageGroupsForTraditional.add(stk.peek());
		ArrayList<Object> traditionalGroup = (ArrayList<Object>) stk.peek();
		traditionalGroup.add("zh-HK");
		traditionalGroup.add("zh-TW");
		stk.pop();
		ArrayList<Object> languageGroupsEnd = (ArrayList<Object>) stk.peek();
		// This pop closes language_group. Two more levels are not needed here because the inner
		// lists were already popped.
		stk.pop();
		Map<String, Object> rootDefault = (Map<String, Object>) stk.peek();
		// The capacity 4 matches the four keys written by putLanguageDefaults. As with i18n, the
		// map is attached first and filled in place.
		stk.push(new LinkedHashMap<String, Object>(4));
		rootDefault.put("language_default", stk.peek());
		Map<String, Object> languageDefaults = (Map<String, Object>) stk.peek();
		putLanguageDefaults(languageDefaults);
		stk.pop();
		// After this pop, the stack holds only the original root. The host strings are therefore
		// added at the top level, and rootHosts is the same object as root.
		Map<String, Object> rootHosts = (Map<String, Object>) stk.peek();
		rootHosts.put("update_host", "https://update.example/");
		rootHosts.put("history_url", "https://history.example/");
		rootHosts.put("lite_app_host", "https://lite.example/v1");
		rootHosts.put("cs_offline_host", "http://offline.example");
		rootHosts.put("sub_app_manage", "https://manage.example/");
		// Returns the root map created at the start, which now contains every section. The local
		// stack is discarded when the method returns.
		return rootHosts;
	}

	/**
	 * Uses a local stack that holds only the passed map, so peek returns that same map. The three
	 * keys are the codes in language_enable, and each maps to its display text. With a null
	 * argument, the put calls throw NullPointerException.
	 */
	private void putI18nNames(Map<String, Object> i18n) {
		Stack<Object> stk = new Stack<Object>();
		stk.push(i18n);
		Map<String, Object> top = (Map<String, Object>) stk.peek();
		top.put("zh-CN", "简体中文");
		top.put("zh-HK", "繁体中文（香港）");
		top.put("zh-TW", "繁体中文（台湾）");
	}

	/**
	 * Writes four aliases into the given map. "default" and "chs" map to "zh-CN", while "zh" and
	 * "cht" map to "zh-TW"; a lookup of "zh", for example, gives "zh-TW". Each value is one of the
	 * codes listed in language_enable.
	 */
	private void putLanguageDefaults(Map<String, Object> defaults) {
		Stack<Object> stk = new Stack<Object>();
		stk.push(defaults);
		Map<String, Object> top = (Map<String, Object>) stk.peek();
		top.put("default", "zh-CN");
		top.put("chs", "zh-CN");
		top.put("zh", "zh-TW");
		top.put("cht", "zh-TW");
	}
}
