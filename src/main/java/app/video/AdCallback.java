package app.video;

import com.google.android.gms.ads.LoadAdError;

/**
 * Told the result of loading an ad: the ad, or why none came. Both are no-ops by default.
 */
public abstract class AdCallback<T> {
    public void onAdLoaded(T ad) {}
    public void onAdFailedToLoad(LoadAdError error) {}
}
