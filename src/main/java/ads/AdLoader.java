package ads;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.internal.ads.dq;

import common.Preconditions;

import app.video.AdCallback;
import app.video.AdRequest;
import app.video.LoadedAd;

/**
 * Base class that loads and shows an ad.
 */
public abstract class AdLoader {

    /**
     * Loads an ad.
     *
     * @param context      application's context
     * @param adUnitId     ad unit identifier for the ad
     * @param request      request for generating the ad
     * @param orientation  orientation of the ad
     * @param loadCallback listener for handling loading events
     */
    public static void load(@RecentlyNonNull Context context, @RecentlyNonNull String adUnitId, @RecentlyNonNull AdRequest request, int orientation, @RecentlyNonNull LoadCallback loadCallback) {
        // Null arguments fail here with a message naming the argument, before any loading starts.
        Preconditions.checkNotNull(context, "Context cannot be null.");
        Preconditions.checkNotNull(adUnitId, "adUnitId cannot be null.");
        Preconditions.checkNotNull(request, "AdRequest cannot be null.");
        // The request is converted with toInternalRequest before it is passed on; orientation and
        // loadCallback get no check here.
        new dq(context, adUnitId, request.toInternalRequest(), orientation, loadCallback).a();
    }

    /**
     * Callback for the result of loading an ad.
     */
    public abstract static class LoadCallback extends AdCallback<AdLoader> {

    }

    /**
     * Shows the ad to the user.
     *
     * @param activity parent activity
     */
    public abstract void show(@RecentlyNonNull Activity activity);

    /**
     * Sets the callback given to this ad.
     */
    public abstract void setLoadedCallback(LoadedAd callback);

}
