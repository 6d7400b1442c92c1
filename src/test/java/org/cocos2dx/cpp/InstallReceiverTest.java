/*
 * Sends the Play install-referrer broadcast to the app under a chosen network operator name. It
 * then reads whether the "telkomsel" flag was stored in the Cocos2dxPrefsFile preferences. The
 * flag is expected only when both the operator and the referrer or s extra match, and the passing
 * cases differ in letter case.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallReceiverTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Returns false whenever nothing stored the flag, since false is the default read.
     */
    private boolean telkomselAfter(String operator, String extra, String value) {
        shadowOf(context.getSystemService(TelephonyManager.class)).setNetworkOperatorName(operator);
        Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER").setPackage(context.getPackageName());
        if (extra != null) {
            referrer.putExtra(extra, value);
        }
        context.sendBroadcast(referrer);
        shadowOf(Looper.getMainLooper()).idle();
        return context.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).getBoolean("telkomsel", false);
    }

    @Test
    public void telkomselReferrerOnTelkomselIsKept() {
        assertTrue(telkomselAfter("Telkomsel", "referrer", "telkomsel"));
    }

    @Test
    public void telkomselInTheSExtraIsKept() {
        assertTrue(telkomselAfter("TELKOMSEL", "s", "Telkomsel"));
    }

    @Test
    public void otherOperatorOrNoExtrasKeepNothing() {
        assertFalse(telkomselAfter("Indosat", "referrer", "telkomsel"));
        assertFalse(telkomselAfter("Telkomsel", "referrer", "organic"));
        // All three calls share one preferences file, so a flag stored by any earlier call would
        // also turn this read true.
        assertFalse(telkomselAfter("Telkomsel", null, null));
    }
}
