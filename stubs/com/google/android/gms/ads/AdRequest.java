// Stand-in for the Google Mobile Ads SDK (old API), which no registry serves; no ad service is rebuilt:
// only the members this project calls.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.IntConsumer;

/**
 * A request for an ad. There is no ad server: a load of an empty or null ad unit id fails as an
 * invalid request, and any other load succeeds with a blank ad.
 */
public class AdRequest {

	public static final int ERROR_CODE_INTERNAL_ERROR = 0;
	public static final int ERROR_CODE_INVALID_REQUEST = 1;
	public static final int ERROR_CODE_NETWORK_ERROR = 2;
	public static final int ERROR_CODE_NO_FILL = 3;

	public static class Builder {

		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}

	/**
	 * The stand-in's own: answers a load on the main looper, never inside the call, as the SDK does.
	 */
	public static void answer(String adUnitId, Runnable loaded, IntConsumer failed) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if(adUnitId == null || adUnitId.isEmpty()) failed.accept(ERROR_CODE_INVALID_REQUEST);
			else loaded.run();
		});
	}
}
