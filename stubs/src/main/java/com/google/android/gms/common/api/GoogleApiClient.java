package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

/**
 * Stand-in for the Google Play services API client, which needs the Google Play services app on
 * the device: connecting signs the player in, unless the host's part has set sign-in to fail;
 * disconnecting signs out. The outcome of a connect arrives on the main thread.
 */
public class GoogleApiClient {

    /** Set by the host's part: sign-ins fail, as for a player who cancels. */
    public static boolean signInFails;

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private final ConnectionCallbacks callbacks;
    private final OnConnectionFailedListener failedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean connected;

    private GoogleApiClient(Builder builder) {
        callbacks = builder.callbacks;
        failedListener = builder.failedListener;
    }

    public boolean isConnected() {
        return connected;
    }

    public void connect() {
        // Calling this while connected runs onConnected again, while Google's client then does
        // nothing.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (signInFails) {
                    failedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_FAILED));
                } else {
                    connected = true;
                    callbacks.onConnected(null);
                }
            }
        });
    }

    public void disconnect() {
        connected = false;
    }

    public static final class Builder {

        private final ConnectionCallbacks callbacks;
        private final OnConnectionFailedListener failedListener;

        public Builder(Context context, ConnectionCallbacks callbacks,
                OnConnectionFailedListener failedListener) {
            this.callbacks = callbacks;
            this.failedListener = failedListener;
        }

        /**
         * The API is ignored here, while Google's client connects only the APIs that were added.
         */
        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }
}
