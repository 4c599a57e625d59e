/*
 * Owns the ads for one activity. Construction initializes the SDK and adds a full-screen
 * RelativeLayout overlay that holds the banner. Interstitial and rewarded video calls go init,
 * then load, then show: a load returns early until its init has run, and a show does nothing until
 * the SDK reports the ad loaded. Listeners send results back as status events to the context, and
 * dispose releases the banner and the rewarded video.
 */
package com.teldevex.admob;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

public class AdMobManager {

	protected Activity _act = null;
	protected ExtensionContext _ctx = null;
	protected AdView _adView = null;
	protected InterstitialAd _interstitial = null;
	protected RewardedVideoAd _rewardedVideo = null;
	protected RelativeLayout.LayoutParams _params = null;
	/**
	 * Overlay on top of the activity content; banners are placed in it by alignment rules, and
	 * topBanner raises it.
	 */
	protected RelativeLayout _parentView = null;
	
	public AdMobManager(Activity act, ExtensionContext ctx) {
		
		_act = act;
		_ctx = ctx;
		MobileAds.initialize(_act);
		_parentView = new RelativeLayout(_act);
		_act.addContentView(_parentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		
		Log.i(Extension.TAG, "AdMobManager: CREATED");
	}
	
	public AdMobManager(Activity act, ExtensionContext ctx, String appID) {
		
		_act = act;
		_ctx = ctx;
		// A null app ID falls back to initializing the SDK without one, as the other constructor
		// does.
		if(appID != null) MobileAds.initialize(_act, appID);
		else MobileAds.initialize(_act);
		_parentView = new RelativeLayout(_act);
		// addContentView stacks the overlay over the existing content, so every new manager adds
		// one more layer.
		_act.addContentView(_parentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		
		Log.i(Extension.TAG, "AdMobManager: CREATED, appID = " + appID);
	}
	
	public void showBanner(String adUnitId, int adSize, int horizontalAlignment, int verticalAlignment, String testDeviceId) {

		// Any earlier banner is removed and destroyed first, so the overlay holds at most one
		// banner.
		hideBanner();
		_adView = new AdView(_act);
		_adView.setAdUnitId(adUnitId);
		
		// Size codes: 2 medium rectangle, 3 full banner, 4 leaderboard, 5 smart banner, 6 wide
		// skyscraper; any other value, such as 0 or 1, gives the standard banner.
		switch(adSize) 
		{
			case 2:
				_adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
				break;				
			case 3:
				_adView.setAdSize(AdSize.FULL_BANNER);
				break;
			case 4:
				_adView.setAdSize(AdSize.LEADERBOARD);
				break;
			case 5:
				_adView.setAdSize(AdSize.SMART_BANNER);
				break;
			case 6:
				_adView.setAdSize(AdSize.WIDE_SKYSCRAPER);
				break;
			default:
				_adView.setAdSize(AdSize.BANNER);
				break;
		}				

		AdRequest adRequest;
		
		// A non-null test device ID marks requests from that device as test requests.
		if(testDeviceId == null) adRequest = new AdRequest.Builder().build();
		else adRequest = new AdRequest.Builder().addTestDevice(testDeviceId).build();
		
		_adView.setAdListener(new AdMobListener(_ctx, "BANNER"));
		_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The alignment ints are RelativeLayout rule verbs such as ALIGN_PARENT_BOTTOM.
		_params.addRule(horizontalAlignment, RelativeLayout.TRUE);
		_params.addRule(verticalAlignment,  RelativeLayout.TRUE);
		// The view is attached before loading; when the load succeeds, the listener calls
		// topBanner.
		_parentView.addView(_adView, _params);
		
        _adView.loadAd(adRequest);
        
        Log.i(Extension.TAG, "AdMobManager: SHOW BANNER");
	}
	
	public void topBanner() {
		
		// Raises the whole overlay, not only the banner, above views added after it.
		if(_adView != null) _parentView.bringToFront();
	} 	

	public void hideBanner() {
		
		if(_adView != null) {
			
	        _adView.pause();
	        _parentView.removeView(_adView);
	        _adView.destroy();
		}
		// Cleared even when no banner exists, so repeated calls only log.
		_adView = null;
		
        Log.i(Extension.TAG, "AdMobManager: HIDE BANNER");
	}
	
	public void initInterstitial(String adUnitId) {
		
		// Each call replaces the earlier interstitial object; its listener is attached in
		// loadInterstitial.
		_interstitial = new InterstitialAd(_act);
		_interstitial.setAdUnitId(adUnitId);
		
        Log.i(Extension.TAG, "AdMobManager: INIT INTERSTITIAL, adUnitID = " + adUnitId);
	}
	
	public void loadInterstitial(String testDeviceId) {
		
		if(_interstitial == null) return;
		
		AdRequest adRequest;
		
		if(testDeviceId == null) adRequest = new AdRequest.Builder().build();
		else adRequest = new AdRequest.Builder().addTestDevice(testDeviceId).build();
		
		_interstitial.loadAd(adRequest);
		_interstitial.setAdListener(new AdMobListener(_ctx, "INTERSTITIAL"));
		
        Log.i(Extension.TAG, "AdMobManager: LOAD INTERSTITIAL");
	}
	
	public void showInterstitial() {
		
		// An ad that is not loaded yet is skipped without any event, so callers should wait for
		// INTERSTITIAL_LOADED_OK.
		if(_interstitial != null) if(_interstitial.isLoaded()) _interstitial.show();
        Log.i(Extension.TAG, "AdMobManager: SHOW INTERSTITIAL");
	}
    
	public void initRewardedVideo() {

		_rewardedVideo = MobileAds.getRewardedVideoAdInstance(_act);
		// Each init installs a new listener on the instance.
		_rewardedVideo.setRewardedVideoAdListener(new AdMobRewardedVideoListener(_ctx));
		
        Log.i(Extension.TAG, "AdMobManager: INIT REWARDED VIDEO");
	}
	
	public void loadRewardedVideo(String adUnitID, String testDeviceId) {
		
		if(_rewardedVideo == null) return;
		
		AdRequest adRequest;
		
		if(testDeviceId == null) adRequest = new AdRequest.Builder().build();
		else adRequest = new AdRequest.Builder().addTestDevice(testDeviceId).build();

		_rewardedVideo.loadAd(adUnitID, adRequest);	

        Log.i(Extension.TAG, "AdMobManager: LOAD REWARDED VIDEO, adUnitID = " + adUnitID);
	}
	
	public void showRewardedVideo() {
	
		if(_rewardedVideo != null) if(_rewardedVideo.isLoaded()) _rewardedVideo.show();
        Log.i(Extension.TAG, "AdMobManager: SHOW REWARDED VIDEO");
	}
	
	public void setVolume(double volume) {
		
		// The double from the AIR side is narrowed to float for the SDK.
		MobileAds.setAppVolume((float)volume);
        Log.i(Extension.TAG, "AdMobManager: SET VOLUME");
	}	
	
	public void dispose() {
		
		hideBanner();
		// Only the banner and the rewarded video are released; the interstitial reference stays.
		if(_rewardedVideo != null)
		{
			// The rewarded video is destroyed with the application context.
			_rewardedVideo.destroy(_act.getApplicationContext());
			_rewardedVideo = null;
		}
		
        Log.i(Extension.TAG, "AdMobManager: DISPOSE");
	}
}
