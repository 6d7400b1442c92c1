package libcocos2dcpp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.vending.PlayStoreBilling;

import org.cocos2dx.cpp.AppActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.function.BooleanSupplier;

/**
 * The host's part that the example and the tests share: builds AppActivity as Android would,
 * with the Play Store's billing stand-in bound, and waits for work that other threads hand to
 * the main thread.
 */
public final class GameHost {

    private GameHost() {
    }

    /** AppActivity, ready for its lifecycle: setup() starts it as a launch would. */
    public static ActivityController<AppActivity> buildActivity(PlayStoreBilling store) {
        store.bindFor(RuntimeEnvironment.getApplication());
        // AsyncTask work runs at once on the calling thread here, not on Android's background
        // executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        return Robolectric.buildActivity(AppActivity.class);
    }

    /** Runs the main thread's queue until the condition holds, for ten seconds at most. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("the main thread did not get the work in time");
        }
    }
}
