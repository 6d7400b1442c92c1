package com.fyber.currency;

/** Stand-in for Fyber's virtual currency error (see com.fyber.Fyber). */
public class VirtualCurrencyErrorResponse {
}
