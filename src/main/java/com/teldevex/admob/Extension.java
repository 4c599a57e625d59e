/*
 * Entry point of the AIR native extension: every context request, of any type, gets a new
 * ExtensionContext.
 */
package com.teldevex.admob;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class Extension implements FREExtension {

	public static final String TAG = "AdMobANE";
	public static final int VERBOSE = 1; 
	
	@Override
	public FREContext createContext(String contextType) {
		
		return new ExtensionContext();
	}

	@Override
	public void dispose() {
	}

	@Override
	public void initialize() {
	}
}
