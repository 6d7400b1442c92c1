package libcocos2dcpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.vending.PlayStoreBilling;
import com.batch.android.Batch;
import com.batch.android.Feature;
import com.batch.android.Offer;
import com.fyber.requesters.Requester;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.lorsarix.extensions.AdMob;
import com.lorsarix.extensions.ChartBoost;
import com.lorsarix.extensions.InApps;
import com.lorsarix.extensions.PlayServises;
import com.lorsarix.extensions.Supersonic;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.FyberDelegate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/**
 * The example: plays the game's part in Robolectric. It starts AppActivity, calls the static
 * entry points that the C++ side calls, answers as the ad networks, the store and the user would,
 * and prints every native callback the game gets.
 * Run: mvn -q test -Dtest=GameExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void playTheGame() throws Exception {
        PlayStoreBilling store = new PlayStoreBilling();
        store.list("coins", "100 coins", "A bag of coins", "$0.99", 990000, "USD");
        com.supersonic.mediationsdk.sdk.Supersonic supersonic = SupersonicFactory.getInstance();
        // The stub exposes writable videoAvailable and rewardAmount fields for the test to set,
        // unlike the Supersonic SDK, whose mediation object offers no such public fields.
        supersonic.videoAvailable = true;
        supersonic.rewardAmount = 10;
        ActivityController<AppActivity> controller = GameHost.buildActivity(store).setup();
        AppActivity activity = controller.get();
        GameHost.idleUntil(Supersonic::isVideoAvailabled);

        AdMob.displayInterstitial("");
        idle();
        // InterstitialAd.shows and InterstitialAd.showing exist only in the stub; the Google
        // Mobile Ads InterstitialAd keeps no static count of shown ads or handle to the current
        // one.
        System.out.println("AdMob interstitials shown: " + InterstitialAd.shows);
        InterstitialAd.showing.dismiss();

        ChartBoost.showInterstitial("");
        System.out.println("Chartboost on screen: " + com.chartboost.sdk.Chartboost.showing);
        activity.onBackPressed();

        FyberDelegate.playAd();
        idle();
        Requester.PENDING.get(0).answerAvailable();
        idle();
        Intent video = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(video, Activity.RESULT_OK,
                new Intent().putExtra("ENGAGEMENT_STATUS", "CLOSE_FINISHED"));
        idle();

        InApps.requestDetails("coins");
        InApps.purchase("coins");
        idle();

        PlayServises.connect();
        idle();
        PlayServises.achievementsUnlock("first-win");
        PlayServises.leaderboardRecord("leaderboard-id", 1200);
        // Games.Achievements.UNLOCKED and Games.Leaderboards.BEST are stub fields; in Play Games
        // Services, Achievements and Leaderboards are API entry points that keep no such record.
        System.out.println("Play Games: unlocked " + Games.Achievements.UNLOCKED
                + ", best scores " + Games.Leaderboards.BEST);

        Supersonic.playAd();
        idle();
        supersonic.closeRewardedVideo(true);
        Supersonic.showOfferwall();
        idle();
        supersonic.earnOfferwallCredits(5);
        supersonic.closeOfferwall();
        idle();

        Batch.redeem(new Offer(Arrays.asList(new Feature("a", "1"), new Feature("b", "2"))));
        idle();

        controller.pause().stop().destroy();
        System.out.println("Native callbacks, in order:");
        for (String call : NativeCalls.CALLS) {
            System.out.println("  " + call);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
