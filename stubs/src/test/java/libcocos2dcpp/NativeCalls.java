package libcocos2dcpp;

import com.lorsarix.extensions.AppGratisBatch;
import com.lorsarix.extensions.InApps;
import com.lorsarix.extensions.PlayServises;
import com.lorsarix.extensions.Supersonic;

import org.cocos2dx.cpp.FyberDelegate;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the game's C++ library (libcocos2dcpp), which is not here: Robolectric shadows,
 * listed in robolectric.properties, receive every native method of the extensions and keep each
 * call, in order, as name(arguments), strings quoted.
 */
public final class NativeCalls {

    public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<>());

    private NativeCalls() {
    }

    static void record(String name, Object... args) {
        StringBuilder call = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            call.append(i == 0 ? "" : ", ").append(arg instanceof String ? "\"" + arg + "\"" : arg);
        }
        CALLS.add(call.append(')').toString());
    }

    /**
     * Robolectric runs these shadow methods in place of the native ones, so no C++ library is
     * loaded and each call is only recorded.
     */
    @Implements(AppGratisBatch.class)
    public static class ShadowAppGratisBatch {
        @Implementation
        protected void nativeOnRedeemFeature(String value) {
            record("nativeOnRedeemFeature", value);
        }
    }

    @Implements(FyberDelegate.class)
    public static class ShadowFyberDelegate {
        @Implementation
        protected void nativeStart(boolean canPlay) {
            record("nativeStart", canPlay);
        }

        @Implementation
        protected void nativeNoOffers() {
            record("nativeNoOffers");
        }

        @Implementation
        protected void nativeFinished(boolean shouldReward) {
            record("nativeFinished", shouldReward);
        }
    }

    @Implements(InApps.class)
    public static class ShadowInApps {
        @Implementation
        protected static void nativeResultPurchase(String result) {
            record("nativeResultPurchase", result);
        }

        @Implementation
        protected static void nativeResultDetails(boolean result, float value, String text, String productId,
                String description, String title, String currency) {
            record("nativeResultDetails", result, value, text, productId, description, title, currency);
        }
    }

    @Implements(PlayServises.class)
    public static class ShadowPlayServises {
        @Implementation
        protected static void playConnected() {
            record("playConnected");
        }

        @Implementation
        protected static void playConnectFailed() {
            record("playConnectFailed");
        }
    }

    @Implements(Supersonic.class)
    public static class ShadowSupersonic {
        @Implementation
        protected static void nativeSonicReward(int updated) {
            record("nativeSonicReward", updated);
        }

        @Implementation
        protected static void nativeSonicRewardOfferwall(int updated) {
            record("nativeSonicRewardOfferwall", updated);
        }
    }
}
