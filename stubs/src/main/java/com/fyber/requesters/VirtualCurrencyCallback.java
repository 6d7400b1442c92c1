package com.fyber.requesters;

import com.fyber.currency.VirtualCurrencyErrorResponse;
import com.fyber.currency.VirtualCurrencyResponse;

/** Stand-in for Fyber's virtual currency callback (see com.fyber.Fyber). */
public interface VirtualCurrencyCallback {

    void onRequestError(RequestError error);

    void onSuccess(VirtualCurrencyResponse response);

    void onError(VirtualCurrencyErrorResponse response);
}
