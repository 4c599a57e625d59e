/*
 * Checks the links that rateApp and devApp open by reading the intent each one starts from the
 * shadow application. handle adds a resolver entry, so the package manager reports an app that can
 * take a given intent. That entry decides which branch rateApp takes: the store app, the market
 * link, or the web page.
 */
package com.teldevex.playstoretools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.teldevex.AirHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayStoreToolsTest {

	private Activity activity;
	private AirHost.Loaded tools;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		tools = new AirHost.Loaded(new Extension(), activity);
	}

	/** Calls a function and answers the activity it started. */
	private Intent started(String function, Object... args) {
		tools.call(function, args);
		// This answers null if nothing was started. Each test expects exactly one started activity
		// here.
		return shadowOf(activity.getApplication()).getNextStartedActivity();
	}

	/** Lets an activity of the given package handle the intent. */
	private void handle(Intent intent, String packageName) {
		ResolveInfo handler = new ResolveInfo();
		handler.activityInfo = new ActivityInfo();
		handler.activityInfo.packageName = packageName;
		handler.activityInfo.name = packageName + ".Main";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, handler);
	}

	@Test
	public void rateAppOpensTheMarketLink() {
		Intent intent = started("rateApp", "com.example.game");
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.example.game", intent.getDataString());
	}

	@Test
	public void devAppOpensTheDeveloperPage() {
		Intent intent = started("devApp", "5700313618786177705");
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://play.google.com/store/dev?id=5700313618786177705", intent.getDataString());
	}

	@Test
	public void rateAppOpensTheStoreAppWhenInstalled() {
		// A launcher entry for the store package makes it count as installed. rateApp is then
		// expected to aim the market link at that app's URL handler class.
		handle(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.android.vending"), "com.android.vending");
		Intent intent = started("rateApp", "com.example.game");
		assertEquals("com.google.android.finsky.activities.LaunchUrlHandlerActivity", intent.getComponent().getClassName());
		assertEquals("market://details?id=com.example.game", intent.getDataString());
	}

	@Test
	public void rateAppFallsBackToTheWebPageWhenNothingHandlesMarketLinks() {
		// With activity checks on, starting an intent that no activity resolves throws. The market
		// link therefore fails, and only the registered browser entry can take the web fallback.
		shadowOf(activity.getApplication()).checkActivities(true);
		handle(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.game")), "com.android.chrome");
		assertEquals("https://play.google.com/store/apps/details?id=com.example.game", started("rateApp", "com.example.game").getDataString());
	}

	@Test
	public void aNullPackageIdRatesTheAppItself() {
		// A null package id falls back to the app's own package name.
		assertEquals("market://details?id=air.air.teldevex.pharaoh", started("rateApp", (Object)null).getDataString());
	}
}
