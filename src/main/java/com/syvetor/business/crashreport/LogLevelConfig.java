/*
 * Holds the minimum priority that Logger will print. The constructor starts the threshold above
 * every Android Log priority, and loadLevel may then lower it by matching a decoded level name.
 * After that, isLevelEnabled admits a message only when its priority is at or above the threshold.
 */
package com.syvetor.business.crashreport;

class LogLevelConfig {

	private final boolean enabled;

	private final boolean debuggable;

	private final int maxLevel;

	private int level;

	/**
	 * Example: with level at Logger.WARN (5), an ERROR (6) passes and a DEBUG (3) is rejected; at
	 * the initial 100 every priority fails.
	 */
	final boolean isLevelEnabled(final int messageLevel) {
		return messageLevel >= level;
	}

	final boolean isSilent() {
		return false;
	}

	final boolean isLoggingEnabled() {
		return true;
	}

	LogLevelConfig() {
		// 100 lies above every Log priority, so nothing is logged unless loadLevel lowers it
		this.maxLevel = 100;
		this.level = maxLevel;
		this.enabled = false;
		this.debuggable = true;
		loadLevel();
	}

	private synchronized void loadLevel() {
		// A null name keeps the threshold at maxLevel, and so does a name that matches none of the
		// six branches below.
		String levelName = com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {});
		if (levelName == null) {
			return;
		}
		if (levelName.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}))) {
			level = Logger.ASSERT;
		} else if (levelName.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}))) {
			level = Logger.ERROR;
		} else if (levelName.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}))) {
			level = Logger.WARN;
		} else if (levelName.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}))) {
			level = Logger.INFO;
		} else if (levelName.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}))) {
			level = Logger.DEBUG;
		} else if (levelName.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}))) {
			level = Logger.VERBOSE;
		}
	}
}
