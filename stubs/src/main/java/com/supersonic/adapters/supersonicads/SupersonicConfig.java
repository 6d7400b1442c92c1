package com.supersonic.adapters.supersonicads;

/** Stand-in for Supersonic's ad settings (see com.supersonic.mediationsdk.sdk.Supersonic). */
public final class SupersonicConfig {

    private static final SupersonicConfig CONFIG = new SupersonicConfig();

    public boolean clientSideCallbacks;

    private SupersonicConfig() {
    }

    public static SupersonicConfig getConfigObj() {
        return CONFIG;
    }

    public void setClientSideCallbacks(boolean clientSideCallbacks) {
        this.clientSideCallbacks = clientSideCallbacks;
    }
}
