/*
 * Defines a cookie container that can be iterated and filled in bulk from a collection.
 */
package app.cookies;

import java.util.Collection;

import okhttp3.Cookie;

public interface CookieStore extends Iterable<Cookie> {

    void addAll(Collection<Cookie> cookies);
}
