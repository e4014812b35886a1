/*
 * Client factory used by SignIn.signInApi: the override casts the options to GoogleSignInOptions
 * and builds an e_2 with the same context, looper, settings and callbacks.
 */
package app.auth;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class SignInClientBuilder extends com.google.android.gms.common.api.a.a_2 {

    @Override
    public final com.google.android.gms.common.api.a.e_2 a(Context context, Looper looper, com.google.android.gms.common.internal.e_2 settings, @Nullable com.google.android.gms.common.api.a.c_2 options, com.google.android.gms.common.api.c_2.a callbacks, com.google.android.gms.common.api.c_2.b_2 listener) {
        // The options are marked nullable, and a null passes this cast unchanged.
        GoogleSignInOptions apiOptions = (GoogleSignInOptions) options;
        return new com.google.android.gms.auth.api.signin.internal.e_2(context, looper, settings, apiOptions, callbacks, listener);
    }
}
