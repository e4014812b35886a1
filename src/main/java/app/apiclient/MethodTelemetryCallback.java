/*
 * Builds a method-invocation telemetry record when a remote call's task completes and posts it to
 * the manager's handler as message 18. The onResult method stops early when manager.a() is false
 * or the root config disables invocation telemetry. It then looks up the UserCenterNavigateThree
 * entry for apiKey in manager.j and, when that entry's client is a d_2, narrows the limits with
 * the per-connection config from resolveTelemetryConfiguration. The start readings captured at
 * construction give the end time and latency, and the task's success, cancel or exception state
 * becomes the status code and connection-result code.
 */
package app.apiclient;

import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;

import tasks.Result2;
import tasks.ResultCallback;

public final class MethodTelemetryCallback<T> implements ResultCallback<T> {
    /**
     * Checked against the connection config's allowlist or disallowlist, and recorded in the
     * MethodInvocation.
     */
    public final int methodKey;
    /**
     * Elapsed-realtime reading at the start, subtracted from the reading at completion to give the
     * latency in milliseconds.
     */
    public final long startElapsedRealtime;

    /**
     * Wall-clock start time; a value of zero or below turns timing off in onResult.
     */
    public final long startMillis;
    /**
     * Used to find this call's UserCenterNavigateThree entry in manager.j.
     */
    public final BookListenImpl<?> apiKey;
    public final GoogleApiManager manager;

    public MethodTelemetryCallback(GoogleApiManager manager, int methodKey, BookListenImpl<?> apiKey, long startMillis, long startElapsedRealtime) {
        super();
        this.manager = manager;
        this.methodKey = methodKey;
        this.apiKey = apiKey;
        this.startMillis = startMillis;
        this.startElapsedRealtime = startElapsedRealtime;
    }

    /**
     * Returns the client's connection config only if method-invocation telemetry is on, methodKey
     * passes the filters, and info.invocationCount is below the logged limit; otherwise it returns
     * null. When an allowlist exists, it decides alone and the disallowlist is never read. For
     * example, with allowlist {3, 7} and methodKey 5 the method returns null.
     */
    @Nullable
    public static ConnectionTelemetryConfiguration resolveTelemetryConfiguration(UserCenterNavigateThree<?> info, com.google.android.gms.common.internal.d_2<?> client, int methodKey) {
        ConnectionTelemetryConfiguration configuration = client.w();
        if (configuration != null && configuration.getMethodInvocationTelemetryEnabled()) {
            int[] allowlist = configuration.getMethodInvocationMethodKeyAllowlist();
            boolean found = false;
            if (allowlist != null) {
                for (int key : allowlist) {
                    if (key == methodKey) {
                        found = true;
                        break;
                    }
                }

                // With an allowlist present, any key not in it is excluded.
                if (!found) {
                    return null;
                }
            } else {
                // Read only when there is no allowlist; a null disallowlist lets every key
                // through.
                int[] disallowlist = configuration.getMethodInvocationMethodKeyDisallowlist();
                if (disallowlist != null) {
                    for (int key : disallowlist) {
                        if (key == methodKey) {
                            found = true;
                            break;
                        }
                    }

                    if (found) {
                        return null;
                    }
                }
            }

            // The comparison is strict: a count of 10 against a limit of 10 returns null.
            if (info.invocationCount < configuration.getMaxMethodInvocationsLogged()) {
                return configuration;
            }
        }

        return null;
    }

    /**
     * Each early return below drops the record without sending anything.
     */
    @Override
    @WorkerThread
    public final void onResult(@NonNull Result2<T> result) {
        if (!manager.a()) {
            return;
        }

        RootTelemetryConfiguration rootconfig =
                com.google.android.gms.common.internal.n_2.a().a;
        // A missing root config does not stop logging; only an explicit disabled flag does, and
        // without a root config the defaults below are used.
        if (rootconfig != null && !rootconfig.getMethodInvocationTelemetryEnabled()) {
            return;
        }

        BookListenImpl<?> key = apiKey;
        UserCenterNavigateThree<?> info = (UserCenterNavigateThree<?>)manager.j.get(key);

        // Without an entry for apiKey there is no client to read the service id from, so nothing
        // is logged.
        if (info == null) {
            return;
        }

        com.google.android.gms.common.api.a.e_2 baseclient = info.client;
        // The members read below (q, v and w()) are accessed through d_2, so any other client type
        // ends the call.
        if (!(baseclient instanceof com.google.android.gms.common.internal.d_2)) {
            return;
        }
        com.google.android.gms.common.internal.d_2<?> client = (com.google.android.gms.common.internal.d_2<?>)baseclient;

        long startTime = this.startMillis;
        boolean timingEnabled;
        if (startTime > 0L) {
            timingEnabled = true;
        } else {
            timingEnabled = false;
        }

        int serviceId = client.q;
        // Defaults used when there is no root config: 100 invocations per batch, version 0 and a
        // 5000 ms batch period.
        int maxInvocations = 100;
        int version = 0;
        int batchPeriodMillis = 5000;
        if (rootconfig != null) {
            // Timing needs both a positive start time and the root config's timing flag.
            timingEnabled &= rootconfig.getMethodTimingTelemetryEnabled();
            batchPeriodMillis = rootconfig.getBatchPeriodMillis();
            maxInvocations = rootconfig.getMaxMethodInvocationsInBatch();
            version = rootconfig.getVersion();
            boolean hasConnectionInfo;
            if (client.v != null) {
                hasConnectionInfo = true;
            } else {
                hasConnectionInfo = false;
            }

            // The per-connection config applies only once client.v is set and the client is not
            // connecting. At that point it can veto the record, and it replaces both the timing
            // flag and the invocation limit.
            if (hasConnectionInfo && !client.isConnecting()) {
                ConnectionTelemetryConfiguration connectionConfig = resolveTelemetryConfiguration(info, client, this.methodKey);
                if (connectionConfig == null) {
                    return;
                }

                // Recomputed from startTime instead of being combined with the root flag, so the
                // connection's timing flag overrides the root one.
                timingEnabled = connectionConfig.getMethodTimingTelemetryEnabled() && startTime > 0L;
                maxInvocations = connectionConfig.getMaxMethodInvocationsLogged();
            }
        }

        // The codes are: success gives 0 and 0; cancel gives 100 and -1; an ApiException gives its
        // status code and the connection result's error code, or -1 when there is none; any other
        // exception gives 101 and -1.
        int statusCode = 0;
        int connectionResultCode;
        if (result.isSuccessful()) {
            connectionResultCode = 0;
        } else if (result.isCanceled()) {
            statusCode = 100;
            connectionResultCode = -1;
        } else {
            Exception exception = result.getException();
            if (exception instanceof ApiException) {
                Status status = ((ApiException)exception).getStatus();
                statusCode = status.getStatusCode();
                ConnectionResult connectionResult = status.getConnectionResult();
                connectionResultCode = connectionResult == null ? -1 : connectionResult.getErrorCode();
            } else {
                statusCode = 101;
                connectionResultCode = -1;
            }
        }

        long endMillis;
        int latencyMillis;
        if (timingEnabled) {
            endMillis = System.currentTimeMillis();
            // Narrowed to int; for example, a start of 1000 and an end of 1250 elapsed give 250.
            latencyMillis = (int)(SystemClock.elapsedRealtime() - this.startElapsedRealtime);
        } else {
            // With timing off, start and end are both reported as 0 and the latency as -1.
            startTime = 0L;
            endMillis = 0L;
            latencyMillis = -1;
        }

        CacheUrlPrefs telemetry = new CacheUrlPrefs(new MethodInvocation(this.methodKey, statusCode, connectionResultCode, startTime, endMillis, null, null, serviceId, latencyMillis), version, batchPeriodMillis, maxInvocations);
        Handler handler = this.manager.n;
        // Posting message 18 moves handling of the record onto the handler's looper thread instead
        // of this worker thread.
        handler.sendMessage(handler.obtainMessage(18, telemetry));
    }
}
