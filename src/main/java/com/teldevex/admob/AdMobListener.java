/*
 * Turns the ad SDK's callbacks for a banner or an interstitial into status events for the AIR
 * side, sent through the extension context. Each event code is the `_who` tag plus a suffix, so an
 * interstitial that loads gives "INTERSTITIAL_LOADED_OK".
 */
package com.teldevex.admob;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class AdMobListener extends AdListener {
	
	protected ExtensionContext _ctx = null;
	
	/**
	 * Tag put in front of every event code; AdMobManager passes "BANNER" or "INTERSTITIAL".
	 */
	protected String _who = null;

	public AdMobListener(ExtensionContext ctx, String who)
	{
		super();
		_ctx = ctx;
		_who = who;
	}

	@Override
	public void onAdLoaded() {
		
		// A banner is already attached to the overlay when it loads, so its load lifts the overlay
		// above the other views and is reported as BANNER_SHOW_OK.
		if(_who == "BANNER") {
			_ctx.adMobMan.topBanner();
			_ctx.dispatchStatusEventAsync(_who + "_SHOW_OK", "");
		}
		else _ctx.dispatchStatusEventAsync(_who + "_LOADED_OK", "");
	}

    @Override
    public void onAdFailedToLoad(int errorCode) {
        
    	// Any code outside the four cases leaves the message empty, and the event still fires with
    	// "" as its level.
    	String message = "";
    	
    	switch (errorCode) {
    		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
    			message = "INTERNAL_ERROR";
    			break;
    		case AdRequest.ERROR_CODE_INVALID_REQUEST:
    	      	message = "INVALID_REQUEST";
				break;
			case AdRequest.ERROR_CODE_NETWORK_ERROR:
				message = "NETWORK_ERROR";
				break;
			case AdRequest.ERROR_CODE_NO_FILL:
				message = "NO_FILL";
				break;
		}
		
		// Banner failures use BANNER_SHOW_FAIL, the same code ShowBanner sends when its own call
		// throws.
		if(_who == "BANNER") _ctx.dispatchStatusEventAsync(_who + "_SHOW_FAIL", message);
    	else _ctx.dispatchStatusEventAsync(_who + "_LOAD_FAIL", message);
        
        Log.i(Extension.TAG, _who + "_FAILED_TO_LOAD: "  + message);
    }

    @Override
    public void onAdOpened() {
    	
    	_ctx.dispatchStatusEventAsync(_who + "_OPENED", "");
    }

    @Override
    public void onAdClosed() {

    	_ctx.dispatchStatusEventAsync(_who + "_CLOSED", "");
    }
    
	@Override
	public void onAdLeftApplication() {

    	_ctx.dispatchStatusEventAsync(_who + "_LEFT_APP", "");
	}
}
