/*
 * Checks that an AdMob interstitial is not shown again while it is open, and that a new one shows
 * once the open one is dismissed.
 */
package com.lorsarix.extensions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.vending.PlayStoreBilling;
import com.google.android.gms.ads.InterstitialAd;

import libcocos2dcpp.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdMobTest {

    private static void display() {
        AdMob.displayInterstitial("ignored");
        // Runs anything display posted to the main looper before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadedInterstitialShowsOnceAndAgainAfterTheClosedOneReloads() {
        GameHost.buildActivity(new PlayStoreBilling()).setup();
        display();
        // The second call finds the first ad still showing, so shows stays at 1.
        display();
        assertEquals(1, InterstitialAd.shows);

        InterstitialAd.showing.dismiss();
        display();
        assertEquals(2, InterstitialAd.shows);
    }
}
