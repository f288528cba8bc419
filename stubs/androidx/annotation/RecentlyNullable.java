// Stand-in for the Android SDK's androidx.annotation.RecentlyNullable (held by the SDK's android.jar, which
// no registry serves): a nullness marker with no behaviour.
package androidx.annotation;

public @interface RecentlyNullable {
}
