/*
 * Wraps a single AdMob interstitial that is shared through static fields. The constructor creates
 * it, loads a first ad and loads a fresh one each time an ad is closed. displayInterstitial posts
 * a message to a Handler, which shows the ad only if one is loaded.
 */
package com.lorsarix.extensions;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdMob {

	public static Activity app;
	public static AdMob me;
	private static String appID;	
	private static InterstitialAd interstitial;	
	private static final int SHOW_Interstitial = 1;	
	private static Handler handler;
	
	@SuppressLint("HandlerLeak")
	public AdMob(Activity app, String appID){
		AdMob.app = app;
		me = this;
		this.appID = appID;
		
		interstitial = new InterstitialAd(this.app);
		interstitial.setAdUnitId(this.appID);
		
		AdRequest req = new AdRequest.Builder().build();
		interstitial.loadAd(req);
		
		interstitial.setAdListener(new AdListener()
		{
		
			@Override
			public void onAdClosed()
			{		
				AdRequest adRequest = new AdRequest.Builder().build();
				interstitial.loadAd(adRequest);
			}
		});
		
		// A Handler built without a Looper binds to the constructing thread, so show() runs on
		// that thread even when displayInterstitial is called from elsewhere.
		handler = new Handler(){
    		@Override
    		public void handleMessage(Message msg)
    		{
    			switch(msg.what){
    			
    			case SHOW_Interstitial:
    				if(interstitial!=null && interstitial.isLoaded())
    				{
    					interstitial.show();
    				}
    				
    				break;
    			}
    		}
    		
    	};	
		
	}

	public static void displayInterstitial(String app_id) {
		// Calls made before any AdMob is constructed are ignored; handler is still null at that
		// point.
		if(me!=null){			
			handler.sendEmptyMessage(SHOW_Interstitial);		
		}
		
	}
	
	
}
