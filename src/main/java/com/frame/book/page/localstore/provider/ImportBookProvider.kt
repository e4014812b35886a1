/*
 * Binds scanned import candidates to list rows and lets the user select or deselect them. The
 * selection is stored in the fragment's selectMap, keyed by file path. onItemClick toggles an
 * entry there and redraws that row, and convert reads the same map for the checked state. convert
 * also shows the file's name, folder, size and last-modified time.
 */
package com.frame.book.page.localstore.provider

import com.dorvilin.ui.adapter.multi.MultiItemViewBindingHolder
import com.frame.book.bean.ImportBookBean
import com.frame.book.databinding.BookItemChuanshuImportBookBinding
import com.frame.book.page.localstore.FragmentImportLocalBook
import com.frame.plank.extend.formatFileSize
import com.frame.plank.extend.formatTimestamp
import com.frame.plank.refresh.ItemViewBindingProviderV2
import java.io.File
import com.book.find.page.forum.ForwardingCallback
import com.dorvilin.ui.adapter.multi.OnItemClickListener

/**
 * @name: ImportBookProvider
 * @desc: 导入书籍视图提供者
 */
class ImportBookProvider(
    private val fragment: FragmentImportLocalBook
) : ItemViewBindingProviderV2<BookItemChuanshuImportBookBinding, ImportBookBean>() {

    init {
        // ForwardingCallback with the value 1 is cast to the item listener type without any
        // runtime check of its generic argument.
        @Suppress("UNCHECKED_CAST")
        setOnItemClickListener(ForwardingCallback(this, 1) as OnItemClickListener<ImportBookBean>)
    }

    companion object {
        // 点击切换选中状态
        fun onItemClick(provider: ImportBookProvider, position: Int, data: ImportBookBean): Unit = provider.run {
            val select = fragment.selectMap
            // The path is the key, so beans with the same path count as one selection, and a
            // second click on a row deselects it.
            if (select.containsKey(data.path)) {
                select.remove(data.path)
            } else {
                select.put(data.path, data)
            }
            // Only the clicked row is rebound, and convert then reads selectMap again to draw the
            // new state.
            mAdapter.notifyItemChanged(position)
        }
    }

    override fun convert(
        holder: MultiItemViewBindingHolder<BookItemChuanshuImportBookBinding>?,
        viewBinding: BookItemChuanshuImportBookBinding,
        item: ImportBookBean,
        positon: Int
    ) {
        item.apply {
            // Size and date are read from disk on every bind. A file that no longer exists shows 0
            // for both, since File.length and lastModified return 0 then.
            File(path).also { file ->
                viewBinding.apply {
                    givSelect.isSelected = fragment.selectMap.containsKey(path)
                    //文件名称
                    tvName.text = file.name
                    //文件目录
                    tvPath.text = file.parent
                    //文件大小
                    tvSize.text = file.length().formatFileSize()
                    //更新日期
                    tvDate.text = file.lastModified().formatTimestamp()
                }
            }
        }
    }

}
