package com.facebook.ads;

/**
 * Stand-in for the SDK's ad, as its listeners receive it.
 */
public interface Ad {
}
