/*
 * Requests the permissions named in its "permissions" extra, which RequestPermissions sets, then
 * closes itself without animation. It reports each outcome as a REQUEST_PERMISSIONS_RESULT event
 * through RequestPermissions.ctx.
 */
package com.teldevex.permissions;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;

@TargetApi(Build.VERSION_CODES.M)
public class CPermissionsRequestActivity extends Activity
{
	@Override
	protected final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
        String[] permissions = extras.getStringArray("permissions");
        
		// The process uid serves as the request code, which the result handler does not check.
		requestPermissions(permissions, Process.myUid());
	}
	
	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		
		String result = "";
		// Walks backwards, pairing each name with 1 for granted or 0 otherwise, so A granted and B
		// denied yields "B 0 A 1" after trim.
		for(int i=permissions.length-1; i>=0; i--)
			result += permissions[i] + " " + (grantResults[i] == PackageManager.PERMISSION_GRANTED ? 1 : 0) + " ";
		result = result.trim();
		
		finish();
		overridePendingTransition(0, 0);

		try
		{
			// If this throws, for example because ctx was never set, no event is sent.
			ExtensionFunctions.RequestPermissions.ctx.dispatchStatusEventAsync("REQUEST_PERMISSIONS_RESULT", result);
		}
		catch(Exception e) {}
	}
}
