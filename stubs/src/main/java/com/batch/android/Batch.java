package com.batch.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Batch SDK, which no registry serves. An offer that the host's part gives it,
 * as Batch's server would, reaches the unlock listener once, on the main thread, while the SDK
 * is configured and started; an offer given before that, or while stopped, waits for the next
 * start.
 */
public final class Batch {

    private static final List<Offer> WAITING = new ArrayList<>();

    public static Config config;
    /** The activity between onStart and onStop; null while stopped. */
    public static Activity activity;
    /** The intent of the last onNewIntent; null after onDestroy. */
    public static Intent intent;

    private Batch() {
    }

    public static void setConfig(Config config) {
        Batch.config = config;
    }

    public static void onStart(Activity activity) {
        Batch.activity = activity;
        deliverWaiting();
    }

    public static void onStop(Activity activity) {
        Batch.activity = null;
    }

    public static void onDestroy(Activity activity) {
        Batch.activity = null;
        intent = null;
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        Batch.intent = intent;
    }

    /** An offer arrives from Batch's server. */
    public static void redeem(Offer offer) {
        WAITING.add(offer);
        deliverWaiting();
    }

    private static void deliverWaiting() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                while (config != null && activity != null && Unlock.listener != null && !WAITING.isEmpty()) {
                    Unlock.listener.onRedeemAutomaticOffer(WAITING.remove(0));
                }
            }
        });
    }

    public static final class Unlock {

        private static BatchUnlockListener listener;

        private Unlock() {
        }

        public static void setUnlockListener(BatchUnlockListener listener) {
            Unlock.listener = listener;
            deliverWaiting();
        }
    }
}
