/*
 * Process-wide cache holder: Holder.instance creates one KeyedCache when first used, and its
 * ConcurrentHashMap can be shared across threads.
 */
package app.registry;

import j$.util.concurrent.ConcurrentHashMap;

public final class KeyedCache {

    // 键缓存
    public final ConcurrentHashMap cache = new ConcurrentHashMap<>();

    public KeyedCache() {
        new ThreadLocal<>();
    }

    public static final class Holder {
        public static final KeyedCache instance = new KeyedCache();
    }
}
