// Stand-in for the Google Mobile Ads SDK (old API), which no registry serves; no ad service is rebuilt:
// only the members this project calls.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/**
 * A rewarded video: show() of a loaded one plays it through, rewards one "reward" and closes it,
 * and leaves it not loaded.
 */
public class RewardedVideoAd {

	private RewardedVideoAdListener listener;
	private boolean loaded;

	public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
		this.listener = listener;
	}

	public void loadAd(String adUnitId, AdRequest request) {
		AdRequest.answer(adUnitId, () -> {
			loaded = true;
			listener.onRewardedVideoAdLoaded();
		}, code -> listener.onRewardedVideoAdFailedToLoad(code));
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
		listener.onRewardedVideoAdOpened();
		listener.onRewardedVideoStarted();
		listener.onRewardedVideoCompleted();
		listener.onRewarded(new RewardItem(1, "reward"));
		listener.onRewardedVideoAdClosed();
	}

	public void destroy(Context context) {
		loaded = false;
	}
}
