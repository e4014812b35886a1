/*
 * Options type for ProxyApi that carries no fields of its own.
 */
package app.auth;

import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.Arrays;

public final class ProxyOptions implements com.google.android.gms.common.api.a.c_2 {
    static {
        new Bundle();
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ProxyOptions)) {
            return false;
        }
        // Any other ProxyOptions counts as equal, since there is no state to compare.
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is constant, which keeps it consistent with equals: every instance hashes the
        // same.
        return Arrays.hashCode(new Object[]{null});
    }

    public ProxyOptions() {
        throw null;
    }
}
