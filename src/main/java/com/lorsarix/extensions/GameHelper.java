/*
 * Wraps a Google API client for Play games sign-in and reports the result through a listener.
 * setup must run before onStart or onStop, because it builds the client and stores the listener
 * that both of them use. onStart then connects, and the client calls back into onConnected or
 * onConnectionFailed, which pass the outcome on to the listener.
 */
package com.lorsarix.extensions;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * Signs the player in to Google Play games services and tells its listener how the sign-in went.
 */
public class GameHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	/**
	 * Bit flag tested against clientsToUse: 1 adds the games API, while 0 or 2 adds none.
	 */
	public static final int CLIENT_GAMES = 1;

	public interface GameHelperListener {
		void onSignInFailed();
		void onSignInSucceeded();
	}

	private Activity activity;
	private int clientsToUse;
	private GoogleApiClient apiClient;
	private GameHelperListener listener;

	public GameHelper(Activity activity, int clientsToUse){
		this.activity = activity;
		this.clientsToUse = clientsToUse;
	}

	public void setup(GameHelperListener listener){
		this.listener = listener;
		// Passing this twice registers the helper as both the connection callback and the failure
		// callback, which is how the listener methods below get called.
		GoogleApiClient.Builder builder = new GoogleApiClient.Builder(activity, this, this);
		if((clientsToUse & CLIENT_GAMES) != 0){
			builder.addApi(Games.API);
		}
		apiClient = builder.build();
	}

	/**
	 * Connects unless already connected; the listener hears the outcome.
	 */
	public void onStart(Activity activity){
		this.activity = activity;
		if(!apiClient.isConnected()){
			apiClient.connect();
		}
	}

	public void onStop(){
		apiClient.disconnect();
	}

	public GoogleApiClient getApiClient(){
		return apiClient;
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		listener.onSignInSucceeded();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		listener.onSignInFailed();
	}
}
