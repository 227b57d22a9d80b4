package com.facebook.ads;

/**
 * Stand-in for the SDK's load error. The stand-ins only ever answer no fill.
 */
public class AdError {

    static final AdError NO_FILL = new AdError("No fill (stand-in: no ad network)");

    private final String message;

    private AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError: " + message;
    }
}
