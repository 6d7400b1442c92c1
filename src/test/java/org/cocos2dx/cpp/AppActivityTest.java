/*
 * Follows AppActivity through its whole lifecycle and checks that each extension gets the
 * activity's calls. Before the activity exists, extension entry points do nothing. After setup
 * they show ads and answer native code, and back, new intents, pause, stop and destroy each reach
 * the extension that takes them.
 */
package org.cocos2dx.cpp;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.android.vending.PlayStoreBilling;
import com.batch.android.Batch;
import com.chartboost.sdk.Chartboost;
import com.fyber.Fyber;
import com.google.android.gms.ads.InterstitialAd;
import com.lorsarix.extensions.AdMob;
import com.lorsarix.extensions.ChartBoost;
import com.lorsarix.extensions.InApps;
import com.lorsarix.extensions.Supersonic;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;

import libcocos2dcpp.GameHost;
import libcocos2dcpp.NativeCalls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startCreatesTheExtensionsAndForwardsTheActivityToThem() throws InterruptedException {
        AdMob.displayInterstitial("");
        ChartBoost.showMoreApps("");
        Supersonic.playAd();
        InApps.requestDetails("coins");
        shadowOf(Looper.getMainLooper()).idle();
        // No extension instance exists yet, so none of these calls shows anything or reaches
        // native code.
        assertEquals(0, InterstitialAd.shows);
        assertNull(Chartboost.showing);
        assertTrue(NativeCalls.CALLS.isEmpty());

        ActivityController<AppActivity> controller = GameHost.buildActivity(new PlayStoreBilling()).setup();
        AppActivity activity = controller.get();
        assertEquals("resume", Chartboost.state);
        assertSame(activity, Batch.activity);
        assertEquals(AppActivity.FYBER_APP_ID, Fyber.startedAppId);
        // Waits for the background advertising-id lookup that fills Supersonic's userId before
        // going on.
        GameHost.idleUntil(() -> SupersonicFactory.getInstance().userId != null);
        AdMob.displayInterstitial("");
        ChartBoost.showMoreApps("");
        InApps.requestDetails("coins");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, InterstitialAd.shows);
        assertEquals("more apps:Default", Chartboost.showing);
        // The store lists no products, so coins comes back as not valid.
        assertEquals(asList("nativeResultDetails(false, 0.0, \"\", \"coins\", \"\", \"\", \"\")"), NativeCalls.CALLS);

        activity.onBackPressed();
        assertNull(Chartboost.showing);
        // Back closed the more-apps screen and was consumed there.
        assertFalse(activity.isFinishing());
        Intent intent = new Intent("open");
        controller.newIntent(intent);
        assertSame(intent, Batch.intent);

        controller.pause();
        assertEquals("pause", SupersonicFactory.getInstance().state);
        controller.stop();
        assertEquals("stop", Chartboost.state);
        // Batch forgets the activity on stop and the intent on destroy.
        assertNull(Batch.activity);
        controller.destroy();
        assertEquals("release", SupersonicFactory.getInstance().state);
        assertNull(Batch.intent);
    }
}
