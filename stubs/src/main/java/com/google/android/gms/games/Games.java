/*
 * Keeps achievements and scores in static collections, ignoring each client argument, where Google
 * Play games services sends them to its server.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Google Play games services, which no registry serves: it keeps what was
 * unlocked, each achievement's total of increments and each leaderboard's best score; the two
 * screens' intents name what they show.
 */
public final class Games {

    public static final Api API = new Api();

    public static View popupView;
    public static int popupGravity;

    private Games() {
    }

    public static void setViewForPopups(GoogleApiClient client, View view) {
        popupView = view;
    }

    public static void setGravityForPopups(GoogleApiClient client, int gravity) {
        popupGravity = gravity;
    }

    public static final class Achievements {

        public static final String ACTION_SHOW = "com.google.android.gms.games.VIEW_ACHIEVEMENTS";
        public static final Set<String> UNLOCKED = new HashSet<>();
        public static final Map<String, Integer> STEPS = new HashMap<>();

        public static void unlock(GoogleApiClient client, String id) {
            UNLOCKED.add(id);
        }

        public static void increment(GoogleApiClient client, String id, int numSteps) {
            // Steps add up without cap or unlock, whereas Google Play games unlocks an achievement
            // at its total steps.
            STEPS.merge(id, numSteps, Integer::sum);
        }

        public static Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent(ACTION_SHOW);
        }
    }

    public static final class Leaderboards {

        public static final String ACTION_SHOW = "com.google.android.gms.games.VIEW_LEADERBOARD_SCORES";
        public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";
        public static final Map<String, Long> BEST = new HashMap<>();

        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            BEST.merge(leaderboardId, score, Math::max);
        }

        public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            return new Intent(ACTION_SHOW).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
        }
    }
}
