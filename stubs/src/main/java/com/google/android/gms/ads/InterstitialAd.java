package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads interstitial (Google Play services): the served 2015 client
 * needs the Google Play services app on the device. A load leaves the ad loaded; show() puts it
 * on screen once, after which it is no longer loaded; the host's part dismisses it, as the user
 * would, and the listener's onAdClosed runs.
 */
public class InterstitialAd {

    /** The interstitial on screen now, or null. */
    public static InterstitialAd showing;
    /** How many times an interstitial was put on screen. */
    public static int shows;

    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * This loads at once with no ad unit id check, while Google's ad loads asynchronously.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            showing = this;
            shows++;
        }
    }

    /** The user closes this ad. */
    public void dismiss() {
        if (showing == this) {
            showing = null;
            if (adListener != null) {
                adListener.onAdClosed();
            }
        }
    }
}
