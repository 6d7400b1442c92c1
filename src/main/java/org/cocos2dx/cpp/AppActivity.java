/*
 * Creates one object per ad, billing, offer and games extension when the activity is created, then
 * hands each Android callback only to the extensions that take it. Activity results go first to
 * InApps and reach Fyber and the base class only when InApps declines them. The back key reaches
 * the base class only when ChartBoost did not consume it.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.lorsarix.extensions.AdMob;
import com.lorsarix.extensions.AppGratisBatch;
import com.lorsarix.extensions.ChartBoost;
import com.lorsarix.extensions.InApps;
import com.lorsarix.extensions.PlayServises;
import com.lorsarix.extensions.Supersonic;
import com.lorsarix.extensions.TapJoy;

/**
 * The game's main activity: creates every extension and forwards the activity's lifecycle,
 * results, back press and new intents to the extensions that have those methods.
 */
public class AppActivity extends Activity {

    public static final String ADMOB_INTERSTITIAL_ID = "admob-interstitial-id";
    public static final String BATCH_API_KEY = "batch-api-key";
    public static final String CHARTBOOST_APP_ID = "chartboost-app-id";
    public static final String CHARTBOOST_APP_SIGNATURE = "chartboost-app-signature";
    public static final String FYBER_APP_ID = "fyber-app-id";
    public static final String FYBER_SECURITY_TOKEN = "fyber-security-token";
    // A placeholder, not a real key: the billing library's signature check refuses every purchase
    // result until the Play Console's licence key is set here.
    public static final String BILLING_LICENSE_KEY = "billing-license-key";
    public static final String LEADERBOARD_ID = "leaderboard-id";
    public static final String SUPERSONIC_APP_KEY = "supersonic-app-key";
    public static final String TAPJOY_APP_ID = "tapjoy-app-id";
    public static final String TAPJOY_SECRET_KEY = "tapjoy-secret-key";

    private AppGratisBatch appGratisBatch;
    private ChartBoost chartBoost;
    private FyberDelegate fyberDelegate;
    private InApps inApps;
    private PlayServises playServises;
    private Supersonic supersonic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set as the content view before any extension exists; PlayServises gets it, and the tests
        // find it as the first child of the content view, where the games popup is attached.
        FrameLayout frameLayout = new FrameLayout(this);
        setContentView(frameLayout);

        // Not kept in a field, so no lifecycle callback below reaches AdMob.
        new AdMob(this, ADMOB_INTERSTITIAL_ID);
        appGratisBatch = new AppGratisBatch(this, BATCH_API_KEY);
        chartBoost = new ChartBoost(this, CHARTBOOST_APP_ID, CHARTBOOST_APP_SIGNATURE);
        fyberDelegate = new FyberDelegate(this, FYBER_APP_ID, FYBER_SECURITY_TOKEN);
        inApps = new InApps(this, BILLING_LICENSE_KEY);
        playServises = new PlayServises(this, frameLayout, LEADERBOARD_ID);
        supersonic = new Supersonic(this, SUPERSONIC_APP_KEY);
        // Only TapJoy's construction can throw the repairable Play services exception here. It is
        // logged, and because this is the last step, the activity still starts without TapJoy.
        try {
            TapJoy tapJoy = new TapJoy(this, TAPJOY_APP_ID, TAPJOY_SECRET_KEY);
            // GetterID runs on its own thread with the secret key; the tests show a second
            // TapjoyConnect connection once its advertising-id lookup has finished.
            new Thread(tapJoy.new GetterID(TAPJOY_SECRET_KEY)).start();
        } catch (GooglePlayServicesRepairableException e) {
            Log.d("TapJoy", "Google Play services need repair", e);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        appGratisBatch.onStart();
        chartBoost.onStart();
        playServises.onStart();
        supersonic.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        chartBoost.onResume();
        fyberDelegate.onResume();
        supersonic.onResume();
    }

    @Override
    protected void onPause() {
        // Extensions pause before super.onPause and stop before super.onStop, the reverse of start
        // and resume, where super runs first.
        chartBoost.onPause();
        fyberDelegate.onPause();
        supersonic.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        appGratisBatch.onStop();
        chartBoost.onStop();
        playServises.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        appGratisBatch.onDestroy();
        chartBoost.onDestroy();
        inApps.onDestroy();
        supersonic.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        appGratisBatch.onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // ChartBoost returns true when back closed one of its screens; the activity finishes only
        // when it returned false.
        if (!chartBoost.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // InApps returns true for a result it owns (the tests use request code 32459), and that
        // result then reaches neither Fyber nor super. Any other code, such as Fyber's 1234, goes
        // to both.
        if (!inApps.onActivityResult(requestCode, resultCode, data)) {
            fyberDelegate.onActivityResult(requestCode, resultCode, data);
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
