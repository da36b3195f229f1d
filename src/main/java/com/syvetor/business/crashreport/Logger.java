/*
 * Gates calls to android.util.Log behind one LogLevelConfig created when the class loads. Each
 * verbose, debug, info, warn and error overload first asks isLevelEnabled and returns quietly when
 * the level is filtered. Tags pass through buildTag, which starts from a decoded prefix. For
 * overloads that take a source object, buildTag also adds the source's class name and the calling
 * method's name. isLoggable, isSilent and isLoggingEnabled only forward to Log or to the config.
 */
package com.syvetor.business.crashreport;

import android.util.Log;

public final class Logger {

	public static final String TAG_PREFIX = com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {});

	private static LogLevelConfig config;

	static {
		// The config is built during Logger's static initialisation, and its loadLevel reads
		// Logger.ASSERT and the other level constants at that moment. They already hold the right
		// values because each is a constant expression copied from android.util.Log.
		config = new LogLevelConfig();
	}

	/**
	 * Asks the platform directly and ignores the config threshold, so it can return true for a
	 * level that printLog would still filter.
	 */
	public static final boolean isLoggable(final String tag, final int level) {
		return Log.isLoggable(tag, level);
	}

	public static final boolean isSilent() {
		return config.isSilent();
	}

	public static final boolean isLoggingEnabled() {
		return config.isLoggingEnabled();
	}

	/**
	 * Returns -1 when the config filters the level, otherwise whatever Log.println returns.
	 */
	public static final int printLog(final int level, final String tag, final String msg) {
        if (config.isLevelEnabled(level)) {
            return Log.println(level, buildTag(tag, null), msg);
        }
        return -1;
	}

	public static final String stackTraceToString(final Throwable t) {
		return Log.getStackTraceString(t);
	}

	public static final void verbose(final String tag, final String msg) {
		if (!config.isLevelEnabled(VERBOSE)) {
			return;
		}
		Log.v(buildTag(tag, null), msg);
	}

	public static final void verbose(final String tag, final String msg, final Object source) {
		if (!config.isLevelEnabled(VERBOSE)) {
			return;
		}
		Log.v(buildTag(tag, source), msg);
	}

	public static final void verbose(final String tag, final String msg, final Throwable tr) {
		if (!config.isLevelEnabled(VERBOSE)) {
			return;
		}
		Log.v(buildTag(tag, null), msg, tr);
	}

	public static final void debug(final String tag, final String msg) {
		if (!config.isLevelEnabled(DEBUG)) {
			return;
		}
		Log.d(buildTag(tag, null), msg);
	}

	public static final void debug(final String tag, final String msg, final Throwable tr) {
		if (!config.isLevelEnabled(DEBUG)) {
			return;
		}
		Log.d(buildTag(tag, null), msg, tr);
	}

	public static final void debug(final String tag, final String msg, final Object source) {
		if (!config.isLevelEnabled(DEBUG)) {
			return;
		}
		Log.d(buildTag(tag, source), msg);
	}

	public static final void info(final String tag, final String msg) {
		if (!config.isLevelEnabled(INFO)) {
			return;
		}
		Log.i(buildTag(tag, null), msg);
	}

	public static final void info(final String tag, final String msg, final Object source) {
		if (!config.isLevelEnabled(INFO)) {
			return;
		}
		Log.i(buildTag(tag, source), msg);
	}

	public static final void info(final String tag, final String msg, final Throwable tr) {
		if (!config.isLevelEnabled(INFO)) {
			return;
		}
		Log.i(buildTag(tag, null), msg, tr);
	}

	public static final void warn(final String tag, final String msg) {
		if (!config.isLevelEnabled(WARN)) {
			return;
		}
		Log.w(buildTag(tag, null), msg);
	}

	public static final void warn(final String tag, final String msg, final Object source) {
		if (!config.isLevelEnabled(WARN)) {
			return;
		}
		Log.w(buildTag(tag, source), msg);
	}

	public static final void warn(final String tag, final String msg, final Throwable tr) {
		if (!config.isLevelEnabled(WARN)) {
			return;
		}

		Log.w(buildTag(tag, null), msg, tr);
	}

	public static final void error(final String tag, final String msg) {
		if (!config.isLevelEnabled(ERROR)) {
			return;
		}

		Log.e(buildTag(tag, null), msg);
	}

	public static final void error(final String tag, final String msg, final Object source) {
		if (!config.isLevelEnabled(ERROR)) {
			return;
		}

		Log.e(buildTag(tag, source), msg);
	}

	public static final void error(final String tag, final String msg, final Throwable tr) {
		if (!config.isLevelEnabled(ERROR)) {
			return;
		}

		Log.e(buildTag(tag, null), msg, tr);
	}

	private static final String buildTag(final String tag, final Object source) {
		String finalTag = com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {});
        try {
            if (source != null) {
                finalTag += source.getClass().getName();
                finalTag += com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {});
                // Frame 0 is buildTag and frame 1 is the Logger overload that called it, so index
                // 2 is the method that called Logger. This holds only while buildTag is called
                // directly from those overloads.
                finalTag += new Exception().getStackTrace()[2].getMethodName();
                finalTag += com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {});
            }
            finalTag += tag;
        } catch (final Exception e) {

        }
        // Any exception above is dropped, so the result can stop short of the source parts or of
        // the tag itself.
        return finalTag;
	}

	/**
	 * Each level equals the matching android.util.Log priority, from VERBOSE lowest to ASSERT
	 * highest, so these values can be passed straight to Log.println.
	 */
	public static final int VERBOSE = Log.VERBOSE;

	public static final int DEBUG = Log.DEBUG;

	public static final int INFO = Log.INFO;

	public static final int WARN = Log.WARN;

	public static final int ERROR = Log.ERROR;

	public static final int ASSERT = Log.ASSERT;

}
