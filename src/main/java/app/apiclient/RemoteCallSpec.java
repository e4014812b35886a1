/*
 * Describes a remote call's required features, a flag for them and a minimum feature version;
 * Builder gathers the runner and these settings before a spec is created.
 */
package app.apiclient;

import androidx.annotation.Nullable;

import com.google.android.gms.common.Feature;

import tasks.TaskSource;

public abstract class RemoteCallSpec<A, ResultT> {
    @Nullable
    public final Feature[] features;
    public final boolean hasRequiredFeatures;
    public final int featureVersion;

    public RemoteCallSpec(@Nullable Feature[] features, boolean hasRequiredFeatures, int featureVersion) {
        this.features = features;
        // The flag is forced to false when features is null; for example, (null, true, 0) stores
        // false.
        this.hasRequiredFeatures = ((features != null) && hasRequiredFeatures);
        this.featureVersion = featureVersion;
    }

    public static final class Builder<A, ResultT> {
        public RemoteCall<A, TaskSource<ResultT>> runner;
        public Feature[] requiredFeatures;
        public boolean autoResolve;
        public int featureMinVersion;

        public Builder() {
            super();
            // Starts with autoResolve set to true and featureMinVersion set to 0 until the caller
            // changes them.
            this.autoResolve = true;
            this.featureMinVersion = 0;
        }
    }
}
