/*
 * Holds the functions the AIR side calls. Each reads its FREObject arguments and forwards them to
 * the context's AdMobManager, which Init creates, so Init must run first. Seven of the eleven
 * catch exceptions and send a status event that matches the listener codes, so an exception in
 * ShowBanner gives BANNER_SHOW_FAIL with the exception's message. HideBanner, ShowInterstitial,
 * ShowRewardedVideo and Dispose have no try block, so their exceptions reach the runtime. Every
 * function returns null.
 */
package com.teldevex.admob;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class ExtensionFunctions {
	
	public static class Init implements FREFunction {
		
		@Override
		public FREObject call(FREContext context, FREObject[] args) {
			
			ExtensionContext ctx = (ExtensionContext)context;
			// The manager adds its overlay to this activity.
			Activity act = ctx.getActivity();
			
			try 
			{
				FREObject arg0 = args[0];
				String appID = null;
				// A null first argument leaves appID null, so the SDK is initialized without an
				// app ID.
				if(arg0 != null)
				{
					appID = arg0.getAsString();
				}
				
				// Each call releases the previous manager, as the context's dispose does, and builds a
				// new one, which adds a new overlay view to the activity.
				ctx.dispose();
				ctx.adMobMan = new AdMobManager(act, ctx, appID); 
				// INIT_OK is sent only after the manager exists; on an exception, INIT_FAIL
				// carries the exception's message.
				ctx.dispatchStatusEventAsync("INIT_OK", "");
			}
			catch(Exception e)
			{
				e.printStackTrace();
				ctx.dispatchStatusEventAsync("INIT_FAIL", e.getMessage());
			}			
			
			return null;
		}

	}
	
	public static class ShowBanner implements FREFunction {

		@Override
		public FREObject call(FREContext context, FREObject[] args) {
			
			ExtensionContext ctx = (ExtensionContext)context;
			
			try
			{
				int idx = 0;
				// Argument order: ad unit ID, size code, horizontal rule, vertical rule, then an
				// optional test device ID; idx advances after each read.
				String adUnitId = args[idx++].getAsString();
				int adSize = args[idx++].getAsInt();
				int horizontalAlignment = args[idx++].getAsInt();
				int verticalAlignment = args[idx++].getAsInt();
				FREObject arg4 = args[idx++];
				String testDeviceId = null;
				// A null fifth argument builds requests without a test device.
				if(arg4 != null) testDeviceId = arg4.getAsString();			
				
				ctx.adMobMan.showBanner(adUnitId, adSize, horizontalAlignment, verticalAlignment, testDeviceId);		
			}
			catch(Exception e)
			{
				e.printStackTrace();
				ctx.dispatchStatusEventAsync("BANNER_SHOW_FAIL", e.getMessage());
			}
		
			return null;
		}		
	}	
		
	public static class HideBanner implements FREFunction {

		@Override
		public FREObject call(FREContext context, FREObject[] args) {
			
			ExtensionContext ctx = (ExtensionContext)context;
			// If Init has not run, adMobMan is null and this call throws.
			ctx.adMobMan.hideBanner();
			return null;
		}	
	}

	public static class InitInterstitial implements FREFunction {
		
		@Override
		public FREObject call(FREContext context, FREObject[] args) {
			
			ExtensionContext ctx = (ExtensionContext)context;
			
			try 
			{
				ctx.adMobMan.initInterstitial(args[0].getAsString());
				// INTERSTITIAL_INIT_OK means only that the object was created; nothing has been
				// loaded yet.
				ctx.dispatchStatusEventAsync("INTERSTITIAL_INIT_OK", "");
			}
			catch(Exception e)
			{
				e.printStackTrace();
				ctx.dispatchStatusEventAsync("INTERSTITIAL_INIT_FAIL", e.getMessage());
			}			
			
			return null;
		}	
	}

	public static class LoadInterstitial implements FREFunction {
		
		@Override
		public FREObject call(FREContext context, FREObject[] args) {
			
			ExtensionContext ctx = (ExtensionContext)context;
			
			try
			{
				FREObject arg0 = args[0];
				String testDeviceId = null;
				if(arg0 != null) testDeviceId = arg0.getAsString();			
			
				// Loading is asynchronous: its result arrives later through AdMobListener as
				// INTERSTITIAL_LOADED_OK or INTERSTITIAL_LOAD_FAIL, and the catch below uses the
				// same failure code.
				ctx.adMobMan.loadInterstitial(testDeviceId);
			}
			catch(Exception e)
			{
				e.printStackTrace();
				ctx.dispatchStatusEventAsync("INTERSTITIAL_LOAD_FAIL", e.getMessage());
			}
			
			return null;
		}	
	}

	public static class ShowInterstitial implements FREFunction {
		
		@Override
		public FREObject call(FREContext context, FREObject[] args) {
			
			ExtensionContext ctx = (ExtensionContext)context;
			// Nothing is reported if the interstitial is not loaded yet.
			ctx.adMobMan.showInterstitial();
			return null;
		}	
	}

	public static class InitRewardedVideo implements FREFunction {
		
		@Override
		public FREObject call(FREContext context, FREObject[] args) {
			
			ExtensionContext ctx = (ExtensionContext)context;
			
			try 
			{
				ctx.adMobMan.initRewardedVideo();
				// Init only gets the instance and sets its listener; loadRewardedVideo supplies
				// the ad unit ID.
				ctx.dispatchStatusEventAsync("REWARDEDVIDEO_INIT_OK", "");
			}
			catch(Exception e)
			{
				e.printStackTrace();
				ctx.dispatchStatusEventAsync("REWARDEDVIDEO_INIT_FAIL", e.getMessage());
			}			
			
			return null;
		}	
	}
	
	public static class LoadRewardedVideo implements FREFunction {
		
		@Override
		public FREObject call(FREContext context, FREObject[] args) {
			
			ExtensionContext ctx = (ExtensionContext)context;
			
			try 
			{
				int idx = 0; 
				// Unlike the interstitial, the ad unit ID comes with each load, followed by an
				// optional test device ID.
				String adUnitID = args[idx++].getAsString();
				FREObject arg1 = args[idx++];
				String testDeviceId = null;
				if(arg1 != null) testDeviceId = arg1.getAsString();
				
				ctx.adMobMan.loadRewardedVideo(adUnitID, testDeviceId);
			}
			catch(Exception e)
			{
				e.printStackTrace();
				ctx.dispatchStatusEventAsync("REWARDEDVIDEO_LOAD_FAIL", e.getMessage());
			}			
			
			return null;
		}	
	}

	public static class ShowRewardedVideo implements FREFunction {
		
		@Override
		public FREObject call(FREContext context, FREObject[] args) {
			
			ExtensionContext ctx = (ExtensionContext)context;
			ctx.adMobMan.showRewardedVideo();
			return null;
		}	
	}
	
	public static class Dispose implements FREFunction {
		
		@Override
		public FREObject call(FREContext context, FREObject[] args) {
			
			ExtensionContext ctx = (ExtensionContext)context;
			// Same steps as the context's dispose, but with no null check on the manager.
			ctx.adMobMan.dispose();
			ctx.adMobMan = null;
			return null;
		}	
	}	

	public static class SetVolume implements FREFunction {
		
		@Override
		public FREObject call(FREContext context, FREObject[] args) {
			
			ExtensionContext ctx = (ExtensionContext)context;

			try 
			{
				// The volume is read as a double and narrowed to float by the manager.
				ctx.adMobMan.setVolume(args[0].getAsDouble());
			}
			catch(Exception e)
			{
				e.printStackTrace();
				ctx.dispatchStatusEventAsync("SET_VOLUME_FAIL", e.getMessage());
			}			
			
			return null;
		}	
	}	
}
