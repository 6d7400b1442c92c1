/*
 * Drives InApps against a PlayStoreBilling store that the activity is built with. It covers
 * product details, purchase results, rejection of a forged result by its signature, and unbinding
 * on destroy. Results reach the assertions as strings recorded in NativeCalls.
 */
package com.lorsarix.extensions;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.vending.PlayStoreBilling;

import libcocos2dcpp.GameHost;
import libcocos2dcpp.NativeCalls;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class InAppsTest {

    private final PlayStoreBilling store = new PlayStoreBilling();
    private ActivityController<AppActivity> controller;

    @Before
    public void launch() throws Exception {
        NativeCalls.CALLS.clear();
        // Price in micros: 990000 / 1,000,000 gives the 0.99 reported in the details call, beside
        // the "$0.99" text.
        store.list("coins", "100 coins", "A bag of coins", "$0.99", 990000, "USD");
        controller = GameHost.buildActivity(store).setup();
    }

    @Test
    public void detailsOfListedAndUnknownProducts() {
        InApps.requestDetails("coins");
        InApps.requestDetails("gems");
        // Arguments are valid, price, price text, id, description, title and currency, in that
        // order; an unlisted id yields false, 0.0 and empty strings.
        assertEquals(asList("nativeResultDetails(true, 0.99, \"$0.99\", \"coins\", \"A bag of coins\", \"100 coins\", \"USD\")",
                "nativeResultDetails(false, 0.0, \"\", \"gems\", \"\", \"\", \"\")"), NativeCalls.CALLS);
    }

    @Test
    public void purchaseFailsUnpaidAndSucceedsForAnOwnedProductWhichThenConsumes() throws Exception {
        // The store does not own coins yet, so the first purchase fails with code 101; after own,
        // the second one succeeds with order-1.
        InApps.purchase("coins");
        store.own("coins");
        InApps.purchase("coins");
        assertEquals("nativeResultPurchase(\"result:fail,errorcode:101\")", NativeCalls.CALLS.get(0));
        String owned = NativeCalls.CALLS.get(1);
        assertTrue(owned, owned.matches("nativeResultPurchase\\(\"result:ok,id:coins,productId:coins,orderId:order-1,"
                + "purchaseToken:[-0-9a-f]+,purchaseTime:[^,]+\"\\)"));

        // Consuming clears ownership in the store.
        InApps.consume("coins");
        assertFalse(store.owns("coins"));
    }

    @Test
    public void forgedPurchaseIsRefusedAndOtherResultsGoOn() {
        // The signature does not verify against the activity's licence key, so the result is
        // refused with code 102.
        Intent forged = new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"coins\",\"purchaseToken\":\"t\"}")
                .putExtra("INAPP_DATA_SIGNATURE", "c2lnbmF0dXJl");
        // InApps takes code 32459; code 1234 is passed on to Fyber, which reports a finished
        // video.
        shadowOf(controller.get()).callOnActivityResult(32459, Activity.RESULT_OK, forged);
        shadowOf(controller.get()).callOnActivityResult(1234, Activity.RESULT_OK,
                new Intent().putExtra("ENGAGEMENT_STATUS", "CLOSE_FINISHED"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asList("nativeResultPurchase(\"result:fail,errorcode:102\")", "nativeFinished(true)"),
                NativeCalls.CALLS);
    }

    @Test
    public void destroyReleasesTheBillingService() throws Exception {
        // Destroy must leave exactly one unbound connection, the billing service; after that, a
        // purchase reports nothing to native code.
        controller.pause().stop().destroy();
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
        store.own("coins");
        InApps.purchase("coins");
        assertEquals(asList(), NativeCalls.CALLS);
    }
}
