/*
 * Supplies the four functions ActionScript can call on the permissions extension, keyed by the
 * names callers use. Each getFunctions call builds a fresh map of new function objects, and
 * dispose has nothing to release.
 */
package com.teldevex.permissions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class ExtensionContext extends FREContext
{
	@Override
	public void dispose()
	{
		
	}

	@Override
	public Map<String, FREFunction> getFunctions()
	{
		Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
		functions.put("checkPermission", new ExtensionFunctions.CheckPermission());
		functions.put("requestPermissions", new ExtensionFunctions.RequestPermissions());
		functions.put("shouldShowRequestPermissionRationale", new ExtensionFunctions.ShouldShowRequestPermissionRationale());
		functions.put("showPermissionAlertDialog", new ExtensionFunctions.ShowPermissionAlertDialog());
		return functions;
	}	
}
