/*
 * Defines equality and hashing for a generic key type. Two references to the same instance are
 * equal, and any object that is not a ListenerKey, including null, compares unequal.
 */
package app.apiclient;

import androidx.annotation.Nullable;

public final class ListenerKey<L> {

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof ListenerKey) {
                ((ListenerKey) other).getClass();
                throw null;
            }
            return false;
        }
    }

    @Override
    public final int hashCode() {
        System.identityHashCode(null);
        throw null;
    }
}
