package com.supersonic.mediationsdk.sdk;

/** Stand-in for Supersonic's factory (see Supersonic): one SDK instance for the app. */
public final class SupersonicFactory {

    private static Supersonic instance;

    private SupersonicFactory() {
    }

    public static synchronized Supersonic getInstance() {
        if (instance == null) {
            instance = new Supersonic();
        }
        return instance;
    }
}
