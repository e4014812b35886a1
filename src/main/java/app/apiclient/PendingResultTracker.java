/*
 * Tracks outstanding BasePendingResult and TaskSource objects, each with a Boolean flag, in
 * synchronized maps with weak keys, so an entry drops out once nothing else references its key.
 * RemoveOnResult and RemoveOnCompleteCallback remove entries as they finish, and cancelAll fails
 * the ones that remain with a given status.
 */
package app.apiclient;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import j$.util.DesugarCollections;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import tasks.TaskSource;

public final class PendingResultTracker {
    public final Map<BasePendingResult<?>, Boolean> pendingResults = DesugarCollections.synchronizedMap(new WeakHashMap<>());
    public final Map<TaskSource<?>, Boolean> pendingTasks = DesugarCollections.synchronizedMap(new WeakHashMap<>());

    /**
     * Fails each tracked entry whose flag is true, or every entry when forceFailureUnlessReady is
     * set. Pending results get c(cancelStatus), and tasks get an ApiException that wraps the
     * status.
     */
    public final void cancelAll(boolean forceFailureUnlessReady, Status cancelStatus) {
        Map<BasePendingResult<?>, Boolean> pendingResultsCopy;
        Map<TaskSource<?>, Boolean> pendingTasksCopy;
        // Copies are taken under each map's own lock, so removal callbacks that fire during the
        // loops cannot modify the maps while they are being iterated.
        synchronized(pendingResults) {
            pendingResultsCopy = new HashMap(pendingResults);
        }

        synchronized(pendingTasks) {
            pendingTasksCopy = new HashMap(pendingTasks);
        }

        Iterator pendingResultsIterator = pendingResultsCopy.entrySet().iterator();

        Map.Entry entry;
        while(pendingResultsIterator.hasNext()) {
            entry = (Map.Entry)pendingResultsIterator.next();
            if (forceFailureUnlessReady || (Boolean)entry.getValue()) {
                ((BasePendingResult)entry.getKey()).c(cancelStatus);
            }
        }

        Iterator pendingTasksIterator = pendingTasksCopy.entrySet().iterator();

        while(pendingTasksIterator.hasNext()) {
            entry = (Map.Entry)pendingTasksIterator.next();
            if (forceFailureUnlessReady || (Boolean)entry.getValue()) {
                ((TaskSource)entry.getKey()).setException(new ApiException(cancelStatus));
            }
        }

    }
}
