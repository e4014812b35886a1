// Stand-in for XPopup's picture viewer (com.lxj:xpopup, not served): a full-screen dialog that pages
// through the pictures and draws each one with the loader it is given; a tap closes it. Its members
// keep the short names the app's code calls.
package com.lxj.xpopup.core

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.lxj.xpopup.util.i_2
import popup.PopupOptions

open class ImageViewerPopupView(private val context: Context) {
  /** The pictures: LocalMedia, URL or path strings, files or URIs. */
  @JvmField var z: MutableList<Any> = ArrayList()
  /** The loader that draws a picture into a page. */
  @JvmField var A: i_2? = null
  /** Called with the viewer and the page shown when the page changes. */
  @JvmField var B: ((ImageViewerPopupView, Int) -> Unit)? = null
  @JvmField var M = false
  @JvmField var G = true
  @JvmField var H = -1
  @JvmField var I = -1
  @JvmField var J = -1
  @JvmField var K = true
  /** Background colour behind the pictures. */
  @JvmField var O = 0xFF000000.toInt()
  @JvmField var a_4: PopupOptions? = null
  var srcView: ImageView? = null
  var position = 0
  var dialog: Dialog? = null

  /** Sets the view the viewer opens from and the page it opens at. */
  fun z(srcView: ImageView?, position: Int): ImageViewerPopupView {
    // Only stored here; XPopup's viewer animates open from this view and back to it on close.
    this.srcView = srcView
    this.position = position
    return this
  }

  /** Shows the viewer. */
  fun v(): ImageViewerPopupView {
    val pager = ViewPager2(context)
    pager.setBackgroundColor(O)
    pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
      override fun getItemCount() = z.size
      override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val image = ImageView(parent.context)
        image.layoutParams = ViewGroup.LayoutParams(-1, -1)
        image.setOnClickListener { dialog?.dismiss() }
        return object : RecyclerView.ViewHolder(image) {}
      }
      override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        A?.loadImage(index, z[index], holder.itemView as ImageView)
      }
    }
    pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      override fun onPageSelected(page: Int) {
        position = page
        B?.invoke(this@ImageViewerPopupView, page)
      }
    })
    pager.setCurrentItem(position, false)
    dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply {
      setContentView(pager)
      window?.setBackgroundDrawable(ColorDrawable(O))
      show()
    }
    return this
  }
}
