package com.fyber.requesters;

/** Stand-in for Fyber's virtual currency requester (see com.fyber.Fyber). */
public final class VirtualCurrencyRequester {

    /**
     * This stub never calls it, unlike Fyber's.
     */
    final VirtualCurrencyCallback callback;

    private VirtualCurrencyRequester(VirtualCurrencyCallback callback) {
        this.callback = callback;
    }

    public static VirtualCurrencyRequester create(VirtualCurrencyCallback callback) {
        return new VirtualCurrencyRequester(callback);
    }
}
