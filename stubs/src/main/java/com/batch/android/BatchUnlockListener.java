package com.batch.android;

/** Stand-in for Batch's unlock listener (see Batch). */
public interface BatchUnlockListener {

    void onRedeemAutomaticOffer(Offer offer);
}
