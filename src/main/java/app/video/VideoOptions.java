/*
 * Copies three flags from an r00 when constructed: k into clickToPlay, l into startMuted and m
 * into customControlsEnabled. The fields are final, so the getters return those values unchanged.
 */
package app.video;

import com.google.android.gms.internal.ads.r00;

public final class VideoOptions {
    private final boolean clickToPlay;
    private final boolean customControlsEnabled;
    private final boolean startMuted;

    public VideoOptions(r00 source) {
        this.clickToPlay = source.k;
        this.startMuted = source.l;
        this.customControlsEnabled = source.m;
    }

    public boolean isCustomControlsEnabled() {
        return this.customControlsEnabled;
    }

    public boolean isStartMuted() {
        return this.startMuted;
    }

    public boolean isClickToPlay() {
        return this.clickToPlay;
    }
}
