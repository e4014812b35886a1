/*
 * Removes one TaskSource from a PendingResultTracker's pending tasks when its result arrives,
 * whatever the outcome, so that cancelAll no longer touches it.
 */
package app.apiclient;

import androidx.annotation.NonNull;

import tasks.Result2;
import tasks.ResultCallback;
import tasks.TaskSource;

public final class RemoveOnCompleteCallback implements ResultCallback {
    public final PendingResultTracker tracker;
    public final TaskSource<?> source;

    public RemoveOnCompleteCallback(PendingResultTracker tracker, TaskSource<?> source) {
        this.tracker = tracker;
        this.source = source;
    }

    @Override
    public final void onResult(@NonNull Result2 result) {
        this.tracker.pendingTasks.remove(this.source);
    }
}
