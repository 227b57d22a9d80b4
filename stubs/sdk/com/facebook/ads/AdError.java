package com.facebook.ads;

/**
 * Stand-in for the SDK's load error. The stand-ins only ever answer no fill.
 */
public class AdError {

    static final AdError NO_FILL = new AdError();

    private AdError() {
    }
}
