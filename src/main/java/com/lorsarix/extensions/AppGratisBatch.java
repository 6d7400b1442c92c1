/*
 * Connects the Batch unlock flow to native code. The constructor configures Batch with the app
 * key. The lifecycle methods forward the activity to Batch, and onStart also registers this object
 * as the unlock listener. Each automatic offer is flattened into one string and delivered to
 * nativeOnRedeemFeature through a Handler.
 */
package com.lorsarix.extensions;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.batch.android.Batch;
import com.batch.android.BatchUnlockListener;
import com.batch.android.Config;
import com.batch.android.Feature;
import com.batch.android.Offer;

public class AppGratisBatch implements BatchUnlockListener {

	private Activity app;
	static AppGratisBatch me;
	String appKey;
	Handler handler;
	public final int MSG_ON_REDEEM = 1;
	
	@SuppressLint("HandlerLeak")
	public AppGratisBatch(Activity app, String appKey){
		this.app = app;
		this.appKey = appKey;
		// me becomes non-null once any instance exists, and each lifecycle method checks it before
		// calling Batch.
		me = this;
		
		// This Handler binds to the constructing thread's looper, so nativeOnRedeemFeature runs on
		// that thread, not on the thread where Batch invokes the listener.
		handler = new Handler(){
    		@Override
    		public void handleMessage(Message msg)
    		{
    			switch(msg.what){
    			
    			case MSG_ON_REDEEM:
    				nativeOnRedeemFeature((String)msg.obj);
    				break;
    			 
    			}
    		}
    		
    	};
		
		Batch.setConfig(new Config(this.appKey));
		
		
	}
	
	public void onDestroy(){
		if(me!=null){
			Batch.onDestroy(this.app);
		}
	}
	
	public void onNewIntent(Intent intent){
		if(me!=null){
			Batch.onNewIntent(this.app, intent);
		}
	}
	
	 native void nativeOnRedeemFeature(String value);
	
	public void onRedeemAutomaticOffer(Offer offer) {
			if(me!=null){	
				// The string grows as "reference:value," pairs; one message is sent after the
				// loop, so native code receives the whole offer once, e.g. "a:1,b:2,".
				String product = new String();
				for (Feature feature : offer.getFeatures())
			    {				
					String reference = feature.getReference();				
					String value = feature.getValue();	 
					product = product + reference + ":";
					product = product + value + ",";
			    }			 
				Message m = new Message();
				m.obj = product;
				m.what = MSG_ON_REDEEM;
				// The message number is MSG_ON_REDEEM, which the handler maps to
				// nativeOnRedeemFeature with msg.obj cast back to String.
				handler.sendMessage(m);
			}
		}
	
	public void onStart(){
		if(me!=null){
			Batch.onStart(this.app);
			// The unlock listener is registered only here, so none is set before the first
			// onStart.
			Batch.Unlock.setUnlockListener(this);
		}
	}

	public void onStop(){
		if(me!=null){			
			Batch.onStop(this.app);			
		}
	}

}
