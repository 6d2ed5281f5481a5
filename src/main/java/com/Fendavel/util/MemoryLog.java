/*
 * Writes a message to the "debug" log tag, followed by the JVM's maximum heap size and the native
 * heap bytes allocated.
 */
package com.Fendavel.util;

import android.os.Debug;
import android.util.Log;

public class MemoryLog {
	public static String getMemoryInfo() {
		long l = Debug.getNativeHeapAllocatedSize();
		return "max=" + Runtime.getRuntime().maxMemory() + ",used=" + l;
	}

	public static void logMemory(String message) {
		Log.d("debug", message + ":" + getMemoryInfo());
	}
}
