/*
 * Holds a fixed notification id and a decoded action string for crash reporting.
 */
package com.syvetor.business.crashreport;

import com.syvetor.vipgift.StringDecoder;

public class CrashConstants {

	public static final int NOTIFICATION_ID = 1008;

	public static final String CRASH_ACTION = StringDecoder.decode(new byte[]{}, new byte[]{});
	
}
