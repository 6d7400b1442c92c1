package com.fyber.requesters;

import android.content.Context;
import android.content.Intent;

import com.fyber.Fyber;
import com.fyber.ads.AdFormat;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the Fyber SDK stand-in (see com.fyber.Fyber): a request made after start waits in
 * PENDING until the host's part answers it, as Fyber's ad server would; one made before start
 * fails at once. An available ad comes as the intent of its ad screen.
 */
public abstract class Requester {

    /** Requests the ad server has not answered yet, oldest first. */
    public static final List<Requester> PENDING = new ArrayList<>();

    public final AdFormat adFormat;
    private final RequestCallback callback;

    Requester(AdFormat adFormat, RequestCallback callback) {
        this.adFormat = adFormat;
        this.callback = callback;
    }

    public void request(Context context) {
        if (Fyber.startedAppId == null) {
            callback.onRequestError(RequestError.SDK_NOT_STARTED);
        } else {
            PENDING.add(this);
        }
    }

    public void answerAvailable() {
        PENDING.remove(this);
        callback.onAdAvailable(new Intent("com.fyber.ads.SHOW_" + adFormat));
    }

    public void answerNotAvailable() {
        PENDING.remove(this);
        callback.onAdNotAvailable(adFormat);
    }

    public void answerError(RequestError error) {
        PENDING.remove(this);
        callback.onRequestError(error);
    }
}
