package com.tapjoy;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Stand-in for the Tapjoy connect SDK, which no registry serves: it keeps each connect. */
public final class TapjoyConnect {

    /** Each connect's app id and secret key, in order. */
    public static final List<List<String>> CONNECTS = Collections.synchronizedList(new ArrayList<>());

    private TapjoyConnect() {
    }

    public static void requestTapjoyConnect(Context context, String appId, String secretKey) {
        CONNECTS.add(Arrays.asList(appId, secretKey));
    }
}
