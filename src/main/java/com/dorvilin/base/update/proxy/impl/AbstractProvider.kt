/*
 * Declares an abstract base that implements HttpRequester, PermissionCallback and
 * ProviderListener, and leaves comparison, indexing, tagging and three typed accessors to
 * subclasses. getProvider and getAll read their results with get() from getDeferred and
 * getAllDeferred, and a companion factory picks the concrete subclass from the running VM's name.
 */
package com.dorvilin.base.update.proxy.impl

import app.callback.ActionCallback
import app.xupdate.callback.HttpRequester
import com.google.android.gms.internal.ads.cq0
import com.google.android.gms.internal.ads.jm0
import com.google.android.gms.internal.ads.vm0
import com.google.android.gms.internal.ads.yd2
import com.google.android.gms.internal.ads.zd2
import permission.PermissionCallback
import provider.ProviderListener

abstract class AbstractProvider : HttpRequester,PermissionCallback,ProviderListener {

    constructor()

    constructor(mode: Int)

    abstract fun isSame(obj: Any?, proxy: Any?): Boolean
    /**
     * Registering a listener and cancelling are no-ops unless a subclass overrides them.
     */
    override fun addListener(listener: ActionCallback) {}
    override fun onCancel() {}
    override fun getProvider(cls: Class<*>): Any? {
        return getDeferred(cls)?.get()
    }

    override fun getAll(cls: Class<*>): Set<*> {
        // The cast throws ClassCastException if the deferred result is not a Set.
        return getAllDeferred(cls).get() as Set<*>
    }

    abstract fun getIndex(index: Any?): Int
    abstract fun setTag(tag: String)
    abstract fun getState(): vm0
    abstract fun getConfig(): jm0
    abstract fun getSettings(): cq0

    companion object {

        @JvmStatic
        fun create(cls: Class<*>): AbstractProvider =
            if (System.getProperty("java.vm.name").equals("Dalvik", ignoreCase = true))
                yd2(cls.simpleName)
            else
                zd2(cls.simpleName)
    }
}
