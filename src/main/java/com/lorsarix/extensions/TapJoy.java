package com.lorsarix.extensions;

import android.app.Activity;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.tapjoy.TapjoyConnect;

import java.io.IOException;

public class TapJoy {

	private static Activity app;
	private String appId;
	private String secretKey;

	
	/**
	 * The connect call here uses the app id and secret key given.
	 */
	public TapJoy(Activity activity, String tapjoyAppId, String tapjoySecretKey) throws IllegalStateException, GooglePlayServicesRepairableException  {
		
		app = activity;
		appId = tapjoyAppId;
		secretKey = tapjoySecretKey;
		
		TapjoyConnect.requestTapjoyConnect(app,appId, secretKey);
		
		
		
	}
	
	/**
	 * Looks up the advertising id on the thread that runs it, then connects again with the app id
	 * and the stored key.
	 */
	public class GetterID implements Runnable
	{
		private String key;
		private String advertisingId;
		
		
		public GetterID(String key)
		{
			this.key = key;
		}

		public void getIdThread() throws IllegalStateException, GooglePlayServicesRepairableException {
			
			AdvertisingIdClient.Info idInfo = null;
			try {
			    // A missing Play Services or an I/O error is ignored, leaving advertisingId unchanged.
			    idInfo = AdvertisingIdClient.getAdvertisingIdInfo(app);
			} catch (GooglePlayServicesNotAvailableException |IOException e) {
				
			}		
			 // the lookup above may have failed and left no info
			 if (idInfo != null) {
				 advertisingId = idInfo.getId();
			 }
			 
			
		}
		
		@Override
		public void run() {
			 try {
				getIdThread();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (GooglePlayServicesRepairableException e) {
				e.printStackTrace();
			}
			 // Runs even when the lookup failed.
			 TapjoyConnect.requestTapjoyConnect(app,appId, key);
		}
		
	}
	
	
}
