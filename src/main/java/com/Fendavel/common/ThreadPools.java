/*
 * Creates process-wide fixed thread pools once, when the class loads, sized from the processor
 * count. Only the I/O pool is exposed; with 8 processors it gets 32 threads.
 */
package com.Fendavel.common;

import com.nd.sdp.imapp.fix.Hack;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPools {
	private static final ExecutorService cpuExecutor;

	static {
		final int cpuCount = Runtime.getRuntime().availableProcessors();

		cpuExecutor = Executors.newFixedThreadPool(cpuCount);
		ioExecutor = Executors.newFixedThreadPool(cpuCount * 4);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	private static final ExecutorService ioExecutor;

	public static ExecutorService getIoExecutor() {
		return ioExecutor;
	}

}
