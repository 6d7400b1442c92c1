/*
 * Follows one Supersonic session. A video requested before start reports no reward. Once the
 * advertising id is known, rewarded videos, offerwall credits, a missing interstitial and changes
 * in video availability each reach native code or the log.
 */
package com.lorsarix.extensions;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.vending.PlayStoreBilling;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;

import libcocos2dcpp.GameHost;
import libcocos2dcpp.NativeCalls;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SupersonicTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void videoRewardsAndOfferwallCreditsReachNativeCode() throws Exception {
        com.supersonic.mediationsdk.sdk.Supersonic sdk = SupersonicFactory.getInstance();
        sdk.videoAvailable = true;
        sdk.rewardAmount = 25;
        // Only create has run, so the request below cannot show a video and reports a reward of 0.
        ActivityController<AppActivity> controller = GameHost.buildActivity(new PlayStoreBilling()).create();
        Supersonic.playAd();
        assertEquals(asList("nativeSonicReward(0)"), NativeCalls.CALLS);
        AppActivity activity = controller.start().resume().get();

        // Waits for video availability; by then the SDK's userId is the device's advertising id.
        GameHost.idleUntil(Supersonic::isVideoAvailabled);
        assertEquals(AdvertisingIdClient.getAdvertisingIdInfo(activity).getId(), sdk.userId);
        assertEquals(AppActivity.SUPERSONIC_APP_KEY, sdk.appKey);
        NativeCalls.CALLS.clear();
        Supersonic.playAd();
        assertTrue(sdk.videoShowing);
        // A rewarded close reports the reward amount, 25, and then 0.
        sdk.closeRewardedVideo(true);
        idle();
        assertEquals(asList("nativeSonicReward(25)", "nativeSonicReward(0)"), NativeCalls.CALLS);

        NativeCalls.CALLS.clear();
        Supersonic.showOfferwall();
        sdk.earnOfferwallCredits(40);
        sdk.closeOfferwall();
        // Asking for credits after close adds no second report of the 40 already sent.
        sdk.getOfferwallCredits();
        assertEquals(asList("nativeSonicRewardOfferwall(40)"), NativeCalls.CALLS);

        Supersonic.showInterstitial();
        assertEquals("no available interstitial", ShadowLog.getLogsForTag("SUPERSONIC").get(0).msg);
        sdk.videoAvailable = false;
        Supersonic.playAd();
        // playAd while the SDK is unavailable leaves the helper reporting no video.
        assertFalse(Supersonic.isVideoAvailabled());
        sdk.setVideoAvailable(true);
        Supersonic.playAd();
        assertTrue(sdk.videoShowing);
        sdk.closeRewardedVideo(false);
        sdk.setVideoAvailable(false);
        NativeCalls.CALLS.clear();
        Supersonic.playAd();
        // With availability turned off, playAd shows nothing and reports 0 at once.
        assertFalse(sdk.videoShowing);
        assertEquals(asList("nativeSonicReward(0)"), NativeCalls.CALLS);
    }
}
