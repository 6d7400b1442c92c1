/*
 * Checks that TapJoy connects with the app id and secret key during create. It then connects a
 * second time with the same values once its background advertising-id lookup is done.
 */
package com.lorsarix.extensions;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.android.vending.PlayStoreBilling;
import com.tapjoy.TapjoyConnect;

import libcocos2dcpp.GameHost;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TapJoyTest {

    @Test
    public void startConnectsWithTheAppIdAndAgainAfterTheAdvertisingIdLookup() throws Exception {
        GameHost.buildActivity(new PlayStoreBilling()).setup();
        assertEquals(asList(AppActivity.TAPJOY_APP_ID, AppActivity.TAPJOY_SECRET_KEY), TapjoyConnect.CONNECTS.get(0));

        // The second connect comes from another thread, so the test idles until it appears.
        GameHost.idleUntil(() -> TapjoyConnect.CONNECTS.size() == 2);
        assertEquals(asList(AppActivity.TAPJOY_APP_ID, AppActivity.TAPJOY_SECRET_KEY), TapjoyConnect.CONNECTS.get(1));
    }
}
