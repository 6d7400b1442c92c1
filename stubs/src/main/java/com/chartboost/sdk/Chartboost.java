package com.chartboost.sdk;

import android.app.Activity;

import com.chartboost.sdk.Libraries.CBLogging;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Chartboost SDK (its old static API, which no registry serves): it keeps the
 * app it was started with, the lifecycle state of the activity, the locations with a cached
 * interstitial and what is on screen. An interstitial is shown only when one is cached for that
 * location; the back button closes what is showing.
 */
public final class Chartboost {

    public static String appId;
    public static CBLogging.Level loggingLevel;
    /** The last lifecycle call: "create", "start", "resume", "pause", "stop" or "destroy". */
    public static String state;
    public static final Set<String> CACHED = new HashSet<>();
    /** What is on screen, such as "interstitial:Default" or "more apps:Default"; null for none. */
    public static String showing;

    private Chartboost() {
    }

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        // The app signature is dropped here, while Chartboost's SDK needs it with the app id to
        // start.
        Chartboost.appId = appId;
    }

    public static void setLoggingLevel(CBLogging.Level level) {
        loggingLevel = level;
    }

    public static void onCreate(Activity activity) {
        state = "create";
    }

    public static void onStart(Activity activity) {
        state = "start";
    }

    public static void onResume(Activity activity) {
        state = "resume";
    }

    public static void onPause(Activity activity) {
        state = "pause";
    }

    public static void onStop(Activity activity) {
        state = "stop";
    }

    public static void onDestroy(Activity activity) {
        state = "destroy";
    }

    public static void cacheInterstitial(String location) {
        CACHED.add(location);
    }

    public static void showInterstitial(String location) {
        if (CACHED.remove(location)) {
            showing = "interstitial:" + location;
        }
    }

    public static void showMoreApps(String location) {
        showing = "more apps:" + location;
    }

    /** Closes the ad on screen: true when there was one. */
    public static boolean onBackPressed() {
        if (showing == null) {
            return false;
        }
        showing = null;
        return true;
    }
}
