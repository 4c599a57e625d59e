/*
 * Reports rewarded video callbacks to the AIR side as fixed REWARDEDVIDEO_* status events sent
 * through the extension context. Unlike AdMobListener it carries no tag, since AdMobManager holds
 * only one rewarded video.
 */
package com.teldevex.admob;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AdMobRewardedVideoListener implements RewardedVideoAdListener {
	
	protected ExtensionContext _ctx = null;
	
	public AdMobRewardedVideoListener(ExtensionContext ctx)	{
		
		super();
		_ctx = ctx;
	}

	@Override
	public void onRewarded(RewardItem reward) {
		
		// The level joins amount and type with a colon, so an amount of 10 with type "coins" gives
		// "10:coins".
		_ctx.dispatchStatusEventAsync("REWARDEDVIDEO_REWARDED", Integer.toString(reward.getAmount()) + ":" + reward.getType());
	}

	@Override
	public void onRewardedVideoAdClosed() {
		
		_ctx.dispatchStatusEventAsync("REWARDEDVIDEO_CLOSED", "");
	}

	@Override
	public void onRewardedVideoAdFailedToLoad(int errorCode) {
		
    	String message = "";
    	
    	// Unknown codes leave the message empty, and REWARDEDVIDEO_LOAD_FAIL is still sent.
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
    	
    	_ctx.dispatchStatusEventAsync("REWARDEDVIDEO_LOAD_FAIL", message);
        
        Log.i(Extension.TAG, "REWARDER_VIDEO_FAILED_TO_LOAD: "  + message);
	}

	@Override
	public void onRewardedVideoAdLeftApplication() {
		
		_ctx.dispatchStatusEventAsync("REWARDEDVIDEO_LEFT_APP", "");
	}

	@Override
	public void onRewardedVideoAdLoaded() {
		
		_ctx.dispatchStatusEventAsync("REWARDEDVIDEO_LOADED_OK", "");
	}

	@Override
	public void onRewardedVideoAdOpened() {

		_ctx.dispatchStatusEventAsync("REWARDEDVIDEO_OPENED", "");
	}

	@Override
	public void onRewardedVideoStarted() {
		
		_ctx.dispatchStatusEventAsync("REWARDEDVIDEO_STARTED", "");
	}
	
	public void onRewardedVideoCompleted() {
		
		_ctx.dispatchStatusEventAsync("REWARDEDVIDEO_COMPLETED", "");
	}
}
