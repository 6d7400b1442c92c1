package com.supersonic.mediationsdk.sdk;

import com.supersonic.mediationsdk.logger.SupersonicError;

/** Stand-in for Supersonic's interstitial listener (see Supersonic). */
public interface InterstitialListener {

    void onInterstitialInitSuccess();

    void onInterstitialInitFail(SupersonicError error);

    void onInterstitialShowSuccess();

    void onInterstitialShowFail(SupersonicError error);

    void onInterstitialAvailability(boolean available);

    void onInterstitialAdClicked();

    void onInterstitialAdClosed();
}
