// Stand-in for a nullness annotation that the Android SDK's compile-time android.jar carries and
// neither android-all nor the androidx.annotation artifact has: ads.AdLoader marks its parameters
// with it. It only documents; nothing reads it.
package androidx.annotation;

public @interface RecentlyNonNull {
}
