/*
 * Builder collects one factory per page for either an activity or a fragment host, and attach
 * hands a FragmentStateAdapter over those factories to the pager; the adapter calls a factory
 * whenever it needs that page's fragment.
 */
package com.frame.plank.widget.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Fills a ViewPager2 with fragment pages, in the order they are added.
 */
object FragmentViewPage2 {

  class Builder private constructor(
    private val activity: FragmentActivity?,
    private val fragment: Fragment?,
  ) {
    constructor(activity: FragmentActivity) : this(activity, null)
    constructor(fragment: Fragment) : this(null, fragment)

    private val pages = ArrayList<() -> Fragment>()

    /**
     * A page of the fragment class, created with the arguments when the pager needs it.
     */
    fun addPage(clazz: Class<out Fragment>, arguments: Bundle?): Builder {
      // Makes a new instance on every call through the no-argument constructor; a class without
      // one throws when the page is created, not when it is added.
      pages.add {
        clazz.getDeclaredConstructor().newInstance().also { page -> page.arguments = arguments }
      }
      return this
    }

    /**
     * A page of the fragment routed at path. A path that resolves to no fragment adds no page.
     */
    fun addPage(path: String, tag: String, arguments: Bundle?): Builder {
      // The route is resolved now through ARouter, and the one fragment it gives is what the
      // factory returns every time.
      val page = ARouter.getInstance().build(path).with(arguments).navigation() as? Fragment
      if (page != null) {
        pages.add { page }
      }
      return this
    }

    /**
     * Gives the pager an adapter over the pages added so far.
     */
    fun attach(viewPager: ViewPager2) {
      // Copied so that pages added after attach do not change this adapter.
      val factories = ArrayList(pages)
      viewPager.adapter = if (fragment != null) {
        PageAdapter(fragment, factories)
      } else {
        // The constructors set exactly one host, so activity is non-null whenever fragment is
        // null.
        PageAdapter(activity!!, factories)
      }
    }
  }

  private class PageAdapter : FragmentStateAdapter {
    private val factories: List<() -> Fragment>

    constructor(activity: FragmentActivity, factories: List<() -> Fragment>) : super(activity) {
      this.factories = factories
    }

    constructor(fragment: Fragment, factories: List<() -> Fragment>) : super(fragment) {
      this.factories = factories
    }

    override fun getItemCount(): Int = factories.size

    override fun createFragment(position: Int): Fragment = factories[position]()
  }
}
