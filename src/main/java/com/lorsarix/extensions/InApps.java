/*
 * Bridges Google Play billing, through the anjlab BillingProcessor, to native code. The
 * constructor creates the processor with the license key and this instance as handler. purchase,
 * consume and requestDetails are static entry points that act only after construction. Purchase
 * outcomes reach nativeResultPurchase as one comma-separated key:value string, and product details
 * reach nativeResultDetails as separate arguments.
 */
package com.lorsarix.extensions;

import android.app.Activity;
import android.content.Intent;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;

public class InApps implements BillingProcessor.IBillingHandler {
	
	private static final String LOG_TAG = "id_inapp";

	private static BillingProcessor billingProcessor;
	
	private static Activity app;
	private static InApps me;
	private static String licenseKey;
	
	private boolean readyToPurchase = false;
	
	private static native void nativeResultPurchase(String result);
	private static native void nativeResultDetails(boolean result,float value, String text, String productId, String description, String title, String currency);
	
	public InApps(Activity app,  String licenseKey){
		InApps.app = app;
		InApps.licenseKey = licenseKey;
		// billingProcessor is assigned before me, so wherever me is non-null the processor also
		// exists.
		billingProcessor = new BillingProcessor(InApps.app, InApps.licenseKey, this);
		me = this;
	}
	/**
	 * Returns true only when the processor claims the result, so false means it was not a billing
	 * result or no instance exists.
	 */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (me!=null && billingProcessor != null && billingProcessor.handleActivityResult(requestCode, resultCode, data)){
        	return true;
        }
        return false;
    }
	
    /*
     * Called when requested PRODUCT ID was successfully purchased
     */
	@Override
	public void onProductPurchased(String productId, TransactionDetails details) {
		if(me!=null){
			// With details and productId present the string looks like
			// "result:ok,id:coins,productId:coins,orderId:...,purchaseToken:...,purchaseTime:...",
			// with ",purchaseInfo.signature:..." appended only when a signature exists. If either
			// is null, native code receives an empty string.
			String ret = new String();
			if(details!=null){
				if(productId!=null){
					ret = ret + "result:" + "ok";
					ret = ret + "," + "id" + ":" + productId;
					ret = ret + "," + "productId" + ":" + details.productId;
					ret = ret + "," + "orderId" + ":" + details.orderId;
					ret = ret + "," + "purchaseToken" + ":" + details.purchaseToken;
					ret = ret + "," + "purchaseTime" + ":" + details.purchaseTime;
					if (details.purchaseInfo != null && details.purchaseInfo.signature != null){
						ret = ret + "," + "purchaseInfo.signature" + ":" + details.purchaseInfo.signature;		
					}
				}
			}
			nativeResultPurchase(ret);
		}
	}
	
	/*
     * Called when some error occurred
     */
	@Override
	public void onBillingError(int errorCode, Throwable error) {
		if(me!=null){
			// Gives for example "result:fail,errorcode:1" for code 1 with no Throwable, or the
			// same string plus ",errormsg:<message>" when one is given.
			String ret = new String();		
			ret = ret + "result:" + "fail";			
			ret = ret + "," + "errorcode" + ":" + errorCode;
			if (error != null){
				ret = ret + "," + "errormsg" + ":" + error.getMessage();
			}		
			nativeResultPurchase(ret);
		}
	}
	
	/*
     * Called when purchase history was restored
     */
	@Override
	public void onPurchaseHistoryRestored() {
		if(me == null){
			return;
		}		
	}
	
    /*
     * Called when BillingProcessor was initialized
     */
	@Override
	public void onBillingInitialized() {
	}
	
	public void onDestroy() {
        if (me!=null && billingProcessor != null){
        	billingProcessor.release();
        }      
    }
	
	public static void purchase(String id){
		if(me!=null && billingProcessor != null ){
			billingProcessor.purchase(app, id);
		}
	}
	
	public static void consume(String id){
		if(me!=null && billingProcessor != null ){
			billingProcessor.consumePurchase(id);
		}
	}
	
	public static void requestDetails(String id){
		// Any exception thrown inside is caught, and native code then receives no reply for this
		// id.
		try{
			if(me!=null){
				

				SkuDetails result = billingProcessor.getPurchaseListingDetails(id);
				if (result != null){
					// priceValue is narrowed to float to match the native signature.
					nativeResultDetails(true, result.priceValue.floatValue(),result.priceText, result.productId,result.description, result.title, result.currency);
				}else{
					// A null result reports false with price 0 and empty strings, but keeps the
					// requested id.
					nativeResultDetails(false, 0, "", id,"", "", "");
				}
			}
		}catch(Exception e){
			
		}
	}

}
