package com.facebook.ads;

import android.util.Log;

/**
 * Stand-in for the SDK's load settings: the listener that the load answers.
 */
public final class LoadAdConfig<L extends AdListener> {

    final L listener;

    private LoadAdConfig(L listener) {
        this.listener = listener;
    }

    /**
     * Logs the unit id under the tag "StandIn", then answers later on the main thread: when
     * {@link StandIn#fill} is set, filled runs and the listener hears onAdLoaded, otherwise
     * onError with no fill.
     */
    void load(Ad ad, String unitId, Runnable filled) {
        Log.d("StandIn", unitId);
        boolean fill = StandIn.fill;
        StandIn.answer(() -> {
            if (fill) {
                filled.run();
                if (listener != null) {
                    listener.onAdLoaded(ad);
                }
            } else if (listener != null) {
                listener.onError(ad, AdError.NO_FILL);
            }
        });
    }

    public static final class Builder<L extends AdListener> {
        private L listener;

        Builder() {
        }

        public Builder<L> withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig<L> build() {
            return new LoadAdConfig<>(listener);
        }
    }
}
