/*
 * A pending result whose b returns the given Status itself as the result.
 */
package app.apiclient;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class StatusPendingResult extends BasePendingResult {
    public StatusPendingResult(@NonNull PendingOptions options) {
        super(options);
    }

    @Override
    @NonNull
    public final com.google.android.gms.common.api.g b(@NonNull Status status) {
        return status;
    }
}
