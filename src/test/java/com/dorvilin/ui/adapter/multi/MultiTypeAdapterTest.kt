/*
 * Exercises MultiTypeAdapter, which maps each item's class to a registered provider, gives one
 * view type per provider and lets that provider build and bind the row. TextRowBinding with
 * TitleProvider covers the binding-based style, and CountProvider covers the view-based style.
 * laidOut forces a real measure and layout so the bound rows exist as children. The tests cover
 * binding by class, clicks routed to one provider's listener, replacing and appending data, the
 * error for an unregistered class, and a multi-provider that picks a sub-provider for each item.
 */
package com.dorvilin.ui.adapter.multi

import android.app.Application
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A row binding made in code, inflated the way generated bindings are. */
class TextRowBinding(private val root: TextView) : ViewBinding {
  /**
   * The root is the row's only view, so text and root are the same TextView.
   */
  val text: TextView get() = root
  override fun getRoot(): View = root

  companion object {
    /**
     * A static inflate of this shape matches generated bindings; parent and attach are ignored,
     * and the view is made from the inflater's context.
     */
    @JvmStatic
    fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): TextRowBinding =
      TextRowBinding(TextView(inflater.context))
  }
}

class TitleProvider : ItemViewBindingProvider<TextRowBinding, String>() {
  override fun convert(holder: MultiItemViewBindingHolder<TextRowBinding>?, viewBinding: TextRowBinding, item: String, position: Int) {
    // The title: prefix lets rowTexts tell this provider's rows apart.
    viewBinding.text.text = "title:$item"
  }
}

class CountProvider : ItemViewProvider<Int>() {
  override val itemLayoutId: Int = 0
  override fun getItemView(context: Context): View = TextView(context)
  /**
   * The text includes the position passed in, so the test can check that it is the list index, 1
   * for the item 7.
   */
  override fun convert(holder: MultiItemViewHolder, item: Int, position: Int) {
    (holder.layoutView as TextView).text = "count:$item@$position"
  }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MultiTypeAdapterTest {

  private val context: Context get() = RuntimeEnvironment.getApplication()

  /**
   * Measuring and laying out at 480 by 800 makes the RecyclerView create and bind child rows
   * without a window; the few short rows all fit.
   */
  private fun laidOut(adapter: MultiTypeAdapter<Any>): RecyclerView = RecyclerView(context).apply {
    layoutManager = LinearLayoutManager(context)
    this.adapter = adapter
    measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
    layout(0, 0, 480, 800)
  }

  /**
   * Child order equals adapter order here because the list is never scrolled.
   */
  private fun rowTexts(list: RecyclerView) = (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }

  @Test
  fun itemsOfTwoClassesAreBoundByTheirProvidersAndClicksReachTheListener() {
    val clicks = ArrayList<Pair<Int, String>>()
    // Int::class.javaObjectType is java.lang.Integer, the class of the boxed 7 in a List<Any>; the
    // primitive int class would not match it.
    val adapter = MultiTypeAdapter<Any>()
      .register(String::class.java, TitleProvider().setOnItemClickListener { position, item -> clicks.add(position to item) })
      .register(Int::class.javaObjectType, CountProvider())
    adapter.refresh(listOf("a", 7, "b"))
    val list = laidOut(adapter)

    assertEquals(listOf("title:a", "count:7@1", "title:b"), rowTexts(list))
    // Items of the same class share a view type, and different classes get different types.
    assertEquals(adapter.getItemViewType(0), adapter.getItemViewType(2))
    assertNotEquals(adapter.getItemViewType(0), adapter.getItemViewType(1))

    list.getChildAt(2).performClick()
    // Clicking the Int row adds nothing because only TitleProvider has a listener, so clicks holds
    // just position 2 with item b.
    list.getChildAt(1).performClick()
    assertEquals(listOf(2 to "b"), clicks)
  }

  @Test
  fun refreshReplacesItemsAndAddAllAppends() {
    val adapter = MultiTypeAdapter<Any>().register(String::class.java, TitleProvider())
    adapter.refresh(listOf("a", "b"))
    adapter.addAll(listOf("c"))
    // addAll(null) adds nothing, and refresh(null) below leaves the adapter empty.
    adapter.addAll(null)
    assertEquals(listOf("a", "b", "c"), adapter.data)
    adapter.refresh(null)
    assertTrue(adapter.isEmpty())
  }

  @Test(expected = IllegalStateException::class)
  fun anItemOfAnUnregisteredClassIsAnError() {
    val adapter = MultiTypeAdapter<Any>().register(String::class.java, TitleProvider())
    // A Long matches no registered class, so asking for its view type throws
    // IllegalStateException.
    adapter.refresh(listOf(1L))
    adapter.getItemViewType(0)
  }

  @Test
  fun aMultiProviderLinksEachItemToOneOfItsProviders() {
    class Short : ItemViewProvider<String>() {
      override val itemLayoutId = 0
      override fun getItemView(context: Context): View = TextView(context)
      override fun convert(holder: MultiItemViewHolder, item: String, position: Int) {
        (holder.layoutView as TextView).text = "short:$item"
      }
    }
    class Long : ItemViewProvider<String>() {
      override val itemLayoutId = 0
      override fun getItemView(context: Context): View = TextView(context)
      override fun convert(holder: MultiItemViewHolder, item: String, position: Int) {
        (holder.layoutView as TextView).text = "long:$item"
      }
    }
    val byLength = object : MultiItemViewProvider<String>() {
      // with registers both sub-providers, whose classes withLinker returns.
      init { with(Short(), Long()) }
      // A length above 3 picks Long: ab (2) binds as short, abcdef (6) as long.
      override fun withLinker(data: String?): Class<out BaseItemProvider<*>> =
        if ((data?.length ?: 0) > 3) Long::class.java else Short::class.java
    }
    val adapter = MultiTypeAdapter<Any>().register(String::class.java, byLength)
    adapter.refresh(listOf("ab", "abcdef"))
    assertEquals(listOf("short:ab", "long:abcdef"), rowTexts(laidOut(adapter)))
  }
}
