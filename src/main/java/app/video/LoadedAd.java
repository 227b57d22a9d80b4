package app.video;

/**
 * Told by a loaded ad when it is shown.
 */
public interface LoadedAd {
    void onAdShown();
}
