/*
 * Starts the Chartboost SDK with the app id and signature and full logging, then forwards the
 * activity's lifecycle to it. Each method acts only after an instance has been constructed.
 * onStart caches an interstitial at the "Default" location, and showInterstitial and showMoreApps
 * both use that location.
 */
package com.lorsarix.extensions;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Libraries.CBLogging;

public class ChartBoost {

	static ChartBoost me;

	private static Activity app;
	private static String appId ;
	private static String appSig;

	public ChartBoost(Activity app, String appId, String appSig){
		this.app = app;
		this.appId = appId;
		this.appSig = appSig;
		me = this;

		Chartboost.startWithAppId(this.app, this.appId, this.appSig);
		Chartboost.setLoggingLevel(CBLogging.Level.ALL);

		Chartboost.onCreate(this.app);
		
	}

	public boolean onBackPressed(){
		if(me != null){
			// Returns the SDK's result so the caller can tell whether it handled the back press.
			// Returns false while no instance exists.
			return Chartboost.onBackPressed();
		}
		return false;

	}

	public static void showInterstitial(String string){
		if(me!=null){
			Chartboost.showInterstitial("Default");  
		}
	}

	public static void showMoreApps(String string){
		if(me != null){
			Chartboost.showMoreApps("Default");  
		}
	}	

	public void onDestroy(){
		if(me != null){
			Chartboost.onDestroy(app);
		}
	}

	public void onPause(){
		if(me != null){
			Chartboost.onPause(app);
		}
	}

	public void onResume(){
		if(me != null){
			Chartboost.onResume(app);
		}
	}

	public void onStart(){
		if(me!=null){
			Chartboost.onStart(app);			
			// Caching is repeated on each onStart.
			Chartboost.cacheInterstitial("Default");
		}
	}

	public void onStop(){
		if(me != null){
			Chartboost.onStop(app);
		}
	}
}
