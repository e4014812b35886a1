/*
 * The reified forms capture the binding class, so callers can write viewBindings<XxxBinding>().
 * They forward to the KClass forms, which accept the class directly.
 */
package viewbinding

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KClass

/**
 * `val binding by viewBindings<XxxBinding>()`: the fragment's view binding, inflated with the
 * fragment's layout inflater on first use.
 */
inline fun <reified VB : ViewBinding> Fragment.viewBindings(): FragmentBindingLazy<VB> =
  viewBindings(VB::class)

/**
 * The inflater is passed as a lambda, so it is read when the lazy calls it, not when the delegate
 * is made.
 */
fun <VB : ViewBinding> Fragment.viewBindings(viewClass: KClass<VB>): FragmentBindingLazy<VB> =
  FragmentBindingLazy(viewClass) { layoutInflater }

/**
 * `val binding by viewBindings<XxxBinding>()`: the activity's view binding, inflated with the
 * activity's layout inflater on first use.
 */
inline fun <reified VB : ViewBinding> Activity.viewBindings(): ActivityBindingLazy<VB> =
  viewBindings(VB::class)

/**
 * Same as the fragment form, reading the activity's layoutInflater through the lambda.
 */
fun <VB : ViewBinding> Activity.viewBindings(viewClass: KClass<VB>): ActivityBindingLazy<VB> =
  ActivityBindingLazy(viewClass) { layoutInflater }
