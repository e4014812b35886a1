/*
 * A callback interface that receives the ConnectionResult of a failed connection.
 */
package app.apiclient;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionFailedCallback {
    void onConnectionFailed(@NonNull ConnectionResult result);
}
