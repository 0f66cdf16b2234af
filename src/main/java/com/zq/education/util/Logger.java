/*
 * Gate for Android logging. Each method prints only when the static threshold is at or below its
 * own level, and the static block sets the threshold to LEVEL_NONE, so nothing prints until
 * setLogLevel lowers it.
 */
package com.zq.education.util;

import android.util.Log;

public class Logger {

	public static final int LEVEL_VERBOSE = 1;

	public static final int LEVEL_DEBUG = 2;

	public static final int LEVEL_INFO = 3;

	public static final int LEVEL_WARN = 4;

	public static final int LEVEL_ERROR = 5;

	public static final int LEVEL_NONE = 6;

	// 这里设置输出日志的等级： LEVEL_VERBOSE < LEVEL_DEBUG < LEVEL_INFO < LEVEL_WARN <
	// LEVEL_ERROR < LEVEL_NONE
	// 高于等于该级别的日志信息，分别会被输出
	// 如果想屏蔽掉所有的日志信息，只要把logLevel设置成LEVEL_NONE即可
	public static int logLevel = LEVEL_VERBOSE;

	static {
		// 这里可以根据需求设置不同的日志等级，默认关闭所有的日志
		logLevel = LEVEL_NONE;
	}

	/**
	 * All members are static, so no instances are made.
	 */
	private Logger() {
	}
	
	/**
	 * Any int is accepted. Values above LEVEL_ERROR silence every method, and values at or below
	 * LEVEL_VERBOSE print all.
	 */
	public static void setLogLevel(int logLevel) {
		Logger.logLevel = logLevel;
	}

	/**
	 * 根据日志等级输出日志
	 * 
	 * @param logTag
	 *            Tag
	 * @param logText
	 *            日志
	 */
	public static void logVerbose(String logTag, String logText) {
		// For example, with logLevel at LEVEL_INFO (3), logWarn (4) prints and this call (1) does
		// not.
		if (logLevel <= LEVEL_VERBOSE) {
			Log.v(logTag, logText);
		}
	}

	public static void logDebug(String logTag, String logText) {
		if (logLevel <= LEVEL_DEBUG) {
			Log.d(logTag, logText);
		}
	}

	public static void logInfo(String logTag, String logText) {
		if (logLevel <= LEVEL_INFO) {
			Log.i(logTag, logText);
		}
	}

	public static void logWarn(String logTag, String logText) {
		if (logLevel <= LEVEL_WARN) {
			Log.w(logTag, logText);
		}
	}

	public static void logError(String logTag, String logText) {
		if (logLevel <= LEVEL_ERROR) {
			Log.e(logTag, logText);
		}
	}

}
