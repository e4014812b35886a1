/*
 * DialogFragment that inflates a ViewBinding by reflection, passes it to bindingCallback and sizes
 * its window from a NiceDialogConfig. Callers set bindingClass or bindingClassName,
 * bindingCallback and configure before calling showInActivity or showInFragment. Showing is
 * guarded by the shared activeTags map, keyed by this fragment's tag, which cancel and dismiss
 * clear. The config is saved under "_CONFIG". dismiss nulls it, after which configure and the
 * window setup in onStart do nothing.
 */
package com.dorvilin.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.base.durian.soon.R
import com.dorvilin.base.frame.activity.ActivityFrame
import com.dorvilin.base.frame.fragment.FragmentFrame
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

class NiceDialogFragment<VB : ViewBinding> : FixDialogFragment() {

    companion object {
        @Deprecated("")
        @JvmField
        val activeTags = ConcurrentHashMap<String, String>()
    }

    fun configure(block: (NiceDialogConfig.() -> Unit)?) {
        val config = config
        if (config != null && block != null) {
            config.block()
        }
    }

    private var config: NiceDialogConfig? = NiceDialogConfig()

    /**
     * Construction time in milliseconds, so two instances made in the same millisecond share a
     * tag. The second one's show is skipped while the first is active.
     */
    private var tag: String = System.currentTimeMillis().toString()
    var bindingClass: Class<VB>? = null
    var bindingClassName: String? = null
    private var binding: VB? = null
    var bindingCallback: ((VB, NiceDialogFragment<VB>) -> Unit)? = null
    /**
     * Cleared after cancel or dismiss, so a reused instance needs setDismissCallback again.
     */
    private var dismissListener: DismissCallbackListener? = null

    init {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.base_ui_nice_dialog)
    }

    override fun dismiss() {
        super.dismiss()
        config = null
    }

    fun setDismissCallback(callback: ((NiceDialogFragment<*>) -> Unit)?) {
        dismissListener = DismissCallbackListener(callback, this)
    }

    @Suppress("UNCHECKED_CAST")
    private fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB {
        // Looks up the static inflate(LayoutInflater, ViewGroup, boolean) of a ViewBinding class;
        // Boolean::class.java is the primitive boolean, matching that signature. A bad class name
        // or a missing method throws, and onCreateView catches it.
        val method = (bindingClass ?: bindingClassName?.let { Class.forName(it) })?.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        )

        return method?.invoke(null, inflater, container, false) as VB
    }

    private fun showDialog(manager: FragmentManager) {
        // A tag already in activeTags means this dialog is showing, so the call returns without a
        // transaction.
        if (tag.isNotEmpty() && activeTags.containsKey(tag)) return

        val registraint = DialogTagRegistrar(tag)

        // Exceptions from the transaction are swallowed, and when commit throws, the tag is not
        // registered.
        runCatching {
            with(manager.beginTransaction()) {
                // Drops any fragment left under the same tag, in the same transaction that adds
                // this one.
                if (tag.isNotEmpty()) manager.findFragmentByTag(tag)?.let { remove(it) }
                add(this@NiceDialogFragment, tag)

                commitAllowingStateLoss()
                registraint.invoke()
            }
        }
    }

    fun showInActivity(activity: ActivityFrame) = showDialog(activity.supportFragmentManager)
    fun showInFragment(fragment: FragmentFrame) = showDialog(fragment.childFragmentManager)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs only when inflation produced a binding.
        binding?.let { bindingCallback?.invoke(it, this) }
    }

    /**
     * Cancel clears the listener without calling it, so a dismiss that follows no longer reaches
     * the callback.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (activeTags.containsKey(tag)) {
            activeTags.remove(tag)
        }
        dismissListener = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated from saved state, the binding class and callback are gone and the dialog
        // would show empty, so it closes instead; its owner shows a filled one again if needed.
        if (savedInstanceState != null && bindingCallback == null) dismissAllowingStateLoss()

        if (savedInstanceState != null && savedInstanceState.containsKey("_CONFIG")) {
            config = savedInstanceState.getParcelable<NiceDialogConfig>("_CONFIG")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = FragmentBoundDialog(requireContext(), theme).also { dialog ->
        dialog.fragmentRef = WeakReference(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        try {
            binding = inflateBinding(inflater, container)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return binding?.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
        if (activeTags.containsKey(tag)) {
            activeTags.remove(tag)
        }
        dismissListener = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // After dismiss this stores null, which a later onCreate reads back as the config.
        outState.putParcelable("_CONFIG", config)
    }

    override fun onStart() {
        super.onStart()

        val dialog = dialog!!
        val window = dialog.window
        val config = config

        if (window != null && config != null) {
            window.setWindowAnimations(config.animStyleRes)
            val windowParams = window.attributes
            windowParams.dimAmount = config.dimAmount
            // Only ever sets bottom gravity; otherwise the window's gravity is left unchanged.
            if (config.showBottom) windowParams.gravity = Gravity.BOTTOM
            // Goes through the width getter, so a positive margin wins over the stored width.
            windowParams.width = config.width
            windowParams.height = config.height
            window.attributes = windowParams
            setCancelable(config.outCancel)
        }
    }
}
