/*
 * Implements the client interface and ServiceConnection with fixed answers for several members.
 * The methods d and e return false, i returns 0, f returns an empty scope set, j returns an empty
 * Feature array and k returns null, while g and l do nothing.
 */
package app.apiclient;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;

public final class UnavailableClient implements com.google.android.gms.common.api.a.e_2, ServiceConnection {
    @Override
    @WorkerThread
    public final void a(@NonNull String reason) {
        Thread.currentThread();
        throw null;
    }

    @Override
    @NonNull
    public final String b() {
        com.google.android.gms.common.internal.m_2.h(null);
        throw null;
    }

    @Override
    @WorkerThread
    public final void c(@NonNull com.google.android.gms.common.internal.d_2.c_2 callbacks) {
        Thread.currentThread();
        throw null;
    }

    @Override
    public final boolean d() {
        return false;
    }

    @Override
    public final boolean e() {
        return false;
    }

    @Override
    @NonNull
    public final Set<Scope> f() {
        // Collections.emptySet is immutable, so callers cannot add scopes to it.
        return Collections.emptySet();
    }

    /**
     * Ignores both arguments, whether or not they are null.
     */
    @Override
    public final void g(@Nullable com.google.android.gms.common.internal.i_2 accessor, @Nullable Set<Scope> scopes) {
    }

    @Override
    @WorkerThread
    public final void disconnect() {
        throw null;
    }

    @Override
    public final int i() {
        return 0;
    }

    @Override
    @WorkerThread
    public final boolean isConnected() {
        Thread.currentThread();
        throw null;
    }

    @Override
    @WorkerThread
    public final boolean isConnecting() {
        Thread.currentThread();
        throw null;
    }

    @Override
    @NonNull
    public final Feature[] j() {
        // Returns a new zero-length array on each call, so callers can iterate over it without a
        // null check.
        return new Feature[0];
    }

    @Override
    @Nullable
    public final String k() {
        return null;
    }

    /**
     * Ignores the finder.
     */
    @Override
    public final void l(@NonNull NextPageFinder finder) {
    }

    @Override
    public final void onServiceConnected(@NonNull ComponentName name, @NonNull IBinder binder) {
        throw null;
    }

    @Override
    public final void onServiceDisconnected(@NonNull ComponentName name) {
        throw null;
    }
}
