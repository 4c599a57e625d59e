package com.teldevex.deviceid;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

/**
 * The device ID context: its functions read through the telephony manager of the activity it is handed.
 */
public class ExtensionContext extends FREContext {
	/**
	 * Cached values; null means not yet read through telManager.
	 */
	public static TelephonyManager telManager;
	public static String imsi;
	public static String imei;
	public static String meid;

	@Override
	public void dispose()
	{
		
	}

	@Override
	public Map<String, FREFunction> getFunctions()
	{
		// The runtime hands the context its activity before it reads the functions.
		telManager = (TelephonyManager)getActivity().getSystemService(Context.TELEPHONY_SERVICE);
		
		Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
		functions.put("getAndroidID", new ExtensionFunctions.GetAndroidID());
		functions.put("getBuildID", new ExtensionFunctions.GetBuildID());
		functions.put("getIMEI", new ExtensionFunctions.GetIMEI());
		functions.put("getIMSI", new ExtensionFunctions.GetIMSI());
		functions.put("getMEID", new ExtensionFunctions.GetMEID());
		functions.put("getSerialNumber", new ExtensionFunctions.GetSerialNumber());
		functions.put("getUUID", new ExtensionFunctions.GetUUID());
		return functions;
	}
}
