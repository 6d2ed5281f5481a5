/*
 * Sends a warning-level business error report that carries device and app details. report writes
 * the device IP, the Build fields, the SDK and release numbers and the app version name and code
 * into the caller's map. It wraps the map, the code and the message in a BusinessException, points
 * ExceptionReporter at reportUrl, enables it, submits the exception and then starts the upload
 * service.
 */
package com.Fendavel.common;

import com.Fendavel.component.ComponentConfig;
import com.nd.android.exception.BusinessException;
import com.nd.android.exception.ExcLevel;
import com.nd.android.exception.ExceptionReporter;
import com.nd.android.exception.ExceptionUploader;
import com.nd.sdp.imapp.fix.Hack;

import java.util.Map;
import java.util.concurrent.Executors;

public class ErrorReporter {
	public static String reportUrl = "http://rlogger.example";

	static {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * The passed map is changed in place, so it must be writable. The method returns
	 * reportException's result, and the upload service starts whether that result is true or
	 * false.
	 */
	public static boolean report(final Map<String, Object> map, final String errorCode,
	                             final String errorMessage) {
		// device_ip may be null when there is no connected network or no matching address.
		map.put("device_ip", DeviceUtils2.getLocalIpAddress(ComponentConfig.getAppContext()));
		map.put("manufacturer", DeviceUtils2.getManufacturer());
		map.put("product", DeviceUtils2.getProduct());
		map.put("brand", DeviceUtils2.getBrand());
		map.put("device_name", DeviceUtils2.getDevice());
		map.put("android_sdk", DeviceUtils2.getSdkVersion());
		map.put("android_version", DeviceUtils2.getReleaseVersion());
		map.put("app_version_name", ComponentConfig.getVersionName());
		map.put("app_version_code", ComponentConfig.getVersionCode());
		final BusinessException exception = new BusinessException("YOUR_PROJECT_NAME", errorCode, errorMessage);
		exception.setLevel(ExcLevel.WARN);
		exception.setExtras(map);
		ExceptionReporter.setHost(reportUrl);
		ExceptionReporter.setEnabled(true);
		final boolean b = ExceptionReporter.reportException(exception);
		ExceptionUploader.startUploadService(Executors.newCachedThreadPool());
		return b;
	}
}
