/*
 * Returns the subscriber ID as an FREObject through the static ExtensionContext.imsi cache,
 * reading the telephony manager only while that cache is null.
 */
package com.teldevex.deviceid;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class GetIMSIFunction implements FREFunction {
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject newObject = null;
        try {
        	if(null!=ExtensionContext.imsi){				
        		newObject = FREObject.newObject(ExtensionContext.imsi);
        	} else if(null!=ExtensionContext.telManager) {
        		// A null subscriber ID is not kept, so later calls query again.
        		ExtensionContext.imsi = ExtensionContext.telManager.getSubscriberId();
        		newObject = FREObject.newObject(ExtensionContext.imsi);
        	}

        } catch (Exception e) {
        	return null;
        }
        return newObject;
	}
}
