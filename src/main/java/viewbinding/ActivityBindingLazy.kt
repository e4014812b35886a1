/*
 * A Lazy ViewBinding. On the first read of value it finds the binding class's static
 * inflate(LayoutInflater, ViewGroup, Boolean) by reflection, calls it with the supplied inflater,
 * a null parent and false, and caches the result. Later reads return the cache, and isInitialized
 * reports whether that first read has happened.
 */
package viewbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KClass

class ActivityBindingLazy<VM : ViewBinding>(
    private val viewClass: KClass<VM>,
    private val inflater: () -> LayoutInflater
) : Lazy<VM> {
    /**
     * Null until the first read of value; after that, every read returns this same instance.
     */
    private var binding: VM? = null
    private val root: ViewGroup? = null
    private val attachToRoot = false

    override val value: VM
        get() {
            if (binding == null) {
                binding = viewClass.java.getMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    java.lang.Boolean.TYPE
                ).invoke(null, inflater(), root, attachToRoot) as VM
            }
            return binding!!
        }

    override fun isInitialized(): Boolean = binding != null
}
