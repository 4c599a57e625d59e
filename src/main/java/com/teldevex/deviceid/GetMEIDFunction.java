package com.teldevex.deviceid;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class GetMEIDFunction implements FREFunction {
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject newObject = null;
        try {
        	if(null!=DeviceParams.meid){				
        		newObject = FREObject.newObject(DeviceParams.meid);
        	} else if(null!=DeviceParams.telManager) {
        		// Same getDeviceId call as GetIMEIFunction, cached separately in meid.
        		DeviceParams.meid = DeviceParams.telManager.getDeviceId();
        		newObject = FREObject.newObject(DeviceParams.meid);
        	}

        } catch (Exception e) {
        	// Any exception yields null.
        	return null;
        }
        return newObject;
	}
}
