package com.fyber.requesters;

import com.fyber.ads.AdFormat;

/** Stand-in for Fyber's interstitial requester (see Requester). */
public final class InterstitialRequester extends Requester {

    private InterstitialRequester(RequestCallback callback) {
        super(AdFormat.INTERSTITIAL, callback);
    }

    public static InterstitialRequester create(RequestCallback callback) {
        return new InterstitialRequester(callback);
    }
}
