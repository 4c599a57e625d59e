/*
 * Entry point of an Adobe AIR native extension; every context request returns a new
 * ExtensionContext, whatever context name is passed.
 */
package com.teldevex.playstoretools;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class Extension implements FREExtension {
	public static final String TAG = "PlayStoreToolsANE";
	public static final int VERBOSE = 0;

	@Override
	public void initialize() {
		
	}

	@Override
	public void dispose() {

	}
	
	@Override
	public FREContext createContext(String context) {
		return new ExtensionContext();
	}

}
