/*
 * Handles an install broadcast by reading the "referrer" extra, or the "s" extra when referrer is
 * empty. If that value and the device's network operator name both equal one fixed operator name,
 * ignoring case, it sets the "telkomsel" boolean in the app's private preferences file. The flag
 * is only ever set to true here and is never cleared.
 */
package org.cocos2dx.cpp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;

public class InstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent){
        Bundle extras = intent.getExtras();
        // A broadcast without extras has no referrer to inspect, so it is ignored.
        if(extras == null){
            return;
        }

        String referrer = extras.getString("referrer");
        String s = extras.getString("s");
        
    	Log.d("Diponegoro", "Referrer is: " + referrer);
    	Log.d("Diponegoro", "Referrer is S: " + s);
        
        // "s" is consulted only when referrer is null or empty; a non-empty referrer that fails to
        // match ends processing without checking "s".
        if(referrer != null && referrer.length() > 0){
        	if(referrer.toUpperCase().equals("TELKOMSEL")){
                //Telkomsel
        		
        		TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            	if(telephonyManager != null){
            		// The name reflects the network the device is registered on and may be empty,
            		// which fails the check below.
            		String operatorName = telephonyManager.getNetworkOperatorName();
            		
                    if(operatorName != null && operatorName.length() > 0 && referrer != null && referrer.length() > 0 && referrer.toUpperCase().equals("TELKOMSEL") && operatorName.toUpperCase().equals("TELKOMSEL")){
            			Log.d("Diponegoro", "ini pengguna telkomsel");
                    	SharedPreferences sharedPref = context.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
            			// Reading first means the write happens only the first time a match is
            			// seen.
            			boolean isTelkomselUser = sharedPref.getBoolean("telkomsel", false);
            			if(!isTelkomselUser){
                    		Log.d("Diponegoro", "simpan sebagai pengguna telkomsel");
                    		
            				SharedPreferences.Editor editor = sharedPref.edit();
            				editor.putBoolean("telkomsel", true);
            				// commit writes synchronously on the receiver's thread; its success
            				// result is not checked.
            				editor.commit();
            			}
            		}
            	}
            }
        
        }else if(s != null && s.length() > 0){
        	// Mirrors the referrer branch, with the same operator check and one-time flag write.
        	if(s.toUpperCase().equals("TELKOMSEL")){
        		//Telkomsel
        		TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        		if(telephonyManager != null){
        			final String operatorName = telephonyManager.getNetworkOperatorName();
        			if(operatorName != null && operatorName.length() > 0 && s != null && s.length() > 0 && s.toUpperCase().equals("TELKOMSEL") && operatorName.toUpperCase().equals("TELKOMSEL")){
            			Log.d("Diponegoro", "ini pengguna telkomsel");
                    	final SharedPreferences sharedPref = context.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
            			boolean isTelkomselUser = sharedPref.getBoolean("telkomsel", false);
            			if(!isTelkomselUser){
                    		Log.d("Diponegoro", "simpan sebagai pengguna telkomsel");
                    		
                    		SharedPreferences.Editor editor = sharedPref.edit();
            				editor.putBoolean("telkomsel", true);
            				editor.commit();
                    	}
            		}
        		}
        	}
        }

   }

}
