/*
 * Native-extension functions that open Google Play pages from the AIR app's activity. RateApp
 * opens a details page, preferring the installed Play Store, then any market: handler, then the
 * web page. DevApp opens a developer page URL with whatever handles it. Both default to the host
 * app's package name when given no id, discard every exception and return null.
 */
package com.teldevex.playstoretools;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class ExtensionFunctions {

	public static class RateApp implements FREFunction { 
		
		@Override
		public FREObject call(FREContext context, FREObject[] args)
		{ 
			try
			{
				// A null first argument falls back to the running app's own package; an empty args
				// array throws and is silently caught below.
				String packageId	= (args[0]!=null) ? args[0].getAsString() : context.getActivity().getPackageName();
				
				try
				{
					// Open the Play Store app directly when it is installed
					Intent rateIntent	= context.getActivity().getPackageManager()
							.getLaunchIntentForPackage("com.android.vending");
					if (rateIntent != null)
					{
						rateIntent.setComponent(new ComponentName("com.android.vending",
								"com.google.android.finsky.activities.LaunchUrlHandlerActivity"));
						rateIntent.setData(Uri.parse("market://details?id=" + packageId));
					}
					else
					{
						rateIntent	= new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageId));
					}
					context.getActivity().startActivity(rateIntent);
				}
				catch (ActivityNotFoundException e) 
				{
					// No store app available, fall back to the web page
					Intent rateIntent	= new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageId));
					context.getActivity().startActivity(rateIntent);
				} 
				
			}catch (Exception e){
			} 

			return null;
		}
	}
	
	public static class DevApp implements FREFunction { 
		
		@Override
		public FREObject call(FREContext context, FREObject[] args)
		{ 
			try
			{
				// As in RateApp, a null argument substitutes the package name, used here as the
				// developer id.
				String developerId	= (args[0]!=null) ? args[0].getAsString() : context.getActivity().getPackageName();

				Intent devIntent	= new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/dev?id=" + developerId));
				context.getActivity().startActivity(devIntent);

			}catch (Exception e){
			} 

			return null;
		}
	}

}
