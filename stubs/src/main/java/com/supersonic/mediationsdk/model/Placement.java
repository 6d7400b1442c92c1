package com.supersonic.mediationsdk.model;

/** Stand-in for Supersonic's reward placement (see com.supersonic.mediationsdk.sdk.Supersonic). */
public class Placement {

    private final int rewardAmount;

    public Placement(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }
}
