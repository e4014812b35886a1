/*
 * Declares what a host object must offer: it stores and returns a LifecycleCallback, may have no
 * Activity, and starts activities for a result by request code.
 */
package app.apiclient;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public interface ActivityHelper {
    void addLifecycleCallback(@NonNull LifecycleCallback callback);

    @Nullable
    Activity getActivity();

    @Nullable
    LifecycleCallback getLifecycleCallback();

    void startActivityForResult(@NonNull Intent intent, int requestCode);
}
