/*
 * Entry point the AIR runtime loads for the device-ID extension; each createContext call returns a
 * new ExtensionContext, while initialize and dispose do nothing.
 */
package com.teldevex.deviceid;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class Extension implements FREExtension
{
	public static final String TAG = "AndroidDeviceIDANE";

	public static final int VERBOSE = 0;

	@Override
	public FREContext createContext(String extensionId)
	{
		return new ExtensionContext();
	}

	@Override
	public void dispose()
	{
		
	}

	@Override
	public void initialize()
	{
		
	}
}
