/*
 * Bridges an ad mediation SDK to native code for rewarded video, offerwall and interstitial ads,
 * keeping state in static fields so the static show methods reach the live instance. The
 * constructor stores the activity and key and fetches the SDK object, but setup waits for onStart,
 * which looks up the advertising id on a worker thread and hands it to finished. finished
 * registers this object as listener and initialises all three ad types on the UI thread. Rewarded
 * video callbacks keep the videoAvailable flag and post reward amounts through the handler, which
 * calls nativeSonicReward.
 */
package com.lorsarix.extensions;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.supersonic.adapters.supersonicads.SupersonicConfig;
import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.model.Placement;
import com.supersonic.mediationsdk.sdk.InterstitialListener;
import com.supersonic.mediationsdk.sdk.OfferwallListener;
import com.supersonic.mediationsdk.sdk.RewardedVideoListener;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;
import com.supersonicads.sdk.agent.SupersonicAdsAdvertiserAgent;

import java.io.IOException;

@SuppressLint("HandlerLeak")
public class Supersonic implements InterstitialListener, RewardedVideoListener, OfferwallListener {
	private static Activity app;
	/**
	 * Set by the constructor; the static entry points and the callbacks check it against null, so
	 * they do nothing before an instance exists.
	 */
	static Supersonic me = null;
	static com.supersonic.mediationsdk.sdk.Supersonic  ssaPub = null;
	static String appKey;
	static String userId;
	/**
	 * Starts false, so playAd answers with a reward of 0 until an init or availability callback
	 * sets it.
	 */
	private static boolean videoAvailable=false;
	Handler handler;
	/**
	 * Only message code the handler acts on; any other code falls to the default branch and is
	 * dropped.
	 */
	public final int MSG_SONIC_ONREWARD  = 1;

	/**
	 * Receives the rewarded video amount, or 0 when a video closed or none could be played.
	 */
	public static native void nativeSonicReward(int reward);
	public static native void nativeSonicRewardOfferwall(int credits);
		
	public Supersonic(Activity app, String appKey) {
		Supersonic.app = app;
		Supersonic.me = this; 
		Supersonic.appKey = appKey;
		ssaPub = SupersonicFactory.getInstance();
		//ID is now evaluted in finished(item)
		finished(null);
		//Handler for - on reward - in "nativeSonicReward"
		handler = 
				new Handler() {
				  // Created without a looper, so it binds to the looper of the thread running the
				  // constructor, and the native reward call runs on that thread rather than the
				  // SDK callback thread.
				  @Override
				  public void handleMessage(Message msg) {
				    switch (msg.what) {
				      case MSG_SONIC_ONREWARD:
				    	  if   (Supersonic.me != null) {    
				    		  // arg1 is 0 from onRewardedVideoAdClosed or the placement's reward
				    		  // amount from onRewardedVideoAdRewarded.
				    		  Supersonic.nativeSonicReward(msg.arg1);			    		
				    	  }
					    break;
				      	default:
				      		break;
				        }
				      }
				   	};
	} 

	/**
	 * Shows only when the SDK reports an interstitial ready, and calls the SDK on the caller's
	 * thread, unlike the other show methods.
	 */
	public static void showInterstitial(){
		if  (Supersonic.me != null) {
			if  (ssaPub.isInterstitialAdAvailable()) {
				ssaPub.showInterstitial();
			}else{
				Log.i("SUPERSONIC", "no available interstitial");
			}
		}
	}

	public static void showOfferwall(){
		if  (Supersonic.me != null) {
			// Credits earned here come back later through onOfferwallAdCredited after the
			// offerwall closes.
			Supersonic.app.runOnUiThread(new Runnable() {
				public void run() {
					ssaPub.showOfferwall();
				}
			});
		}
	}
	/**
	 * Returns the flag kept by the rewarded video init, show and availability callbacks, not a live
	 * availability query.
	 */
	public static boolean isVideoAvailabled(){
		if  (Supersonic.me ==null) {
			return false;
		}else {
			return videoAvailable;
		}
	}
	/**
	 * Does nothing for null info, so the constructor's call with null initialises nothing.
	 */
	private void finished(AdvertisingIdClient.Info item) {
		if  (Supersonic.me != null && item != null) { 
			// Reached from onStart's worker thread, so the SDK setup is moved onto the UI thread.
			Supersonic.app.runOnUiThread(new Runnable() {
				public void run() {
					//recupere id
					Supersonic.userId=item.getId(); 
					SupersonicAdsAdvertiserAgent.getInstance().reportAppStarted(Supersonic.app);
					ssaPub.setRewardedVideoListener(Supersonic.me);
					ssaPub.initRewardedVideo(Supersonic.app, Supersonic.appKey, Supersonic.userId);
					ssaPub.setOfferwallListener(Supersonic.me);
					// Set before initOfferwall, so the config is in place when the offerwall
					// initialises.
					SupersonicConfig.getConfigObj().setClientSideCallbacks(true);
					ssaPub.initOfferwall(Supersonic.app, Supersonic.appKey, Supersonic.userId);
					ssaPub.setInterstitialListener(Supersonic.me);
					ssaPub.initInterstitial(Supersonic.app, Supersonic.appKey, Supersonic.userId);
				}
			});
		}
	}
	/**
	 * When no video is flagged it replies at once with nativeSonicReward(0) on the caller's
	 * thread, so native code still gets an answer.
	 */
	public static void playAd(){
		if( Supersonic.me != null){
	
			if ( videoAvailable ){
				Supersonic.app.runOnUiThread(new Runnable() {
					public void run() {
						ssaPub.showRewardedVideo();
					}
				});				
			}else
			{
				Supersonic.nativeSonicReward(0);
			}
		} 
	}
	
	
	

	public void onResume() { 
		
		if  (Supersonic.me != null && ssaPub!= null ) ssaPub.onResume(Supersonic.app);
	}
	public void onPause() {
		
		if  (Supersonic.me != null && ssaPub!= null ) ssaPub.onPause(Supersonic.app);
	}
	public void onDestroy() {
		
		if  (Supersonic.me != null && ssaPub!= null ) ssaPub.release(Supersonic.app);
	}


	//get UserID
	public void onStart() {
		// Runs the lookup only while userId is null; a failed lookup leaves it null, so the next
		// onStart tries again.
		if (Supersonic.me!= null &&  Supersonic.userId == null   )// if id #nullPtr
		new Thread(
			    new Runnable() {
			        public void run() {
			        	try {
			        	// The id lookup blocks, hence the worker thread; any caught error prints a
			        	// trace and skips SDK setup entirely.
			        	finished(AdvertisingIdClient.getAdvertisingIdInfo(Supersonic.app.getApplicationContext()));
			        } catch (IllegalStateException e) {	e.printStackTrace();
					} catch (GooglePlayServicesRepairableException e) { e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} catch (GooglePlayServicesNotAvailableException e) {
						e.printStackTrace();
					}
			    }}).start();		
		
		
			
	}

	/**
		 * Rewarded Video callbacks
		 */
	@Override
	public void onRewardedVideoInitSuccess() {
		
		if  (Supersonic.me != null){ videoAvailable   = true;}
		
	}
	@Override
	public void onRewardedVideoInitFail(SupersonicError error) {
		
		if  (Supersonic.me != null)   videoAvailable   = false;
		
	}
	@Override
	public void onRewardedVideoShowFail(SupersonicError error) {
		
		// A failed show clears the flag, so playAd reports a reward of 0 until the SDK reports a
		// video available again.
		if  ( Supersonic.me != null) videoAvailable=false;
	} //same

	@Override
	public void   onVideoAvailabilityChanged(boolean hasVideoAvailable) {
		
		// The SDK's availability report overrides whatever the init callbacks set.
		if  (Supersonic.me != null) videoAvailable = hasVideoAvailable;
	}
	@Override
	public void onRewardedVideoAdOpened() {
		
	}
	@Override
	public void onRewardedVideoAdClosed() {
		if  (Supersonic.me != null) {
			// A close always posts 0; an earned reward arrives as its own message from
			// onRewardedVideoAdRewarded, so native code can receive both.
			Message msg = handler.obtainMessage(MSG_SONIC_ONREWARD,  0, 0, null);
			handler.sendMessage(msg);	///no reward
		}
	}
	@Override
	public void onRewardedVideoAdRewarded(Placement placement) {
		if  (Supersonic.me != null) {
			Message msg = handler.obtainMessage(MSG_SONIC_ONREWARD,  placement.getRewardAmount(), 0, null);
			handler.sendMessage(msg);
		}
	}
	
	/**
	 *  Interstitial callbacks
	 */
	@Override
	public void onInterstitialInitSuccess() { 
	}
	@Override
	public void onInterstitialInitFail(SupersonicError op) { 
	}
	@Override
	public void onInterstitialShowSuccess() { 
	}
	@Override
	public void onInterstitialShowFail(SupersonicError op) { 
	}
	@Override
	public void onInterstitialAvailability(boolean haveInter) { 
	}
	@Override
	public void onInterstitialAdClicked() { 
	
	}
	@Override
	public void onInterstitialAdClosed() {
	}
	/**
	 *  Offerwall callbacks
	 */	
	@Override
	public void onGetOfferwallCreditsFail(SupersonicError error) {
		
	}
	@Override
	public void onOfferwallClosed() { 
		
		// Asks the SDK for credits after the offerwall closes, which are then reported through
		// onOfferwallAdCredited.
		if  (Supersonic.me != null)  	ssaPub.getOfferwallCredits();
	}
	 
	@Override
	public void onOfferwallOpened() {
	
	}
	@Override
	public void onOfferwallShowFail(SupersonicError op) { 
	}
	/**
	Call Native callBack 
	*/
	@Override
	public boolean onOfferwallAdCredited(int credits, int totalCredits,
			boolean totalCreditsFlag) {
		// Passes only this grant's credits, not totalCredits, to native code, calling it directly
		// on the callback thread instead of through the handler.
		if  (Supersonic.me == null) {return false;} 
		nativeSonicRewardOfferwall(credits);
		return true;		
	}
	@Override
	public void onOfferwallInitFail(SupersonicError op) {
		
	}
	@Override
	public void onOfferwallInitSuccess() {
		
	}
	@Override
	public void onVideoStart() { 
		
	}
	@Override
	public void onVideoEnd() { 
		
	}
}
