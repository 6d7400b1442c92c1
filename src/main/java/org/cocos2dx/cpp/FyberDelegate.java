/*
 * Connects the Fyber ads SDK to native game code through static entry points and native callbacks.
 * The constructor must run first, because it stores the instance in the static field that playAd
 * and showInterstitial use, and it builds every request callback. Each entry point sets waitAd and
 * posts a request on the UI thread. The matching callback clears waitAd and then either tells
 * native code the outcome or launches the ad activity. The hosting activity must forward onResume,
 * which starts the SDK session, and onActivityResult, where a rewarded video's engagement status
 * decides whether native code grants the reward.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.util.Log;

import com.fyber.Fyber;
import com.fyber.ads.AdFormat;
import com.fyber.currency.VirtualCurrencyErrorResponse;
import com.fyber.currency.VirtualCurrencyResponse;
import com.fyber.requesters.InterstitialRequester;
import com.fyber.requesters.RequestCallback;
import com.fyber.requesters.RequestError;
import com.fyber.requesters.RewardedVideoRequester;
import com.fyber.requesters.VirtualCurrencyCallback;
import com.fyber.requesters.VirtualCurrencyRequester;

public class FyberDelegate {

    /**
     * Request codes tell the two ad activities apart when their results return through
     * onActivityResult; only the video code is acted on there.
     */
    private static final int REWARDED_VIDEO_REQUEST_CODE = 1234;
    private static final int REWARDED_INTERSTITIAL_REQUEST_CODE = 2345;

    private static final String TAG = "Fyber";

    /**
     * Set by the constructor; the static entry points dereference it, so calling them before any
     * delegate is built throws a NullPointerException.
     */
    static FyberDelegate me;

    AppActivity activity;
    String fyberId;
    String fyberKey;
    VirtualCurrencyCallback virtualCurrencyCallback = null;
    VirtualCurrencyRequester virtualCurrencyRequester = null;
    RequestCallback requestCallbackVideo;
    RequestCallback requestCallbackInterstitial;

    // Set while an ad request is pending, so only one request runs at a time
    private boolean waitAd = false;

    public FyberDelegate(AppActivity app, String fyberId, String fyberKey){

        me = this;

        activity = app;
        this.fyberId = fyberId;
        this.fyberKey = fyberKey;

        // Its only use is to build the currency requester that playAd attaches to every rewarded
        // video request.
        virtualCurrencyCallback = new VirtualCurrencyCallback() {
            @Override
            public void onRequestError(RequestError requestError) {

            }

            @Override
            public void onSuccess(VirtualCurrencyResponse virtualCurrencyResponse) {

            }

            @Override
            public void onError(VirtualCurrencyErrorResponse virtualCurrencyErrorResponse) {

            }
        };

        virtualCurrencyRequester = VirtualCurrencyRequester.create(virtualCurrencyCallback);


        // Every branch clears waitAd so the next request can go ahead. Native code gets
        // nativeStart(false) on a request error, nativeNoOffers when no ad is available, and
        // nativeStart(true) once the ad activity has been launched.
        requestCallbackVideo = new RequestCallback() {
            @Override
            public void onRequestError(RequestError error) {
                waitAd = false;
                nativeStart(false);
            }

            @Override
            public void onAdNotAvailable(AdFormat adFormat) {
                waitAd = false;
                nativeNoOffers();
            }

            @Override
            public void onAdAvailable(Intent intent) {
                waitAd = false;
                activity.startActivityForResult(intent, REWARDED_VIDEO_REQUEST_CODE );
                // nativeStart(true) is posted to the UI thread after startActivityForResult has
                // already been called.
                me.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        nativeStart(true);
                    }
                });
            }
        };

        // Interstitial outcomes are only logged and native code is never told, but each branch
        // still clears waitAd.
        requestCallbackInterstitial = new RequestCallback() {
            @Override
            public void onRequestError(RequestError error) {
                waitAd = false;
                Log.d(TAG, "onRequestError");
            }

            @Override
            public void onAdNotAvailable(AdFormat adFormat) {
                waitAd = false;
                Log.d(TAG, "onAdNotAvailable");
            }

            @Override
            public void onAdAvailable(Intent intent) {
                waitAd = false;
                Log.d(TAG, "onAdAvailable");
                activity.startActivityForResult(intent, REWARDED_INTERSTITIAL_REQUEST_CODE);
            }
        };

    }

    public static void playAd(){

        // If a request is pending, the call does nothing: it is dropped, not queued.
        if(!me.waitAd){
            me.waitAd = true;

            me.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The SDK's own completion notice is turned off; completion reaches native
                    // code from onActivityResult instead.
                    RewardedVideoRequester.create(me.requestCallbackVideo)
                            .withVirtualCurrencyRequester(me.virtualCurrencyRequester)
                            .notifyUserOnCompletion(false)
                            .request(me.activity);
                }
            });

        }
    }


    public static void showInterstitial(){

        // Uses the same waitAd flag as playAd, so an interstitial is refused while a video request
        // is pending, and the reverse also holds.
        if(!me.waitAd){
            me.waitAd = true;

            me.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    InterstitialRequester.create(me.requestCallbackInterstitial)
                            .request(me.activity);
                }
            });

        }

    }




    public void onResume(){

        try {
            // Restarts the SDK with the stored id and security token on every resume. An
            // IllegalArgumentException from the builder is logged and swallowed, so the SDK stays
            // unstarted.
            Fyber.with(fyberId, activity).withSecurityToken(fyberKey).start();
        } catch (IllegalArgumentException illegalArg) {
            Log.d("Fyber", illegalArg.getLocalizedMessage());
        }
    }

    public void onPause(){

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, and interstitial results fall to the default
        // branch.
        if (resultCode == android.app.Activity.RESULT_OK ) {
            switch (requestCode) {
                case REWARDED_VIDEO_REQUEST_CODE:
                    // 0 = finished, 1 = aborted, 2 = error, -1 = unknown status
                    final int videoFinishedState;
                    // For example, "CLOSE_FINISHED" maps to 0 and sends nativeFinished(true), and
                    // "CLOSE_ABORTED" maps to 1 and sends nativeFinished(false). "ERROR" (2) and
                    // any other status (-1) send nothing to native code.
                    String engagementStatus = data.getStringExtra("ENGAGEMENT_STATUS");

                    switch ( engagementStatus ) {
                        case "CLOSE_FINISHED": videoFinishedState = 0; break;
                        case "ERROR": videoFinishedState = 2; break;
                        case "CLOSE_ABORTED": videoFinishedState = 1; break;
                        default: videoFinishedState = -1; break;
                    }

                    switch (videoFinishedState) {
                        case 0:
                            me.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    nativeFinished(true);
                                }
                            });
                            break;
                        case 1:
                            me.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    nativeFinished(false);
                                }
                            });
                            break;
                        case 2:
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Implemented in native code; the flag says whether a video ad is about to play.
     */
    private native void nativeStart(boolean canPlay);

    private native void nativeNoOffers();

    /**
     * shouldReward is true only when the video closed with the finished status.
     */
    private native void nativeFinished(boolean shouldReward);

}
