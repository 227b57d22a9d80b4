// Stand-in for the AdMob SDK's internals, which no registry serves: video options, read by
// app.video.VideoOptions (k click-to-play, l start-muted, m custom controls).
package com.google.android.gms.internal.ads;

public class r00 {
    public boolean k;
    public boolean l;
    public boolean m;
}
