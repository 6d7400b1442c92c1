/*
 * Drives FyberDelegate's request flow: playAd and showInterstitial each start one request, and
 * further calls wait while it is pending. The answer either starts the ad screen for a result or
 * reports to native code. Video results with request code 1234 are mapped to finished or aborted
 * reports.
 */
package org.cocos2dx.cpp;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.vending.PlayStoreBilling;
import com.fyber.Fyber;
import com.fyber.requesters.RequestError;
import com.fyber.requesters.Requester;

import libcocos2dcpp.GameHost;
import libcocos2dcpp.NativeCalls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FyberDelegateTest {

    private AppActivity activity;

    @Before
    public void launch() {
        Requester.PENDING.clear();
        NativeCalls.CALLS.clear();
        activity = GameHost.buildActivity(new PlayStoreBilling()).setup().get();
    }

    /**
     * Runs an entry point, then requires exactly one pending request and returns it.
     */
    private static Requester pendingAfter(Runnable entryPoint) {
        entryPoint.run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Requester.PENDING.size());
        return Requester.PENDING.get(0);
    }

    private void finishVideo(int resultCode, String status) {
        activity.onActivityResult(1234, resultCode, new Intent().putExtra("ENGAGEMENT_STATUS", status));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void availableVideoStartsItsScreenAndItsEndIsReported() {
        Requester video = pendingAfter(FyberDelegate::playAd);
        FyberDelegate.playAd();
        FyberDelegate.showInterstitial();
        shadowOf(Looper.getMainLooper()).idle();
        // While a request is pending, neither call adds another.
        assertEquals(asList(video), Requester.PENDING);

        video.answerAvailable();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1234, started.requestCode);
        assertEquals("com.fyber.ads.SHOW_REWARDED_VIDEO", started.intent.getAction());
        // The rewarded video screen starts with request code 1234, and native code is told a video
        // started.
        assertEquals(asList("nativeStart(true)"), NativeCalls.CALLS);

        finishVideo(Activity.RESULT_OK, "CLOSE_FINISHED");
        finishVideo(Activity.RESULT_OK, "CLOSE_ABORTED");
        finishVideo(Activity.RESULT_OK, "ERROR");
        finishVideo(Activity.RESULT_CANCELED, "CLOSE_FINISHED");
        // Only RESULT_OK with CLOSE_FINISHED or CLOSE_ABORTED reports anything; ERROR and a
        // cancelled result add nothing.
        assertEquals(asList("nativeStart(true)", "nativeFinished(true)", "nativeFinished(false)"), NativeCalls.CALLS);
    }

    @Test
    public void noVideoOrAnErrorIsReportedAndFreesTheNextRequest() {
        pendingAfter(FyberDelegate::playAd).answerNotAvailable();
        pendingAfter(FyberDelegate::playAd).answerError(RequestError.CONNECTION_ERROR);
        assertEquals(asList("nativeNoOffers()", "nativeStart(false)"), NativeCalls.CALLS);
        // Each answer frees the pending slot, so a new playAd request goes out.
        pendingAfter(FyberDelegate::playAd);
    }

    @Test
    public void interstitialStartsItsScreen() {
        pendingAfter(FyberDelegate::showInterstitial).answerAvailable();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2345, started.requestCode);
        assertEquals("com.fyber.ads.SHOW_INTERSTITIAL", started.intent.getAction());
        // An interstitial starts with code 2345 and tells native code nothing.
        assertEquals(emptyList(), NativeCalls.CALLS);
    }

    @Test
    public void resumeStartsTheSdkAndABadIdIsOnlyLogged() {
        assertEquals(AppActivity.FYBER_APP_ID, Fyber.startedAppId);
        assertEquals(AppActivity.FYBER_SECURITY_TOKEN, Fyber.startedToken);
        // An empty app id must neither restart Fyber nor throw; the values from the activity's own
        // start remain.
        new FyberDelegate(activity, "", "token").onResume();
        assertEquals(AppActivity.FYBER_APP_ID, Fyber.startedAppId);
    }
}
