/*
 * Exercises the permissions extension through AirHost.Loaded on a Robolectric activity: checking a
 * grant, asking for permissions, the rationale flag and the settings alert. Results are FREObjects
 * whose toString gives the wrapped value, so booleans compare as "true" or "false".
 * requestPermissions answers at once. The grants arrive later as one event, sent after
 * AirHost.actAsSystem starts the extension's own activity and answers its request.
 */
package com.teldevex.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Button;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREObject;
import com.teldevex.AirHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {

	private Activity activity;
	private AirHost.Loaded permissions;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		permissions = new AirHost.Loaded(new Extension(), activity);
	}

	private String call(String function, Object... args) {
		// toString is String.valueOf of the wrapped value, so a wrapped null reads "null". A null
		// FREObject would throw here.
		return permissions.call(function, args).toString();
	}

	@Test
	public void checkPermissionAnswersTheGrant() {
		assertEquals("false", call("checkPermission", Manifest.permission.CAMERA));
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		assertEquals("true", call("checkPermission", Manifest.permission.CAMERA));
	}

	@Test
	public void requestPermissionsReportsEachGrantLastToFirst() throws Exception {
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		// Only an activity the manifest declares can be started.
		shadowOf(activity.getApplication()).checkActivities(true);
		// CAMERA was granted just above and RECORD_AUDIO was not, so the two results must differ.
		FREArray asked = new FREArray(FREObject.newObject(Manifest.permission.CAMERA), FREObject.newObject(Manifest.permission.RECORD_AUDIO));
		// "true" means only that the request was started. The grants come later as an event.
		assertEquals("true", call("requestPermissions", asked));
		// The system's own permission screen is no package of this device.
		shadowOf(activity.getApplication()).checkActivities(false);
		// Starts the activity the call asked for and answers its permission request with
		// checkSelfPermission for each permission, which leads the extension to send its event.
		AirHost.actAsSystem(activity);
		// The pairs run from the last permission asked to the first. The granted CAMERA reads 1
		// and the ungranted RECORD_AUDIO reads 0.
		assertEquals(List.of("REQUEST_PERMISSIONS_RESULT android.permission.RECORD_AUDIO 0 android.permission.CAMERA 1"), permissions.events);
	}

	@Test
	public void shouldShowRequestPermissionRationale() {
		shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
		assertEquals("true", call("shouldShowRequestPermissionRationale", Manifest.permission.CAMERA));
	}

	@Test
	public void theAlertDialogButtonOpensTheAppSettings() {
		assertEquals("true", call("showPermissionAlertDialog", "Allow the camera in the settings.", null));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Allow the camera in the settings.", shadowOf(dialog).getMessage().toString());
		assertEquals("OK", button.getText().toString());
		button.performClick();
		// Lets any work posted by the click run before the started activity is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent settings = shadowOf(activity.getApplication()).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
		// The settings page must be the app's own details page, addressed by its package URI.
		assertEquals("package:air.air.teldevex.pharaoh", settings.getDataString());
		assertEquals(List.of("SHOW_PERMISSION_ALERT_DIALOG_OK"), permissions.events);
	}

	@Test
	public void aFailingCallIsReportedAsItsFailEvent() {
		// Called with no argument, the function must report the failure as a CHECK_PERMISSION_FAIL
		// event rather than throw.
		permissions.call("checkPermission");
		assertTrue(permissions.events.get(0).startsWith("CHECK_PERMISSION_FAIL"));
	}
}
