// Stand-in for the Google Mobile Ads SDK (old API), which no registry serves; no ad service is rebuilt:
// only the members this project calls.
package com.google.android.gms.ads.reward;

/**
 * Receives the events of a rewarded video.
 */
public interface RewardedVideoAdListener {

	void onRewarded(RewardItem reward);

	void onRewardedVideoAdClosed();

	void onRewardedVideoAdFailedToLoad(int errorCode);

	void onRewardedVideoAdLeftApplication();

	void onRewardedVideoAdLoaded();

	void onRewardedVideoAdOpened();

	void onRewardedVideoStarted();

	void onRewardedVideoCompleted();
}
