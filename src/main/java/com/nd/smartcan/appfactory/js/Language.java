/*
 * Serves the lang JS module's getLanguage call by returning the text of a component's i18n JSON
 * file. getLanguage finds the calling light component and builds its i18n folder path from the
 * component's path plus an optional page id taken from the uri parameter. It then asks
 * getMatchLanguage to choose a language whose file exists, falling back through language_list,
 * language_group and language_default. The folder path is kept in the langFolderPath field and
 * read by isLocalLangExist, so it must be set before matching runs. The chosen file is read from
 * assets or from the data folder, depending on the component's location, and the text or an error
 * goes back through the NativeContext.
 */
package com.nd.smartcan.appfactory.js;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.common.internal.Files;
import com.nd.android.react.wrapper.NativeContext;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.script.common.Path;
import com.nd.smartcan.appfactory.script.hotfix.LightAppFactory;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;
import com.nd.smartcan.appfactory.utils.ConfigUtils;
import com.nd.smartcan.appfactory.utils.JsonFileUtils;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取国际化内容
 * 
 *
 */
public class Language implements IJsModule {
	static final String TAG = Language.class.getSimpleName();

	private static final String CONFIG_PATH = "app_factory/app/config.json";
	private static final String DEFAULT_LANG_TYPE = "zh-CN"; // 默认获取app语言未知时，使用zh-CN
	private static final String DEFAULT_TYPE = "default"; // 当传入和获取的语种均不存在时，取默认json文件: default.json
	private static final String JSON_SUFFIX = ".json";
	
	private static final String I18N = "i18n";
	/**
	 * langFilePath holds the last resolved file path; langFolderPath holds the i18n folder that
	 * getLanguage builds and isLocalLangExist reads.
	 */
	private String langFilePath = null;
	private String langFolderPath = null;

	public Language() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	@Override
	public String getEntryName() {
		return "lang";
	}

	/**
	 * JS：app.lang.getLanguage
	 * 
	 * @param context
	 *            上下文
	 * @param param
	 *            参数，可包含 uri
	 */
	@JsMethod(sync = false)
	public void getLanguage(NativeContext context, JSONObject param) {
		// 获取当前app的语言类型
		String langType = ConfigUtils.getEnableLanguageName(AppFactory.instance().getAppLanguageType());
		if (TextUtils.isEmpty(langType)) {
			Logger.w(Language.class, "Could not get language type, use default zh-cn");
			langType = DEFAULT_LANG_TYPE;
		}

		// 获取基础组件信息
		String componentId = (String) context.getValue("component_id");
		// The component is looked up by the component_id stored in the call context; if there is
		// no match, the call fails at once.
		LightComponent lightComponent = LightAppFactory.getInstance().getLightComponentList()
				.getItem(componentId, 1);
		if (lightComponent == null) {
			context.fail(ProtocolUtils.getErrorMessage(false, "Could not get lightComponent, componentId:" + componentId));
			return;
		}

		// 获取基础组件在分环境中的路径
		String path = Path.getPath(context.getContext(), lightComponent);

		String uriPageId = getWidgetPageId(param);
		
		// 在原路径上加/{pageName}
		StringBuilder sb = new StringBuilder(path + File.separator + "main");
		if(!TextUtils.isEmpty(uriPageId)){
			sb.append(File.separator).append(uriPageId);
		}
		sb.append(File.separator).append(I18N);
		langFolderPath= sb.toString();
		
		// langFolderPath must already be set here, because the existence checks inside
		// getMatchLanguage resolve files against it.
		langType = getMatchLanguage(context.getContext(), langType, lightComponent.getLocation());
		langFilePath = langFolderPath + File.separator + langType + JSON_SUFFIX;
		
		// Only asset and data components are read, and each checks that the file exists first, so
		// a missing file and an unreadable one give different error messages.
		if (lightComponent.getLocation() == LightComponent.Location.ASSET) {
			Logger.i(Language.class, "getLanguage: Location ASSET");
			boolean isExist = isAssetFileExists(context.getContext(), langFilePath);
			if (!isExist) {
				context.fail(ProtocolUtils.getErrorMessage(false, "can not find the language file in the asset folder"));
				return;
			}
			String str = readAssetFile(context.getContext(), langFilePath);
			if (str == null) {
				context.fail(ProtocolUtils.getErrorMessage(false, "failed to get language file content"));
				return;
			}
			context.success(str);
			return;
		} else if (lightComponent.getLocation() == LightComponent.Location.DATA) {
			Logger.d(Language.class, "getLanguage: Location DATA");
			boolean isExist = isFileExists(langFilePath);
			if (!isExist) {
				context.fail(ProtocolUtils.getErrorMessage(false, "can not find the language file in the data folder"));
				return;
			}
			String str = Tools.getFileString(langFilePath);
			if (str == null) {
				context.fail(ProtocolUtils.getErrorMessage(false, "failed to get language file content"));
				return;
			}
			context.success(str);
			return;
		} else if (lightComponent.getLocation() == LightComponent.Location.ONLINE) {
			Logger.d(Language.class, "getLanguage: Location ONLINE");
		} else {
			Logger.d(Language.class, "getLanguage: Location NOT FOUND");

			// 没有Location，认为是找不到路径，抛错
		}

		Logger.d(Language.class, "getLanguage: failed");
		context.fail(ProtocolUtils.getErrorMessage(false, "error read language file"));
	}

	String getWidgetPageId(JSONObject param) {
		Object value = null;
		if (param != null) {
			try {
				value = param.get("uri");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		String uriStr = null;
		if (value instanceof String) {
			uriStr = (String) value;
		}
		URI uri = null;
		if (uriStr != null) {
			try {
				uri = new URI(uriStr);
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
		}
		if (uri != null) {
			String path = uri.getPath();

			if (TextUtils.isEmpty(path) || path.lastIndexOf("/") == -1) {
				Logger.e(TAG, uri.toString() + " is a invalid uri");
				return "";
			}

			if (path.lastIndexOf("/") == 0) {
				return "";
			}

			return path.substring(1, path.lastIndexOf("/"));
		} else {
			return "";
		}
	}

	/**
	 * Picks the language whose file to load, returning a language tag, the literal "default", or
	 * null when a needed environment value is missing. The requested language wins if it is in
	 * language_list and its file exists. Otherwise the first existing member of any language_group
	 * list that contains it is used. Failing that, the default entry of the language_default map
	 * is used.
	 */
	public  String getMatchLanguage(Context context, String langType, LightComponent.Location location) {
		List<String> langs = null;
		Object languageListObj = AppFactory.instance().getEnvironmentObject("language_list");
		
		if(languageListObj instanceof List){
			langs = (List<String>) languageListObj;
		}
		
		if (langs == null) {
			Logger.w(Language.class, "failed to get languages list");
			return null;
		}
		
		if(langs.contains(langType) && isLocalLangExist(context, langType, location)){
			Logger.i(Language.class, "find matched language in language_list");
			return langType;
		}else{
			List<List<String>> languagesGroup = null;
			Object languageGroupObj = AppFactory.instance().getEnvironmentObject("language_group");
			
			if(languageGroupObj instanceof List){
				languagesGroup = (List<List<String>>)languageGroupObj;
			}
			
			if(languagesGroup == null){
				Logger.w(Language.class, "failed to get languages group");
				return null;
			}else{
				// For example, with zh-TW requested, no zh-TW.json, and a group [zh-TW, zh-CN]
				// where zh-CN.json exists, the result is zh-CN.
				for(List<String> group : languagesGroup){
					if(group.contains(langType)){
						for(String language : group){
							if(isLocalLangExist(context, language, location)){
								Logger.i(Language.class, "find matched language in language_group");
								return language;
							}
						}
					}
				}
				// 寻找default_file
				String defaultLang = null;
				Object defObj = AppFactory.instance().getEnvironmentObject("language_default");
				if(defObj instanceof Map){
					Map<String, Object> defMap = (Map<String, Object>)defObj;
					Object defValue = defMap.get(DEFAULT_TYPE);
					if(defValue instanceof String){
						defaultLang = (String)defValue;
					}
				}
				if(defaultLang == null){ // 未配置default key，或者后台问题
					Logger.w(Language.class, "failed to get default language");
					return null;
				}else{
					
					// When the configured default has no local file, the literal "default" is
					// returned, so getLanguage then looks for default.json.
					if(!isLocalLangExist(context, defaultLang, location)){
						return DEFAULT_TYPE;
					}
					return defaultLang;
				}
				
			}
		}	
	}
	
	/**
	 * Checks for langType.json under the current langFolderPath; only data and asset locations can
	 * report true.
	 */
	private boolean isLocalLangExist(Context context, String langType, LightComponent.Location location){
		String fileName = langType + JSON_SUFFIX;
		String langFilePath = langFolderPath + File.separator + langType + JSON_SUFFIX;
		boolean isExist = false;
		
		if(location == LightComponent.Location.DATA){
			isExist = isFileExists(langFilePath);
			
		}else if(location == LightComponent.Location.ASSET){
			isExist = isAssetFileExists(context, langFilePath);
		} else{
			Logger.w(this.getClass(), "Should not be here!!, Location must local");
			isExist = false;
		}
		return isExist;
	}
	
	
	private  boolean isAssetFileExists(Context contex, String path) {

		boolean isExist = true;
		InputStream is = null;
		// Existence is tested by opening the asset: a missing file makes open throw IOException,
		// which yields false, and any stream that was opened is closed.
		try {
			is = contex.getAssets().open(path);
			if(is != null){
				isExist = true;
			}
		} catch (IOException e) {
			isExist = false;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return isExist;
	}

	private  boolean isFileExists(String path) {
		File file = new File(path);
		return file.exists();
	}

	private  String readAssetFile(Context context, String langFilePath) {

		String json = JsonFileUtils.getJosnFromFile(context, langFilePath);

		return json;
	}

	/**
	 * Reads the whole file as bytes and decodes them as UTF-8; I/O errors propagate to the caller.
	 */
	private String readFile(String langFilePath) throws IOException {

		File file = new File(langFilePath);
		byte[] buffer = Files.toByteArray(file);
		String text = new String(buffer, "UTF-8");
		return text;
	}

}
