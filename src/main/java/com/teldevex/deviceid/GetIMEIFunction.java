/*
 * Returns the device ID held in the static ExtensionContext.imei cache as an FREObject, filling
 * the cache from the telephony manager on first use.
 */
package com.teldevex.deviceid;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class GetIMEIFunction implements FREFunction {
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject newObject = null;
        try {
        	if(null!=ExtensionContext.imei){				
        		newObject = FREObject.newObject(ExtensionContext.imei);
        	} else if(null!=ExtensionContext.telManager) {
        		// Read once from the telephony manager and cache for later calls
        		ExtensionContext.imei = ExtensionContext.telManager.getDeviceId();
        		// If the manager returns null the cache stays empty, so the next call reads again.
        		newObject = FREObject.newObject(ExtensionContext.imei);
        	}

        } catch (Exception e) {
        	return null;
        }
        return newObject;
	}
}
