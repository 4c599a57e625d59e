// Stand-in for the Google Mobile Ads SDK (old API), which no registry serves; no ad service is rebuilt:
// only the members this project calls.
package com.google.android.gms.ads;

/**
 * Receives the events of a banner or an interstitial; every method does nothing unless overridden.
 */
public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}

	public void onAdLeftApplication() {
	}
}
