/*
 * Maps the keys rateApp and devApp to their functions, which the runtime looks up by key. dispose
 * does nothing, because the context keeps no state.
 */
package com.teldevex.playstoretools;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class ExtensionContext extends FREContext {

	@Override
	public void dispose() {
		
	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
		functions.put("rateApp", new ExtensionFunctions.RateApp());
		functions.put("devApp", new ExtensionFunctions.DevApp());
		return functions;
	}
}
