/*
 * A Lazy ViewBinding that gets its inflater and optional parent from a single provider call on
 * first access. It passes them to the binding's static inflate with attachToRoot false, so any
 * parent given shapes the layout params without the view being added to it. The result is cached
 * for later reads.
 */
package viewbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KClass

class LazyBinding<VM : ViewBinding>(
    private val viewClass: KClass<VM>,
    private val inflaterProvider: () -> Pair<LayoutInflater, ViewGroup?>
) : Lazy<VM> {
    private var binding: VM? = null
    private val attachToRoot = false

    override val value: VM
        get() {
            if (binding == null) {
                val method = viewClass.java.getMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    java.lang.Boolean.TYPE
                )
                // The provider runs only after the method lookup succeeds, so a binding class
                // without a matching inflate throws before the provider is ever called.
                val inflater = inflaterProvider()
                binding = method.invoke(null, inflater.first, inflater.second, attachToRoot) as VM
            }
            return binding!!
        }

    override fun isInitialized(): Boolean = binding != null
}
