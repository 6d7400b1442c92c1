package com.fyber;

import android.app.Activity;

/**
 * Stand-in for the Fyber 8 SDK, which no registry serves: start() keeps the app id and security
 * token it was started with and rejects an empty app id. Ad requests (com.fyber.requesters) are
 * answered by the host's part, as Fyber's ad server would.
 */
public final class Fyber {

    /** The app id and security token of the last start; null before one. */
    public static String startedAppId;
    public static String startedToken;

    private final String appId;
    private String securityToken;

    private Fyber(String appId) {
        this.appId = appId;
    }

    public static Fyber with(String appId, Activity activity) {
        return new Fyber(appId);
    }

    public Fyber withSecurityToken(String securityToken) {
        this.securityToken = securityToken;
        return this;
    }

    public void start() {
        if (appId == null || appId.trim().isEmpty()) {
            throw new IllegalArgumentException("App id cannot be null nor empty.");
        }
        startedAppId = appId;
        startedToken = securityToken;
    }
}
