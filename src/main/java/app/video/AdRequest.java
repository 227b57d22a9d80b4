package app.video;

import android.os.Bundle;

/**
 * A request for an ad. The builder takes no options yet, so every request asks for the same.
 */
public final class AdRequest {

    private final Bundle extras;

    private AdRequest(Builder builder) {
        this.extras = new Bundle(builder.extras);
    }

    /**
     * The request in the form that the ad SDK's loader takes: its extras.
     */
    public Bundle toInternalRequest() {
        return new Bundle(extras);
    }

    public static final class Builder {
        private final Bundle extras = new Bundle();

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
