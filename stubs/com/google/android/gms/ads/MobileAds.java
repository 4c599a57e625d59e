// Stand-in for the Google Mobile Ads SDK (old API), which no registry serves; no ad service is rebuilt:
// only the members this project calls.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * The SDK's entry point; it keeps the app volume.
 */
public class MobileAds {

	private static float appVolume = 1;

	public static void initialize(Context context) {
	}

	public static void initialize(Context context, String applicationCode) {
	}

	public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
		return new RewardedVideoAd();
	}

	public static void setAppVolume(float volume) {
		appVolume = volume;
	}

	public static float getAppVolume() {
		return appVolume;
	}
}
