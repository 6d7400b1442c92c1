package com.supersonicads.sdk.agent;

import android.content.Context;

/**
 * Stand-in for Supersonic's advertiser agent, which no registry serves: it counts the app starts
 * reported.
 */
public final class SupersonicAdsAdvertiserAgent {

    private static final SupersonicAdsAdvertiserAgent AGENT = new SupersonicAdsAdvertiserAgent();

    public int appStarts;

    private SupersonicAdsAdvertiserAgent() {
    }

    public static SupersonicAdsAdvertiserAgent getInstance() {
        return AGENT;
    }

    public void reportAppStarted(Context context) {
        appStarts++;
    }
}
