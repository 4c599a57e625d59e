/*
 * Entry point for the permissions extension; each createContext call returns a new
 * ExtensionContext, while initialize and dispose do nothing.
 */
package com.teldevex.permissions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class Extension implements FREExtension
{
	public static final String TAG = "AndroidPermissionsANE";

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
