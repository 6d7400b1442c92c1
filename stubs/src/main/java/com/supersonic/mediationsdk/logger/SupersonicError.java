package com.supersonic.mediationsdk.logger;

/** Stand-in for Supersonic's error (see com.supersonic.mediationsdk.sdk.Supersonic). */
public class SupersonicError {

    private final int errorCode;
    private final String errorMessage;

    /**
     * Keeps code and message without getters, unlike Supersonic's class.
     */
    public SupersonicError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
