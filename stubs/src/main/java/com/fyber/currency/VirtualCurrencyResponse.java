package com.fyber.currency;

/** Stand-in for Fyber's virtual currency answer (see com.fyber.Fyber). */
public class VirtualCurrencyResponse {
}
