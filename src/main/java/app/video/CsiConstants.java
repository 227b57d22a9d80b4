/*
 * Declares one FeatureVersion, "additional_video_csi" with 1L, and the array csiFields, which
 * holds just that instance.
 */
package app.video;

import common.FeatureVersion;

public final class CsiConstants {
    public static final FeatureVersion additionalVideoCsi = new FeatureVersion("additional_video_csi", 1L);
    public static final FeatureVersion[] csiFields = {CsiConstants.additionalVideoCsi};
}
