package com.teldevex.deviceid;

import android.telephony.TelephonyManager;

/**
 * Cached values; null means not yet read through telManager.
 */
public class ExtensionContext {
	public static TelephonyManager telManager;
	public static String imsi;
	public static String imei;
	public static String meid;
}
