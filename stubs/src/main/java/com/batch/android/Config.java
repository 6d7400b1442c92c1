package com.batch.android;

/** Stand-in for Batch's configuration (see Batch). */
public final class Config {

    public final String apiKey;

    public Config(String apiKey) {
        this.apiKey = apiKey;
    }
}
