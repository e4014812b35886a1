/*
 * Adapter for one book's chapter list. setData or setChapters replaces the rows, and getView
 * styles each row from currentChapterId and from the reader core's read and cached checks. Rows
 * are recycled through an ImageViewHolder kept in the view's tag, and each bind copies the current
 * chapter id into that holder. A change to currentChapterId is therefore only seen on the next
 * getView, for example after a setChapters call.
 */
package com.frame.book.reader.image

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.frame.book.R
import com.frame.book.databinding.BookItemMuluBinding
import com.frame.book.reader.entity.BookChapterData
import com.frame.book.reader.mesh.BookMeshManager
import com.frame.plank.R as PlankR
import com.frame.plank.extend.setTextColorRes
import com.frame.plank.extend.setTintColorRes
import viewext.hide
import viewext.show as vis

class ChapterListAdapter(private val bookUUID:String) : BaseAdapter() {


    /**
     * Created on the first getView from that call's parent context, then reused for every later
     * row.
     */
    private lateinit var inflater: LayoutInflater
    private val chapters: MutableList<BookChapterData>  = ArrayList()
    /**
     * Compared with each row's chapterId to find the chapter being read.
     */
    var currentChapterId:String = ""

    /* The comic screen's names: the rows shown and the chapter being read (ActivityImageReader). */
    var currentCid: String?
        get() = currentChapterId
        set(value) { currentChapterId = value ?: "" }

    /**
     * Null entries are dropped, so position n is the nth non-null chapter, not the nth input item.
     */
    fun setData(data: List<BookChapterData?>) = setChapters(data.filterNotNull().toMutableList())

    fun setChapters(data: MutableList<BookChapterData>) {
        // The lock is the class object, so it is shared by every adapter instance. The clear,
        // refill and notify steps run as one block under it.
        synchronized(ChapterListAdapter::class.java) {
            chapters.clear()
            chapters.addAll(data)
            notifyDataSetChanged()
        }
    }

    override fun getCount(): Int {
        return chapters.size
    }

    override fun getItem(position: Int): Any {
        // Throws for a position outside 0 until getCount().
        return chapters[position]
    }

    override fun getItemId(position: Int): Long {
        // Ids are just positions, so they do not follow a chapter when the list is replaced.
        return position.toLong()
    }

    /**
     * There is only one view type, so any recycled convertView has the right layout.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }


    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        if (!::inflater.isInitialized) {
            inflater = LayoutInflater.from(parent?.context)
        }
        val view: View
        val holder: ImageViewHolder
        // A new row binding and holder are made only when there is no view to recycle.
        if (convertView == null) {
            val binding = BookItemMuluBinding.inflate(inflater,parent,false)
            holder = ImageViewHolder(binding, bookUUID)
            view = binding.root
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ImageViewHolder
        }
        // This is refreshed on every bind, so a recycled holder never keeps an older chapter id.
        holder.title = currentChapterId
        chapters[position].let { data ->
            holder.binding.apply {
                tvName.text = data.title
                val reading =  holder.title == data.chapterId
                val uuid =  holder.bookUuid
                // The chapter being read wins over the read check. Example: a row that is both
                // current and read is bold with the h1 colour.
                if (reading) {
                    tvName.typeface = Typeface.DEFAULT_BOLD
                    tvName.setTextColorRes(PlankR.color.plank_app_text_h1_color)
                } else if (BookMeshManager.getReaderCore().isChapterRead(uuid,data.chapterId)) {
                    tvName.typeface = Typeface.DEFAULT
                    tvName.setTextColorRes(PlankR.color.plank_app_text_h2_color)
                } else {
                    tvName.typeface = Typeface.DEFAULT
                    tvName.setTextColorRes(PlankR.color.plank_app_text_h3_color)
                }
                // Cached state is checked apart from the reading state. The else branch hides the
                // icon so a recycled row does not keep it.
                if (BookMeshManager.getReaderCore().isChapterCached(uuid, data.chapterId)) {
                    ivHadDownload.vis()
                    ivHadDownload.setImageResource(R.drawable.book_download_normal)
                    ivHadDownload.setTintColorRes(PlankR.color.plank_app_text_h2_color)
                } else {
                    ivHadDownload.hide()
                }
            }

        }
        return view
    }

}
