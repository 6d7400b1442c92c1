/*
 * Checks that ChartBoost caches the Default location on start, shows it whatever location name is
 * passed, and lets the back key close it before the activity would finish.
 */
package com.lorsarix.extensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.vending.PlayStoreBilling;
import com.chartboost.sdk.Chartboost;

import libcocos2dcpp.GameHost;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChartBoostTest {

    @Test
    public void defaultIsCachedOnStartShownAndClosedByBack() {
        AppActivity activity = GameHost.buildActivity(new PlayStoreBilling()).setup().get();
        assertEquals(AppActivity.CHARTBOOST_APP_ID, Chartboost.appId);
        assertTrue(Chartboost.CACHED.contains("Default"));

        ChartBoost.showInterstitial("Level");
        assertEquals("interstitial:Default", Chartboost.showing);
        // The open ad consumes back, so the activity does not finish.
        activity.onBackPressed();
        assertNull(Chartboost.showing);
        assertFalse(activity.isFinishing());

        ChartBoost.showInterstitial("Level");
        // The one cached ad was used, so this time nothing shows and the next back press finishes
        // the activity.
        assertNull(Chartboost.showing);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
