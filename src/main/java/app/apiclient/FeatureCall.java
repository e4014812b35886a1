/*
 * A RemoteCallSpec that also keeps a reference to its Builder; autoResolve is passed as the
 * required-features flag, which stays false when features is null.
 */
package app.apiclient;

import com.google.android.gms.common.Feature;

public final class FeatureCall extends RemoteCallSpec {
    public final RemoteCallSpec.Builder builder;

    public FeatureCall(RemoteCallSpec.Builder builder, Feature[] features, boolean autoResolve, int featureMinVersion) {
        super(features, autoResolve, featureMinVersion);
        this.builder = builder;
    }
}
