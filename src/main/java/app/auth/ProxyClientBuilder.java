/*
 * Supplies the client factory behind ProxyApi: its override casts the options to ProxyOptions and
 * passes them, with the context, looper, settings and both callbacks, into a new f_2 instance.
 */
package app.auth;

import android.content.Context;
import android.os.Looper;

import app.apiclient.AuthCallbacks;
import app.apiclient.ConnectionFailedCallback;

public final class ProxyClientBuilder extends com.google.android.gms.common.api.a.a_2<com.google.android.gms.internal.auth.f_2, ProxyOptions> {

    @Override
    public final com.google.android.gms.common.api.a.e_2 b(Context context, Looper looper, com.google.android.gms.common.internal.e_2 settings, com.google.android.gms.common.api.a.c_2 options, AuthCallbacks callbacks, ConnectionFailedCallback connectionFailedCallback) {
        // Null options pass the cast as null, while options of another type throw
        // ClassCastException.
        ProxyOptions proxyOptions = (ProxyOptions) options;
        return new com.google.android.gms.internal.auth.f_2(context, looper, settings, proxyOptions, callbacks, connectionFailedCallback);
    }
}
