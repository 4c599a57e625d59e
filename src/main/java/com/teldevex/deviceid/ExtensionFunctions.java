/*
 * Exposes device identifiers to the AIR runtime as FREFunctions, each returning one value as a
 * string FREObject, or null when the read throws or yields nothing. GetIMEI, GetIMSI and GetMEID
 * share static fields on ExtensionContext: they read through its telManager and cache the result
 * in imei, imsi or meid, so a cached value is returned without querying again. Until telManager is
 * set, those three return null. Reads over several slots join one value per slot with ";". Every
 * function swallows exceptions, so a failure reaches the caller only as null.
 */
package com.teldevex.deviceid;

import android.annotation.TargetApi;
import android.os.Build;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.util.Objects;
import java.util.UUID;

public class ExtensionFunctions
{
	/*=============================================================
	 * GetAndroidID
	 *=============================================================
	 */
	public static class GetAndroidID implements FREFunction
	{		
		public FREObject call(FREContext context, FREObject[] args)
		{
			try
			{
				// Reads ANDROID_ID from secure settings through the calling activity's content
				// resolver; any exception, such as there being no activity, gives null.
				return FREObject.newObject(android.provider.Settings.Secure.getString(context.getActivity().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID));
			}
			catch(Exception e)
			{
				return null;
			}
		}		
	}
	
	/*=============================================================
	 * GetBuildID
	 *=============================================================
	 */
	public static class GetBuildID implements FREFunction
	{		
		public FREObject call(FREContext context, FREObject[] args)
		{
			try
			{
				// When the check fails, control falls through to return null.
				if(android.os.Build.ID != null)
					return FREObject.newObject(android.os.Build.ID);
			}
			catch(Exception e) {}
			return null; 
		}		
	}
	
	/*=============================================================
	 * GetIMEI
	 *=============================================================
	 */
	public static class GetIMEI implements FREFunction
	{		
		@TargetApi(Build.VERSION_CODES.O)
		public FREObject call(FREContext context, FREObject[] args)
		{
			try
			{
				// A cached value, even an empty string from an earlier read, skips the lookup
				// entirely.
				if(ExtensionContext.imei != null)
					return FREObject.newObject(ExtensionContext.imei);
				else if(ExtensionContext.telManager != null)
				{
					int phoneCount = ExtensionContext.telManager.getPhoneCount();
					
					// Starts the cache empty so each slot's value can be appended; with two slots
					// returning "A" and "B" the loop builds "A;B", and if every slot returns null
					// the cached "" is returned now and on later calls.
					ExtensionContext.imei = "";
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
					{
						for (int i = 0; i < phoneCount; i++) 
						{
							String temp = ExtensionContext.telManager.getImei(i);
							if (temp != null) {
							// Whatever the indentation suggests, only the separator depends on
							// this check; each non-null value is appended, with ";" placed before
							// the second and later ones.
							if (ExtensionContext.imei.length() > 0)
								ExtensionContext.imei += ";";
								ExtensionContext.imei += temp;
							}
						}
					}
					else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
					{
						for (int i = 0; i < phoneCount; i++) 
						{
							String temp = ExtensionContext.telManager.getDeviceId(i);
							if (temp != null)
							{
								if (ExtensionContext.imei.length() > 0)
									ExtensionContext.imei += ";";
								ExtensionContext.imei += temp;
							}
						}
					}					
					else
						ExtensionContext.imei = ExtensionContext.telManager.getDeviceId();
					
					return FREObject.newObject(ExtensionContext.imei);
				}					
			}
			// A failed read, such as one before READ_PHONE_STATE is granted, caches nothing.
			catch(Exception e) { ExtensionContext.imei = null; }
			return null;
		}		
	}
	
	/*=============================================================
	 * GetIMSI
	 *=============================================================
	 */
	public static class GetIMSI implements FREFunction
	{		
		public FREObject call(FREContext context, FREObject[] args)
		{
			try
			{
				if(ExtensionContext.imsi != null)
					return FREObject.newObject(ExtensionContext.imsi);
				else if(ExtensionContext.telManager != null)
				{
					// Cached as returned; if it is null the field stays null and the next call
					// reads again, and an exception leaves any cached value unchanged.
					ExtensionContext.imsi = ExtensionContext.telManager.getSubscriberId();
					return FREObject.newObject(ExtensionContext.imsi);
				}
			}
			catch(Exception e) {}
			return null;
		}		
	}
	
	/*=============================================================
	 * GetMEID
	 *=============================================================
	 */
	public static class GetMEID implements FREFunction
	{		
		@TargetApi(Build.VERSION_CODES.O)
		public FREObject call(FREContext context, FREObject[] args)
		{
			try
			{
				if(ExtensionContext.meid != null)
					return FREObject.newObject(ExtensionContext.meid);
				else if(ExtensionContext.telManager != null)
				{
					int phoneCount = ExtensionContext.telManager.getPhoneCount();
					
					ExtensionContext.meid = "";
					// Same build-up as GetIMEI but with getMeid; from API 23 to 25 it reads
					// getDeviceId(slot), so there the result matches what GetIMEI builds.
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
					{
						for (int i = 0; i < phoneCount; i++) 
						{
							String temp = ExtensionContext.telManager.getMeid(i);
							if (temp != null) {
							if (ExtensionContext.meid.length() > 0)
								ExtensionContext.meid += ";";
								ExtensionContext.meid += temp;
							}
						}
					}
					else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
					{
						for (int i = 0; i < phoneCount; i++) 
						{
							String temp = ExtensionContext.telManager.getDeviceId(i);
							if (temp != null) {
							if (ExtensionContext.meid.length() > 0)
								ExtensionContext.meid += ";";
								ExtensionContext.meid += temp;
							}
						}
					}
					else
						ExtensionContext.meid = ExtensionContext.telManager.getDeviceId();
					
					return FREObject.newObject(ExtensionContext.meid);
				}						
			}
			catch(Exception e) { ExtensionContext.meid = null; }
			return null;
		}		
	}
	
	/*=============================================================
	 * GetSerialNumber
	 *=============================================================
	 */
	public static class GetSerialNumber implements FREFunction
	{		
		@TargetApi(Build.VERSION_CODES.O)
		public FREObject call(FREContext context, FREObject[] args)
		{
			try
			{
				// getSerial is used from API 26 and the Build.SERIAL field before that; an
				// exception, such as a denied permission, gives null.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
				{
					return FREObject.newObject(android.os.Build.getSerial());
				}
				else {
					return FREObject.newObject(Build.SERIAL);
				}
			}
			catch(Exception e) {}
			return null;
		}		
	}
	
	/*=============================================================
	 * GetUUID
	 *=============================================================
	 */
	public static class GetUUID implements FREFunction
	{		
		@TargetApi(Build.VERSION_CODES.O)
		public FREObject call(FREContext context, FREObject[] args)
		{
			try
			{
				/*** Build Info ***/
				String buildInfo = "35" +
					Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + 
					Build.DEVICE.length() % 10 + Build.DISPLAY.length() % 10 + 
					Build.HOST.length() % 10 + Build.ID.length() % 10 + 
					Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 + 
					Build.PRODUCT.length() % 10 + Build.TAGS.length() % 10 + 
					Build.TYPE.length() % 10 + Build.USER.length() % 10; 
				/*** Radio Version, null on a device without a radio ***/
				String radioVersion = android.os.Build.getRadioVersion();
				/*** Take Hashcode ***/
				return FREObject.newObject(new UUID(buildInfo.hashCode(), Objects.hashCode(radioVersion)).toString());
			}
			catch(Exception e) {}
			return null;
		}		
	}
}
