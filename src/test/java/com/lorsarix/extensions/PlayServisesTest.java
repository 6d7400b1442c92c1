/*
 * Exercises PlayServises once the activity is set up. Connect reports success or failure to native
 * code, and stop signs out so the next start connects again. Achievements and scores reach the
 * Games API, and the achievements and leaderboard screens start with their request codes.
 */
package com.lorsarix.extensions;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;

import com.android.vending.PlayStoreBilling;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import libcocos2dcpp.GameHost;
import libcocos2dcpp.NativeCalls;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PlayServisesTest {

    private ActivityController<AppActivity> controller;

    @Before
    public void launch() {
        NativeCalls.CALLS.clear();
        controller = GameHost.buildActivity(new PlayStoreBilling()).setup();
    }

    private static void connect(boolean signInFails) {
        // Decides whether the next connection attempt fails; it is set before each connect.
        GoogleApiClient.signInFails = signInFails;
        PlayServises.connect();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectSignsInAndTheActivityStopSignsOut() {
        connect(false);
        assertEquals(asList("playConnected()"), NativeCalls.CALLS);
        // The games popup is attached at the top of the screen, to the frame layout that
        // AppActivity set as its content view.
        assertSame(((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0), Games.popupView);
        assertEquals(Gravity.TOP, Games.popupGravity);

        // Only a signed-out helper connects again on start.
        controller.pause().stop().start();
        shadowOf(Looper.getMainLooper()).idle();
        // Stop disconnected the client, so start connected again and reported a second
        // playConnected.
        assertEquals(asList("playConnected()", "playConnected()"), NativeCalls.CALLS);
    }

    @Test
    public void failedSignInIsReported() {
        connect(true);
        assertEquals(asList("playConnectFailed()"), NativeCalls.CALLS);
    }

    @Test
    public void achievementsAndScoresReachGames() {
        connect(false);
        PlayServises.achievementsUnlock("first-win");
        PlayServises.achievementsIncrement("hundred-wins", 2);
        // Increments add up: 2 then 3 gives 5 steps.
        PlayServises.achievementsIncrement("hundred-wins", 3);
        PlayServises.leaderboardRecord("weekly", 1200);
        assertTrue(Games.Achievements.UNLOCKED.contains("first-win"));
        assertEquals(Integer.valueOf(5), Games.Achievements.STEPS.get("hundred-wins"));
        assertEquals(Long.valueOf(1200), Games.Leaderboards.BEST.get("weekly"));
        // leaderboardRecord uses the id it is given, so the activity's LEADERBOARD_ID gets no
        // score.
        assertNull(Games.Leaderboards.BEST.get(AppActivity.LEADERBOARD_ID));
    }

    @Test
    public void achievementsAndLeaderboardScreensOpen() {
        connect(false);
        ShadowActivity activity = shadowOf(controller.get());
        PlayServises.achievementsOpen();
        ShadowActivity.IntentForResult achievements = activity.getNextStartedActivityForResult();
        // Achievements open with request code 20, the leaderboard with 21.
        assertEquals(20, achievements.requestCode);
        assertEquals(Games.Achievements.ACTION_SHOW, achievements.intent.getAction());
        // The argument is ignored: the intent carries the activity's LEADERBOARD_ID, as the
        // assertion below checks.
        PlayServises.leaderboardOpen("any");
        ShadowActivity.IntentForResult leaderboard = activity.getNextStartedActivityForResult();
        assertEquals(21, leaderboard.requestCode);
        assertEquals(AppActivity.LEADERBOARD_ID,
                leaderboard.intent.getStringExtra(Games.Leaderboards.EXTRA_LEADERBOARD_ID));
    }
}
