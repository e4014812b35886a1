/*
 * Builds an AuthClient for the framework: the overridden factory method casts the passed options
 * to SignIn.SignInOptions and forwards the context, looper, settings and both callbacks unchanged
 * to the AuthClient constructor.
 */
package app.auth;

import android.content.Context;
import android.os.Looper;

import app.client.AuthClient;

public final class AuthClientBuilder extends com.google.android.gms.common.api.a.a_2 {
    @Override
    public com.google.android.gms.common.api.a.e_2 a(
            Context context,
            Looper looper,
            com.google.android.gms.common.internal.e_2 settings,
            com.google.android.gms.common.api.a.c_2 options,
            com.google.android.gms.common.api.c_2.a callbacks,
            com.google.android.gms.common.api.c_2.b_2 listener) {
        // Non-null options of any other type make this cast throw ClassCastException; a null
        // passes through as null.
        SignIn.SignInOptions signInOptions = (SignIn.SignInOptions) options;
        Object client = new AuthClient(context, looper, settings, signInOptions, callbacks, listener);
        return (com.google.android.gms.common.api.a.e_2)client;
    }
}
