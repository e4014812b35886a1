/*
 * Keeps cookies in memory in a hash set of CookieKey wrappers, so adding a cookie replaces any
 * stored cookie with the same name, domain, path and host-only flag. Iteration unwraps each key
 * back to its Cookie, and removal through the iterator deletes from the backing set.
 */
package app.cookies;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import okhttp3.Cookie;

public final class PersistentCookieStore implements CookieStore {

    public final HashSet<CookieKey> cookies = new HashSet<>();

    @Override
    public void addAll(Collection<Cookie> collection) {

        // Build key list
        ArrayList<CookieKey> keys = new ArrayList<>(collection.size());
        for (Cookie cookie : collection) {
            keys.add(new CookieKey(cookie));
        }

        // Replace existing cookies with the same identity
        for (CookieKey key : keys) {
            // Removing first is required because HashSet.add keeps the element already present;
            // without it the old cookie's value would survive the update.
            this.cookies.remove(key);
            this.cookies.add(key);
        }
    }

    @NonNull
    @Override
    public Iterator<Cookie> iterator() {
        return new CookieIterator();
    }

    public final class CookieIterator implements Iterator<Cookie> {

        public final Iterator<CookieKey> iterator;

        CookieIterator() {
            this.iterator = PersistentCookieStore.this.cookies.iterator();
        }

        @Override
        public boolean hasNext() {
            return this.iterator.hasNext();
        }

        @Override
        public Cookie next() {
            return (this.iterator.next()).cookie;
        }

        @Override
        public void remove() {
            this.iterator.remove();
        }
    }
}
