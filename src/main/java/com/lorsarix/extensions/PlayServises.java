/*
 * Connects to Google Play Games through a GameHelper and exposes static calls for achievements and
 * leaderboards to native code. The constructor stores the activity, popup container and
 * leaderboard id in static fields. connect builds a listener that reports sign-in success or
 * failure to native code, then creates, sets up and starts the helper on the UI thread. Each
 * static action reads gameHelper on the UI thread, so connect must have run first.
 */
package com.lorsarix.extensions;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.google.android.gms.games.Games;

public class PlayServises {

	private static Activity app;	
	private static GameHelper gameHelper;
	private static String leaderboardId;
	
	private static FrameLayout frameLayout;
	public static final int REQUEST_CODE_GPLAY_ACHIEVEMENT = 20;
	public static final int REQUEST_CODE_GPLAY_LEADERBOARD = 21;
	
	public static native void playConnected();
	public static native void playConnectFailed();
	
	
	static PlayServises me;
		
	public PlayServises(Activity app, FrameLayout frameLayout, String leaderboardId){
		this.app = app;
		this.frameLayout = frameLayout;
		this.leaderboardId = leaderboardId;
		me = this;
	}
	
	public static void connect(){
			
		// The listener is stored statically before the UI-thread runnable is posted, so setup
		// receives it when that runnable runs.
		gameHelperListener = new GameHelper.GameHelperListener(){
			@Override
			public void onSignInFailed() {
				playConnectFailed();
			}

			@Override
			public void onSignInSucceeded() {
				System.out.println("berhasil");
				// On success, game popups are attached to the top of frameLayout before native
				// code is told of the connection.
				Games.setViewForPopups(gameHelper.getApiClient(), frameLayout);
				Games.setGravityForPopups(gameHelper.getApiClient(), Gravity.TOP);	
				playConnected();
			}	
		};
		
		
		app.runOnUiThread(new Runnable() {
			public void run() {
				gameHelper = new GameHelper(app, GameHelper.CLIENT_GAMES);		
				gameHelper.setup(gameHelperListener);
				gameHelper.onStart(app);
			}
		});
		
	}

	static GameHelper.GameHelperListener gameHelperListener;
	
	public void onStart(){
		// Skipped until connect's runnable has created gameHelper.
		if(gameHelper!=null){
			gameHelper.onStart(app);
		}		
	}
	
	public void onStop(){
		if(gameHelper!=null){
			gameHelper.onStop();
		}		
	}
	
	public static void achievementsUnlock(final String achiveId){
		app.runOnUiThread(new Runnable() { 
			public void run() {
				Games.Achievements.unlock(gameHelper.getApiClient(), achiveId);
				
				}
			});
	}
	
	public static void achievementsIncrement(final String achiveId, final int value){
		app.runOnUiThread(new Runnable() { 
			public void run() {
				// Adds value steps to the incremental achievement with id achiveId.
				Games.Achievements.increment(gameHelper.getApiClient(), achiveId, value);
				}
			});
	}
	
	public static void achievementsOpen(){
		app.runOnUiThread(new Runnable() { 
			public void run() {
				// The distinct request codes 20 and 21 separate the results of the achievements
				// screen from those of the leaderboard screen.
				app.startActivityForResult(Games.Achievements.getAchievementsIntent(gameHelper.getApiClient()), REQUEST_CODE_GPLAY_ACHIEVEMENT);
				}
			});
		
	}	
	
	/**
	 * The score goes to the leaderboard that leaderId names.
	 */
	public static void leaderboardRecord(final String leaderId, final int score){
		app.runOnUiThread(new Runnable() { 
			public void run() {
				Games.Leaderboards.submitScore(gameHelper.getApiClient(), leaderId,score);
				}
			});
	}
	
	public static void leaderboardOpen(String name){
		app.runOnUiThread(new Runnable() { 
			public void run() {
				app.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(gameHelper.getApiClient(), leaderboardId), REQUEST_CODE_GPLAY_LEADERBOARD);
			}
		});
		
	}

}
