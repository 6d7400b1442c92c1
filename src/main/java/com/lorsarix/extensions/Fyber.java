/*
 * Drives Fyber (SponsorPay) brand-engage video and interstitial requests for native code. onResume
 * starts the SDK with the stored ids. playAd requests offers with this instance as listener. An
 * available offer is launched with request code 1234, and native code is told the start result.
 * onActivityResult reads the engagement status for code 1234 and posts finished-or-not through a
 * Handler to nativeFinished. An available interstitial is launched with code 5678, which
 * onActivityResult does not handle.
 */
package com.lorsarix.extensions;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.sponsorpay.SponsorPay;
import com.sponsorpay.publisher.SponsorPayPublisher;
import com.sponsorpay.publisher.interstitial.SPInterstitialRequestListener;
import com.sponsorpay.publisher.mbe.SPBrandEngageRequestListener;

public class Fyber implements SPInterstitialRequestListener, SPBrandEngageRequestListener {
	
	private static Activity app;	
	static Fyber me;
	static String appId;
	static String appKey;
	static Intent mIntent;
	static Intent mInterstitialIntent;

	static int RESULT_OK = Activity.RESULT_OK;
	static final int MSG_VIDEO_FINISHED_OK = 1;
	static final int MSG_VIDEO_FINISHED_NO = 2;
	
	static Handler handler;

	public static native void nativeStart(boolean ok);
	public static native void nativeFinished(boolean ok);
	public static native void nativeNoOffers();

	
	/**
	 * All state is static, so the last constructed instance sets the activity and ids for every
	 * static call.
	 */
	public Fyber(Activity app, String appId, String appKey){
		this.app = app;
		me = this;
		this.appKey = appKey;
		this.appId = appId;
		
		// This Handler binds to the constructing thread, so nativeFinished runs there no matter
		// which thread posts the message.
		handler = new Handler(){
    		@Override
    		public void handleMessage(Message msg)
    		{
    			switch(msg.what){
    			
    			case MSG_VIDEO_FINISHED_OK:
    				nativeFinished(true);
    				break;
    			case MSG_VIDEO_FINISHED_NO:
    				nativeFinished(false);
    				break;
    			}
    		}
    		
    	};
	}
	
	static public void showInterstitial(){
	}
	
	public static void playAd(){
		if(me!=null){
				app.runOnUiThread(new Runnable() {
					public void run() {
						// this instance is passed as the brand-engage request listener, so the
						// outcome is delivered to the callbacks at the end of this class.
						SponsorPayPublisher.getIntentForMBEActivity(app, me);
					}
				});
		}
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if(me!=null){
			
			// Only RESULT_OK with request code 1234 is handled. A status of CLOSE_FINISHED sends
			// MSG_VIDEO_FINISHED_OK, and any other string sends MSG_VIDEO_FINISHED_NO, which ends
			// in nativeFinished(false).
			if(resultCode == RESULT_OK){
				if(requestCode == 1234){ // brand engage
					String responseString = data.getStringExtra("ENGAGEMENT_STATUS");
					if (responseString.equals("CLOSE_FINISHED")){
						app.runOnUiThread(new Runnable() {
							public void run() {
								handler.sendEmptyMessage(MSG_VIDEO_FINISHED_OK);
							}
						});
					}
					else{
						app.runOnUiThread(new Runnable() {
							public void run() {
								handler.sendEmptyMessage(MSG_VIDEO_FINISHED_NO);
							}
						});
					}
				}
				}
		}
	}
	
	public void onResume(){
		if(me!=null){
			// A RuntimeException from start is caught and dropped, so onResume does not throw
			// because of it.
			try{
				SponsorPay.start(this.appId, null, this.appKey, app);
			}catch(java.lang.RuntimeException e){
				
			}
			
			
		}		
	}
	
	
	// interstitial
	@Override
	public void onSPInterstitialAdAvailable(Intent intent)
	{
		if(me!=null){
			// The intent is stored statically and launched on the UI thread with request code
			// 5678.
			mInterstitialIntent = intent;
			app.runOnUiThread(new Runnable() {
				public void run() {
					app.startActivityForResult(mInterstitialIntent, 5678);
				}
			});
		}
	}

	@Override
	public void onSPInterstitialAdNotAvailable()
	{
		if(me == null){
			return;
		}

	}     

	@Override
	public void onSPInterstitialAdError(String arg0)
	{
		if(me == null){
			return;
		}

	}
	
	
	// brand engage

	@Override
	public void onSPBrandEngageOffersAvailable(Intent intent)
	{
		mIntent = intent;
		// Request code 1234 ties this launch to the branch in onActivityResult. nativeStart(true)
		// is called as soon as the activity is launched.
		app.startActivityForResult(mIntent, 1234);
		nativeStart(true);
	}               

	@Override
	public void onSPBrandEngageOffersNotAvailable()
	{
		// mIntent is cleared both here and on error. No offers calls nativeNoOffers, while an
		// error calls nativeStart(false).
		mIntent = null;
		nativeNoOffers();

	}               

	@Override
	public void onSPBrandEngageError(String arg0)
	{
		mIntent = null;
		nativeStart(false);
	}

}
