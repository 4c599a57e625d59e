/*
 * Implements the permission calls registered by ExtensionContext, each acting on the context's
 * activity and returning a boolean FREObject. On failure each prints a stack trace, dispatches a
 * status event named after the function with a _FAIL suffix and the exception message, and returns
 * null. RequestPermissions and ShowPermissionAlertDialog keep the calling context in a static ctx
 * because their outcome arrives after call returns. CPermissionsRequestActivity and the dialog's
 * click listener dispatch through ctx, so the context of the most recent call receives the event.
 */
package com.teldevex.permissions;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

@TargetApi(Build.VERSION_CODES.M)
public class ExtensionFunctions
{
	/*=============================================================
	 * CheckPermission
	 *=============================================================
	 */
	public static class CheckPermission implements FREFunction
	{		
		public FREObject call(FREContext context, FREObject[] args)
		{
			try
			{
				String permission = args[0].getAsString();
				// Checks against this process's pid and uid, so it reports this app's own grant;
				// the result is true only for PERMISSION_GRANTED.
				return FREObject.newObject(context.getActivity().checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED);
			}
			catch(Exception e)
			{
				e.printStackTrace();
				context.dispatchStatusEventAsync("CHECK_PERMISSION_FAIL", e.getMessage());
			}
			return null;
		}		
	}
	
	/*=============================================================
	 * RequestPermissions (Android 6.0 or higher)
	 *=============================================================
	 */
	public static class RequestPermissions implements FREFunction
	{
		/**
		 * Overwritten on every call and read by CPermissionsRequestActivity once the user answers.
		 */
		public static ExtensionContext ctx;
		
		public RequestPermissions()
		{
			
		}
		
		public FREObject call(FREContext context, FREObject[] args)
		{
			try
			{
				ctx = (ExtensionContext)context;
				
				// Below API 23 nothing is started and false is returned.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
				{
					Activity activity = context.getActivity();
					// Zero transitions here and after startActivity keep the switch to the request
					// activity unanimated.
					activity.overridePendingTransition(0, 0);
					
					FREArray	arr = (FREArray)args[0];
					long		nums = arr.getLength();
					// The FREArray length is cast to int, and an element whose string is null
					// leaves a null slot in the array passed on.
					String[]	permissions = new String[(int)nums];
					
					for(int i=0; i<nums; i++)
					{
						String str = arr.getObjectAt(i).getAsString();
						if(str != null)
							permissions[i] = str;
					}
					
					Intent intent = new Intent(activity, CPermissionsRequestActivity.class);
					intent.putExtra("permissions", permissions);
					// A separate activity makes the request so that its onRequestPermissionsResult
					// gets the answer. True here only means the request was launched; the outcome
					// arrives later as a REQUEST_PERMISSIONS_RESULT event.
					activity.startActivity(intent);
					activity.overridePendingTransition(0, 0);
					return FREObject.newObject(true);
				}
				else
					return FREObject.newObject(false);
			}
			catch(Exception e)
			{
				e.printStackTrace();
				context.dispatchStatusEventAsync("REQUEST_PERMISSIONS_FAIL", e.getMessage());
			}
			return null;
		}		
	}
	
	/*=============================================================
	 * ShouldShowRequestPermissionRationale (Android 6.0 or higher)
	 *=============================================================
	 */
	public static class ShouldShowRequestPermissionRationale implements FREFunction
	{		
		public FREObject call(FREContext context, FREObject[] args)
		{
			try
			{
				// Below API 23 the answer is always false.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
				{
					String permission = args[0].getAsString();
					return FREObject.newObject(context.getActivity().shouldShowRequestPermissionRationale(permission));
				}
				else
					return FREObject.newObject(false);
			}
			catch(Exception e)
			{
				e.printStackTrace();
				context.dispatchStatusEventAsync("SHOULD_SHOW_REQUEST_PERMISSION_RATIONALE_FAIL", e.getMessage());
			}
			return null;
		}		
	}
	
	/*=============================================================
	 * ShowPermissionAlertDialog
	 *=============================================================
	 */
	public static class ShowPermissionAlertDialog implements FREFunction
	{
		/**
		 * Read by the click listener, which runs after call has returned.
		 */
		public static ExtensionContext ctx;
		
		public ShowPermissionAlertDialog()
		{
			
		}
		
		public FREObject call(FREContext context, FREObject[] args)
		{
			try
			{
				ctx = (ExtensionContext)context;
				
				String msg = args[0].getAsString();
				// A null second argument gives the button the label "OK".
				String btn = (args[1] == null) ? "OK" : args[1].getAsString();
				
				AlertDialog.Builder builder = new AlertDialog.Builder(context.getActivity());
				// Not cancelable, so the dialog closes only through its single button.
				builder.setMessage(msg)
				.setCancelable(false)
				.setPositiveButton(btn, new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int id) 
					{
						// Opens this app's details page in system settings as a new task kept out
						// of recents, then reports the press with an empty
						// SHOW_PERMISSION_ALERT_DIALOG_OK event.
						final Intent i = new Intent();
						i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
						i.addCategory(Intent.CATEGORY_DEFAULT);
						i.setData(Uri.parse("package:" + ShowPermissionAlertDialog.ctx.getActivity().getPackageName()));
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);						
						ShowPermissionAlertDialog.ctx.getActivity().startActivity(i);

						ShowPermissionAlertDialog.ctx.dispatchStatusEventAsync("SHOW_PERMISSION_ALERT_DIALOG_OK", "");
					}
				});
				AlertDialog alert = builder.create();
				alert.show();
				// True means only that the dialog was shown; the listener reports the user's press
				// separately.
				return FREObject.newObject(true);
			}
			catch(Exception e)
			{
				e.printStackTrace();
				context.dispatchStatusEventAsync("SHOW_PERMISSION_ALERT_DIALOG_FAIL", e.getMessage());
			}
			return null;
		}		
	}
}
