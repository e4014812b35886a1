/*
 * A one-method interface whose c receives a client and a TaskSource and may throw RemoteException.
 */
package app.apiclient;

import android.os.RemoteException;

import androidx.annotation.NonNull;

import tasks.TaskSource;

public interface RemoteCall<T, U> {
    void c(@NonNull com.google.android.gms.common.api.a.e_2 baseclient, @NonNull TaskSource source) throws RemoteException;
}
