/*
 * Drives the ad extension through AirHost.Loaded on a Robolectric activity and checks the status
 * events that each call sends. Each test first calls init, which places the overlay layout under
 * the activity's content view. The banner, interstitial and rewarded video tests then follow the
 * order init, load, show. Ad loads answer on the main looper, so the call helper idles it before
 * it collects the events. It also clears the event list after each call, so each assertion sees
 * only that call's events.
 */
package com.teldevex.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.teldevex.AirHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdMobTest {

	/**
	 * The banner ad unit id that several tests share.
	 */
	private static final String UNIT = "ca-app-pub-3940256099942544/6300978111";

	private Activity activity;
	private AirHost.Loaded admob;
	private ExtensionContext ctx;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		admob = new AirHost.Loaded(new Extension(), activity);
		ctx = (ExtensionContext)admob.context;
	}

	/** Calls a function, lets the main looper run, and answers the events sent. */
	private List<String> call(String function, Object... args) {
		// The idle is needed because AdRequest.answer posts the load result to the main looper.
		// Without it, a load's event would land in the next call's list.
		admob.call(function, args);
		shadowOf(Looper.getMainLooper()).idle();
		// The events are copied before the clear, because the clear would otherwise empty the list
		// this method returns.
		List<String> events = new ArrayList<String>(admob.events);
		admob.events.clear();
		return events;
	}

	private AdView banner() {
		// Reads the banner as the overlay's first child, so showBanner must have added one, or
		// getChildAt answers null.
		return (AdView)ctx.adMobMan._parentView.getChildAt(0);
	}

	@Test
	public void initAddsTheOverlay() {
		// The (Object)null cast passes one null argument instead of a null varargs array. init
		// with no app id is still expected to succeed.
		assertEquals(List.of("INIT_OK"), call("init", (Object)null));
		assertSame(activity.findViewById(android.R.id.content), ctx.adMobMan._parentView.getParent());
	}

	@Test
	public void showBannerThenHideBanner() {
		call("init", "ca-app-pub-3940256099942544~3347511713");
		// Size code 2 picks MEDIUM_RECTANGLE. The two verb ints must each end up as a TRUE rule in
		// the banner's RelativeLayout params.
		assertEquals(List.of("BANNER_SHOW_OK"), call("showBanner", UNIT, 2, RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM, null));
		assertSame(AdSize.MEDIUM_RECTANGLE, banner().getAdSize());
		int[] rules = ((RelativeLayout.LayoutParams)banner().getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		call("hideBanner");
		assertEquals(0, ctx.adMobMan._parentView.getChildCount());
		// With an empty ad unit id, AdRequest.answer fails with error code 1, which the fail event
		// names INVALID_REQUEST.
		assertEquals(List.of("BANNER_SHOW_FAIL INVALID_REQUEST"), call("showBanner", "", 0, RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_TOP, "TEST-DEVICE"));
	}

	@Test
	public void interstitialLoadsThenOpensAndCloses() {
		call("init", (Object)null);
		assertEquals(List.of("INTERSTITIAL_INIT_OK"), call("initInterstitial", "ca-app-pub-3940256099942544/1033173712"));
		assertEquals(List.of("INTERSTITIAL_LOADED_OK"), call("loadInterstitial", (Object)null));
		// show opens and closes at once and clears the loaded flag. So a second show without a new
		// load is expected to send no event.
		assertEquals(List.of("INTERSTITIAL_OPENED", "INTERSTITIAL_CLOSED"), call("showInterstitial"));
		assertEquals(List.of(), call("showInterstitial"));
	}

	@Test
	public void rewardedVideoLoadsThenPlaysAndRewards() {
		call("init", (Object)null);
		assertEquals(List.of("REWARDEDVIDEO_INIT_OK"), call("initRewardedVideo"));
		assertEquals(List.of("REWARDEDVIDEO_LOADED_OK"), call("loadRewardedVideo", "ca-app-pub-3940256099942544/5224354917", "TEST-DEVICE"));
		// One show yields five events in this order. The rewarded event carries 1:reward after its
		// code.
		assertEquals(List.of("REWARDEDVIDEO_OPENED", "REWARDEDVIDEO_STARTED", "REWARDEDVIDEO_COMPLETED", "REWARDEDVIDEO_REWARDED 1:reward", "REWARDEDVIDEO_CLOSED"), call("showRewardedVideo"));
	}

	@Test
	public void setVolumeSetsTheAppVolume() {
		call("init", (Object)null);
		call("setVolume", 0.25);
		// 0.25 arrives as a Double and is read back from the static volume as a float. The value
		// is exact in both types, so a delta of 0 holds.
		assertEquals(0.25f, MobileAds.getAppVolume(), 0);
	}

	@Test
	public void disposeReleasesTheBannerAndTheRewardedVideo() {
		call("init", (Object)null);
		call("showBanner", UNIT, 0, RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM, null);
		call("initRewardedVideo");
		call("loadRewardedVideo", "ca-app-pub-3940256099942544/5224354917", null);
		// The overlay and the video are taken before dispose, because dispose sets adMobMan to
		// null and they could not be reached afterwards.
		RelativeLayout overlay = ctx.adMobMan._parentView;
		RewardedVideoAd video = ctx.adMobMan._rewardedVideo;
		call("dispose");
		assertEquals(0, overlay.getChildCount());
		assertFalse(video.isLoaded());
		assertNull(ctx.adMobMan);
	}

	@Test
	public void sizeCodesTwoToSixPickASizeAndAnyOtherTheStandardBanner() {
		call("init", (Object)null);
		// The index is the size code. Codes 0, 1 and 7 fall back to BANNER. Codes 2 to 6 pick
		// MEDIUM_RECTANGLE, FULL_BANNER, LEADERBOARD, SMART_BANNER and WIDE_SKYSCRAPER in turn.
		AdSize[] sizes = { AdSize.BANNER, AdSize.BANNER, AdSize.MEDIUM_RECTANGLE, AdSize.FULL_BANNER, AdSize.LEADERBOARD, AdSize.SMART_BANNER, AdSize.WIDE_SKYSCRAPER, AdSize.BANNER };
		for(int code = 0; code < sizes.length; code++) {
			call("showBanner", UNIT, code, RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM, null);
			assertSame("size code " + code, sizes[code], banner().getAdSize());
		}
	}

	@Test
	public void errorCodesNameTheirMessage() {
		// Codes 0 to 3 match AdRequest's named error codes. Code 99 gives an empty name, so trim
		// drops the trailing space and the event is just the fail code.
		String[] messages = { "INTERNAL_ERROR", "INVALID_REQUEST", "NETWORK_ERROR", "NO_FILL", "" };
		int[] codes = { 0, 1, 2, 3, 99 };
		for(int i = 0; i < codes.length; i++) {
			// The listeners are built directly, with no load. They dispatch through ctx, so their
			// events reach admob.events.
			new AdMobListener(ctx, "BANNER").onAdFailedToLoad(codes[i]);
			new AdMobListener(ctx, "INTERSTITIAL").onAdFailedToLoad(codes[i]);
			new AdMobRewardedVideoListener(ctx).onRewardedVideoAdFailedToLoad(codes[i]);
			assertEquals(List.of(("BANNER_SHOW_FAIL " + messages[i]).trim(), ("INTERSTITIAL_LOAD_FAIL " + messages[i]).trim(), ("REWARDEDVIDEO_LOAD_FAIL " + messages[i]).trim()), admob.events);
			admob.events.clear();
		}
	}

	@Test
	public void aFailingCallIsReportedAsItsFailEvent() {
		// Without init, showBanner must report its failure as a BANNER_SHOW_FAIL event rather than
		// throw. The rewarded video load below fails the same way, given one argument and no
		// initRewardedVideo.
		assertTrue(call("showBanner", UNIT, 0, RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM, null).get(0).startsWith("BANNER_SHOW_FAIL"));
		assertTrue(call("initInterstitial", UNIT).get(0).startsWith("INTERSTITIAL_INIT_FAIL"));
		call("init", (Object)null);
		assertTrue(call("loadRewardedVideo", UNIT).get(0).startsWith("REWARDEDVIDEO_LOAD_FAIL"));
	}
}
