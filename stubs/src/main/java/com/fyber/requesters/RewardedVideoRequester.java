package com.fyber.requesters;

import com.fyber.ads.AdFormat;

/** Stand-in for Fyber's rewarded video requester (see Requester). */
public final class RewardedVideoRequester extends Requester {

    public VirtualCurrencyRequester virtualCurrencyRequester;
    public boolean notifyUserOnCompletion = true;

    private RewardedVideoRequester(RequestCallback callback) {
        super(AdFormat.REWARDED_VIDEO, callback);
    }

    public static RewardedVideoRequester create(RequestCallback callback) {
        return new RewardedVideoRequester(callback);
    }

    public RewardedVideoRequester withVirtualCurrencyRequester(VirtualCurrencyRequester requester) {
        virtualCurrencyRequester = requester;
        return this;
    }

    public RewardedVideoRequester notifyUserOnCompletion(boolean notify) {
        notifyUserOnCompletion = notify;
        return this;
    }
}
