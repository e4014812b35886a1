/*
 * Removes one pending result from a PendingResultTracker when a(Status) is called, so that
 * cancelAll no longer fails a result that has already finished.
 */
package app.apiclient;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class RemoveOnResult implements com.google.android.gms.common.api.e_2.a {
    public final PendingResultTracker tracker;
    public final BasePendingResult<?> result;

    public RemoveOnResult(PendingResultTracker tracker, com.google.android.gms.common.api.internal.a result) {
        this.tracker = tracker;
        this.result = result;
    }

    @Override
    public final void a(Status status) {
        this.tracker.pendingResults.remove(this.result);
    }
}
