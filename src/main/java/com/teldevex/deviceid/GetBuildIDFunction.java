/*
 * Wraps the platform's Build.ID string in an FREObject for the caller, returning null when the ID
 * is null or wrapping it throws.
 */
package com.teldevex.deviceid;

import android.os.Build;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class GetBuildIDFunction implements FREFunction {
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject newObject = null;
        try {
        	if(null!=Build.ID){				
        		newObject = FREObject.newObject(Build.ID);
        	}
        } catch (Exception e) {
        	return null;
        }
        return newObject;
	}
}
