/*
 * A Lazy ViewBinding with the same first-read behaviour: it reflectively calls the binding's
 * static inflate with the supplied inflater, no parent and attachToRoot false, then caches the
 * result. isInitialized is true only after value has been read once.
 */
package viewbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KClass

class FragmentBindingLazy<VM : ViewBinding>(
    private val viewClass: KClass<VM>,
    private val inflater: () -> LayoutInflater
) : Lazy<VM> {
    private var binding: VM? = null
    private val root: ViewGroup? = null
    private val attachToRoot = false

    override val value: VM
        get() {
            if (binding == null) {
                // The inflater function is called only here, so at most once per instance unless
                // inflate throws.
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
