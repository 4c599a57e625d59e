/*
 * Holds the AdMobManager shared by every function and maps the names the AIR side calls to
 * ExtensionFunctions classes. Init has to run first, since the other functions use adMobMan.
 * dispose releases the manager's ads and clears the field, and Init also calls it before it builds
 * a new manager.
 */
package com.teldevex.admob;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class ExtensionContext extends FREContext {

	/**
	 * Null until Init succeeds, and null again after disposal.
	 */
	public AdMobManager adMobMan = null;
	
	@Override
	public void dispose() {
		if(adMobMan != null) adMobMan.dispose();
		adMobMan = null;
	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		
	    // Builds a new map with new function objects on each call.
	    Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
	    
	    functions.put("init", new ExtensionFunctions.Init());
	    functions.put("showBanner", new ExtensionFunctions.ShowBanner());
	    functions.put("hideBanner", new ExtensionFunctions.HideBanner());
	    functions.put("initInterstitial", new ExtensionFunctions.InitInterstitial());
	    functions.put("loadInterstitial", new ExtensionFunctions.LoadInterstitial());
	    functions.put("showInterstitial", new ExtensionFunctions.ShowInterstitial());
	    functions.put("initRewardedVideo", new ExtensionFunctions.InitRewardedVideo());
	    functions.put("loadRewardedVideo", new ExtensionFunctions.LoadRewardedVideo());
	    functions.put("showRewardedVideo", new ExtensionFunctions.ShowRewardedVideo());
	    functions.put("dispose", new ExtensionFunctions.Dispose());
	    functions.put("setVolume", new ExtensionFunctions.SetVolume());
	    
		return functions;
	}
}
