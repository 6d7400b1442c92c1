package com.batch.android;

import java.util.List;

/** Stand-in for a Batch offer (see Batch): the features it unlocks. */
public final class Offer {

    private final List<Feature> features;

    public Offer(List<Feature> features) {
        this.features = features;
    }

    public List<Feature> getFeatures() {
        return features;
    }
}
