// Stand-in for androidx.viewbinding (the Android Gradle plugin's view binding runtime, not served by Maven Central).
package androidx.viewbinding;

import android.view.View;

/** A binding class generated for a layout: gives the root view of that layout. */
public interface ViewBinding {
  View getRoot();
}
