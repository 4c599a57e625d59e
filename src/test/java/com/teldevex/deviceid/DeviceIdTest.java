/*
 * Checks each device ID function against values set on Robolectric's telephony, settings and build
 * shadows, calling it through AirHost.Loaded. setUp grants READ_PHONE_STATE, fills the shadows and
 * clears the static cache. Only then does it load the extension, because getFunctions takes the
 * telephony manager from the activity. The last tests check that IMEI and MEID are read again
 * after a denied read, and that values read once are served from the cache.
 */
package com.teldevex.deviceid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.teldevex.AirHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdTest {

	private ShadowTelephonyManager telephony;
	private AirHost.Loaded deviceId;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// Three slots: the first empty, then two SIMs.
		telephony = shadowOf(activity.getSystemService(TelephonyManager.class));
		telephony.setPhoneCount(3);
		telephony.setImei(1, "490154203237518");
		telephony.setImei(2, "356938035643809");
		telephony.setMeid(2, "A0000000A1B2C3");
		telephony.setSubscriberId("310260000000000");
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		ShadowBuild.setSerial("R58M123456");
		ShadowBuild.setRadioVersion("G960FXXU2BRGA");
		// The cache is static, so each test starts from an empty one.
		ExtensionContext.imei = ExtensionContext.imsi = ExtensionContext.meid = null;
		deviceId = new AirHost.Loaded(new Extension(), activity);
	}

	private String call(String function) {
		// getAsString is called on the returned object, so a null result would throw here. The
		// tests that expect null call deviceId.call directly instead.
		return deviceId.call(function).getAsString();
	}

	@Test
	public void getAndroidID() {
		assertEquals("9774d56d682e549c", call("getAndroidID"));
	}

	@Test
	public void getBuildID() {
		assertEquals(Build.ID, call("getBuildID"));
	}

	@Test
	public void getIMEIJoinsEverySlotWithAnIMEI() {
		// Slot 0 has no IMEI and is skipped. Slots 1 and 2 are joined with ";" in slot order.
		assertEquals("490154203237518;356938035643809", call("getIMEI"));
	}

	@Test
	public void getIMSI() {
		assertEquals("310260000000000", call("getIMSI"));
	}

	@Test
	public void getMEID() {
		assertEquals("A0000000A1B2C3", call("getMEID"));
	}

	@Test
	public void getSerialNumber() {
		assertEquals("R58M123456", call("getSerialNumber"));
	}

	@Test
	public void getUUIDHashesTheRadioVersion() {
		// The UUID's low 64 bits must equal the radio version's String hashCode, widened from int
		// to long with its sign.
		assertEquals("G960FXXU2BRGA".hashCode(), UUID.fromString(call("getUUID")).getLeastSignificantBits());
	}

	@Test
	public void getUUIDWithoutARadioStillAnswersAnID() {
		ShadowBuild.setRadioVersion(null);
		// This only checks that some object comes back when there is no radio version.
		assertNotNull(deviceId.call("getUUID"));
	}

	@Test
	public void anIMEIOrMEIDReadBeforeThePermissionIsReadAgainOnceGranted() {
		telephony.setReadPhoneStatePermission(false);
		// A denied read answers null. The later asserts need that null to stay out of the cache.
		assertNull(deviceId.call("getIMEI"));
		assertNull(deviceId.call("getMEID"));
		telephony.setReadPhoneStatePermission(true);
		assertEquals("490154203237518;356938035643809", call("getIMEI"));
		assertEquals("A0000000A1B2C3", call("getMEID"));
	}

	@Test
	public void aSecondCallAnswersTheCachedValue() {
		call("getIMEI");
		call("getIMSI");
		// These changes come after the first reads, so the expected answers are the values cached
		// before them.
		telephony.setImei(1, "011234567890123");
		telephony.setSubscriberId("001010123456789");
		assertEquals("490154203237518;356938035643809", call("getIMEI"));
		assertEquals("310260000000000", call("getIMSI"));
	}
}
