package com.facebook.ads;

/**
 * Stand-in for the SDK's banner size; the stand-in banner does not use it.
 */
public enum AdSize {
    BANNER_HEIGHT_50
}
