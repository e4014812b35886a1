/*
 * Wraps an OkHttp cookie so that hash-based collections treat two cookies as one entry when their
 * name, domain, path and host-only flag match. Value and expiry are ignored, so a newer cookie
 * with the same identity can take the place of an older one.
 */
package app.cookies;

import okhttp3.Cookie;

public final class CookieKey {

    public final Cookie cookie;

    public CookieKey(Cookie cookie) {
        this.cookie = cookie;
    }

    /* Cookie name, host, path and hostOnly flag are considered as unique identifier */
    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof CookieKey)) {
            return false;
        }

        CookieKey key = (CookieKey) other;

        // Name
        if (!key.cookie.name().equals(this.cookie.name())) {
            return false;
        }

        // Domain
        if (!key.cookie.domain().equals(this.cookie.domain())) {
            return false;
        }

        // Path
        if (!key.cookie.path().equals(this.cookie.path())) {
            return false;
        }

        // hostOnly
        return key.cookie.hostOnly() == this.cookie.hostOnly();
    }

    @Override
    public final int hashCode() {
        int result = 17;

        result = 31 * result + this.cookie.name().hashCode();
        result = 31 * result + this.cookie.domain().hashCode();
        result = 31 * result + this.cookie.path().hashCode();
        // Adds 1 for cookies that are not host-only and 0 otherwise; this only has to agree with
        // equals, which compares the same flag.
        result = 31 * result + (!this.cookie.hostOnly() ? 1 : 0);

        return result;
    }
}
