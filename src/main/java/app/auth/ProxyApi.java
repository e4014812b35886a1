/*
 * Holds one static API descriptor named "Auth.PROXY_API", created once at class load from a fresh
 * ProxyClientBuilder and a new key object.
 */
package app.auth;

import androidx.annotation.NonNull;

public final class ProxyApi {
    @NonNull
    public static final com.google.android.gms.common.api.a<ProxyOptions> api;

    static {
        com.google.android.gms.common.api.a.f_2 CLIENT_KEY = new com.google.android.gms.common.api.a.f_2();
        ProxyClientBuilder sProxyClientBuilder = new ProxyClientBuilder();
        api = new com.google.android.gms.common.api.a<>("Auth.PROXY_API", sProxyClientBuilder, CLIENT_KEY);
    }
}
