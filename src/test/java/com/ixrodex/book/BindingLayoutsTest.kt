/*
 * Finds every concrete ViewBinding class among the compiled classes and calls its static inflate
 * by reflection with a themed inflater. It reports each binding that throws or gives a null root.
 * Failures are gathered over all bindings and reported in a single fail, so one broken layout does
 * not hide the others.
 */
package com.ixrodex.book

import android.app.Application
import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Inflates every view binding in the build through its own static inflate, so each layout must
 * hold every view its binding looks up, with the class the binding casts it to.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingLayoutsTest {

  /** Binding classes compiled into app/target/classes. */
  private fun bindingClasses(): List<Class<*>> {
    // The path is relative to user.dir, the working directory, which must be the module whose
    // build output holds the bindings.
    val root = File(System.getProperty("user.dir"), "target/classes")
    val loader = javaClass.classLoader
    // A file such as com/x/databinding/MainBinding.class becomes com.x.databinding.MainBinding.
    // Loading with initialize false runs no static initializers, and sorting by name keeps the
    // failure list in a stable order.
    return root.walkTopDown()
      .filter { it.isFile && it.name.endsWith("Binding.class") }
      .map { it.relativeTo(root).path.removeSuffix(".class").replace(File.separatorChar, '.') }
      .map { Class.forName(it, false, loader) }
      .filter { ViewBinding::class.java.isAssignableFrom(it) && !it.isInterface && !Modifier.isAbstract(it.modifiers) }
      .sortedBy { it.name }
      .toList()
  }

  /** The application theme of the manifest; a MaterialComponents theme when it names none. */
  private fun themedContext(): Context {
    val app = RuntimeEnvironment.getApplication()
    val theme = app.packageManager.getApplicationInfo(app.packageName, 0).theme
    // The theme is 0 when the manifest names none. Material components refuse to inflate under a
    // theme that is not a MaterialComponents one, hence the fallback.
    return ContextThemeWrapper(app, if (theme != 0) theme else com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
  }

  @Test
  fun everyBindingInflates() {
    val context = themedContext()
    val inflater = LayoutInflater.from(context)
    val bindings = bindingClasses()
    assertTrue("no binding classes found", bindings.isNotEmpty())
    val failures = mutableListOf<String>()
    for (binding in bindings) {
      try {
        val parent = FrameLayout(context)
        val attaching = binding.methods.firstOrNull {
          // The method wanted is inflate(LayoutInflater, ViewGroup, boolean); javaPrimitiveType is
          // the primitive boolean that generated bindings take.
          it.name == "inflate" && it.parameterTypes.contentEquals(
            arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
          )
        }
        // Merge layouts only have inflate(inflater, parent), which inflates into the parent.
        val result = if (attaching != null) {
          // With attachToParent false, the FrameLayout only lends layout params and the root is
          // not added to it.
          attaching.invoke(null, inflater, parent, false)
        } else {
          binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, parent)
        }
        if ((result as ViewBinding).root == null) failures += "${binding.simpleName}: null root"
      } catch (e: Throwable) {
        val cause = if (e is InvocationTargetException) e.targetException else e
        // Inflation errors wrap the real one (a missing id, a wrong class); name the innermost too.
        var root: Throwable = cause
        // Walks to the innermost cause, stopping where an exception names itself as its own cause.
        while (root.cause != null && root.cause !== root) root = root.cause!!
        failures += "${binding.simpleName}: $cause" + if (root !== cause) " <- $root" else ""
      }
    }
    if (failures.isNotEmpty()) {
      fail("${failures.size} of ${bindings.size} bindings failed to inflate:\n" + failures.joinToString("\n"))
    }
  }
}
