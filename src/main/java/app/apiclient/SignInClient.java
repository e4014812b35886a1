/*
 * Connects a sign-in flow to a SignInApi. The constructor takes scopes from the settings' b field
 * and uses the default ClientFactory. A completed connection calls signIn with this object, a
 * suspension disconnects, and a failed connection goes to the callbacks. Neither callbacks nor
 * client is set in the constructor, so both must be assigned before any connection callback fires.
 */
package app.apiclient;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

import looper.ApiHandler;
import signin.ClientFactory;
import signin.SignInApi;
import signin.SignInDefaults;

public final class SignInClient extends com.google.android.gms.signin.internal.c_2
        implements com.google.android.gms.common.api.c_2.a, com.google.android.gms.common.api.c_2.b_2 {
    public static final ClientFactory DEFAULT_CLIENT_FACTORY = SignInDefaults.CLIENT_FACTORY;

    public final ClientFactory factory;
    public final Handler handler;
    public final Context context;
    public final Set<Scope> scopes;
    public final com.google.android.gms.common.internal.e_2 settings;
    public ApiCallbacks callbacks;
    public SignInApi client;

    @WorkerThread
    public SignInClient(Context context, ApiHandler handler, @NonNull com.google.android.gms.common.internal.e_2 settings) {
        this.context = context;
        this.handler = handler;
        this.settings = settings;
        this.scopes = settings.b;
        this.factory = DEFAULT_CLIENT_FACTORY;
    }

    /**
     * Casts callbacks to BookDataStore, so any other ApiCallbacks implementation fails here with a
     * ClassCastException.
     */
    @Override
    @WorkerThread
    public final void c(@NonNull ConnectionResult result) {
        ((BookDataStore)this.callbacks).handleConnectionFailure(result);
    }

    @Override
    @WorkerThread
    public final void onConnected() {
        // Passes this object to signIn.
        this.client.signIn(this);
    }

    @Override
    @WorkerThread
    public final void onConnectionSuspended(int cause) {
        this.client.disconnect();
    }
}
