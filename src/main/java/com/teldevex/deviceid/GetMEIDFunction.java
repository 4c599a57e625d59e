/*
 * Returns the telephony manager's device ID as an FREObject, cached in ExtensionContext.meid,
 * apart from the imei cache though both come from getDeviceId.
 */
package com.teldevex.deviceid;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class GetMEIDFunction implements FREFunction {
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject newObject = null;
        try {
        	if(null!=ExtensionContext.meid){				
        		newObject = FREObject.newObject(ExtensionContext.meid);
        	} else if(null!=ExtensionContext.telManager) {
        		ExtensionContext.meid = ExtensionContext.telManager.getDeviceId();
        		newObject = FREObject.newObject(ExtensionContext.meid);
        	}

        } catch (Exception e) {
        	// Any failure while reading or wrapping yields null, as does a missing telephony
        	// manager.
        	return null;
        }
        return newObject;
	}
}
