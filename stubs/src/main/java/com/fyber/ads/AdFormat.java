package com.fyber.ads;

/** Stand-in for Fyber's ad formats (see com.fyber.Fyber). */
public enum AdFormat {
    REWARDED_VIDEO, INTERSTITIAL
}
