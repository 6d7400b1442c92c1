/*
 * Checks how AppGratisBatch passes Batch offers to native code. Each offer arrives once, an offer
 * made while the activity is stopped waits for the next start, and lifecycle calls are ignored
 * when no instance is registered.
 */
package com.lorsarix.extensions;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.android.vending.PlayStoreBilling;
import com.batch.android.Batch;
import com.batch.android.Feature;
import com.batch.android.Offer;

import libcocos2dcpp.GameHost;
import libcocos2dcpp.NativeCalls;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppGratisBatchTest {

    /**
     * Features are joined as name:value, each followed by a comma, so a=1 and b=2 give "a:1,b:2,".
     */
    private static final String OFFER = "nativeOnRedeemFeature(\"a:1,b:2,\")";

    private ActivityController<AppActivity> controller;

    @Before
    public void launch() {
        // CALLS is static and outlives a test, so each test starts it empty.
        NativeCalls.CALLS.clear();
        controller = GameHost.buildActivity(new PlayStoreBilling()).setup();
    }

    private static void redeem() {
        Batch.redeem(new Offer(asList(new Feature("a", "1"), new Feature("b", "2"))));
        // Batch delivers offers from a task posted to the main looper; idling runs that task.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void offerReachesNativeCodeOnceAsOneList() {
        redeem();
        // Restarting makes Batch deliver waiting offers again, but the offer was already removed
        // from its queue, so the list still holds one call.
        controller.pause().stop().start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asList(OFFER), NativeCalls.CALLS);
    }

    @Test
    public void offerGivenWhileStoppedArrivesAfterTheNextStart() {
        controller.pause().stop();
        // Batch.activity is null after stop, so the offer stays queued.
        redeem();
        assertEquals(asList(), NativeCalls.CALLS);
        controller.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asList(OFFER), NativeCalls.CALLS);
    }

    @Test
    public void lifecycleCallsDoNothingBeforeTheConstructorRan() {
        controller.pause().stop();
        AppGratisBatch batch = AppGratisBatch.me;
        // A null me stands for a helper whose constructor has not run; its calls must then leave
        // Batch untouched.
        AppGratisBatch.me = null;
        batch.onStart();
        batch.onNewIntent(new Intent("open"));
        assertNull(Batch.activity);
        assertNull(Batch.intent);
    }
}
