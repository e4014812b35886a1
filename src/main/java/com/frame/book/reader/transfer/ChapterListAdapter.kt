/*
 * ListView adapter for a chapter list. Callers fill chapters and set currentChapterId; each row
 * then shows the chapter title, in bold and a darker color if it is the current chapter. Row views
 * are reused through a holder kept in each view's tag.
 */
package com.frame.book.reader.transfer

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.frame.book.databinding.BookItemMuluBinding
import com.frame.book.reader.entity.BookChapterData
import com.frame.plank.R
import app.util3.ViewUtils

class ChapterListAdapter : BaseAdapter() {
    /**
     * Created on the first getView call from the parent's context, then kept for every later row.
     */
    lateinit var inflater: LayoutInflater
    val chapters = ArrayList<BookChapterData>()
    /**
     * While empty, no row is highlighted unless a chapter's own id is also empty.
     */
    var currentChapterId: String = ""

    override fun getCount(): Int {
        return chapters.size
    }

    override fun getItem(position: Int): Any {
        return chapters[position]
    }

    override fun getItemId(position: Int): Long {
        // The id is just the position, so it changes whenever chapters are inserted or removed.
        return position.toLong()
    }

    /**
     * There is only one row type, so every recycled convertView carries a LocalMuLuViewHolder tag.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        if (!this::inflater.isInitialized) {
            this.inflater = LayoutInflater.from(parent?.context)
        }
        val holder: LocalMuLuViewHolder
        val view: View
        if (convertView == null) {
            val binding = BookItemMuluBinding.inflate(
                this.inflater,
                parent,
                false
            )
            holder = LocalMuLuViewHolder(binding)
            view = binding.root
            // The holder is stored in the tag so that a recycled view can fetch it again in the
            // else branch without another inflate.
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as LocalMuLuViewHolder
        }
        holder.title = currentChapterId

        val data = this.chapters[position]
        holder.binding.tvName.text = data.title
        // The current chapter is shown bold in the primary text color
        if (holder.title == data.chapterId) {
            holder.binding.tvName.typeface = Typeface.DEFAULT_BOLD
            ViewUtils.setTextColorRes(holder.binding.tvName, R.color.plank_app_text_h1_color)
        } else {
            // Both branches set typeface and color, because a recycled view may still have the
            // bold style of a row shown earlier.
            holder.binding.tvName.typeface = Typeface.DEFAULT
            ViewUtils.setTextColorRes(holder.binding.tvName, R.color.plank_app_text_h3_color)
        }
        return view
    }
}
