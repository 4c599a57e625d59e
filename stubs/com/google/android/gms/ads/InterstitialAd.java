// Stand-in for the Google Mobile Ads SDK (old API), which no registry serves; no ad service is rebuilt:
// only the members this project calls.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen ad: show() of a loaded ad opens it and closes it again, and leaves it not loaded.
 */
public class InterstitialAd {

	private String adUnitId;
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		AdRequest.answer(adUnitId, () -> {
			loaded = true;
			adListener.onAdLoaded();
		}, code -> adListener.onAdFailedToLoad(code));
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
		adListener.onAdOpened();
		adListener.onAdClosed();
	}
}
