/*
 * Fills the page-style dialog's five lists when called with the dialog's binding and the dialog
 * itself. Each list uses an adapter held lazily by PageStyleHelper. The adapter gets a provider
 * tied to the reader's page view and a click listener that receives the helper, dialog and
 * binding. It is then attached to its RecyclerView and refreshed with PageStyle items. Color and
 * texture styles come from PageStyleRepository, and the two mix lists are built from fixed hex
 * colors.
 */
package com.frame.book.reader.image

import com.dorvilin.ui.adapter.multi.Items
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogBookPageStyleBinding
import com.frame.book.page.meshstore.dialog.MeshStoreItemClickListener
import com.frame.book.reader.pageStyle.DiyPageStyleProvider
import com.frame.book.reader.pageStyle.PageStyle
import com.frame.book.reader.pageStyle.PageStyleRepository
import viewext.hide
import viewext.click as onClick

/**
 * Implements Function2, so an instance can be called like a lambda with the binding and the
 * dialog. Its only state is the helper.
 */
class BookPageStyleDialogInitializer(
    private val pageStyleHelper: PageStyleHelper,
) : Function2<BookDialogBookPageStyleBinding, NiceDialogFragment<BookDialogBookPageStyleBinding>, Unit> {
    override fun invoke(
        binding: BookDialogBookPageStyleBinding,
        baseNiceDialog: NiceDialogFragment<BookDialogBookPageStyleBinding>
    ) {
        // Tints the dialog root with the current page style's dialog background, so the dialog
        // matches the page being read.
        binding.root.setBackgroundColor(pageStyleHelper.reader.viewBinding.pageView.pageStyle.dialogBgColorInt())
        // Each list follows the same order: register the provider, attach the adapter, then
        // refresh it with items.
        pageStyleHelper.pageStyleAdapter.value.register(PageStyle::class.java,
            ItemImageReaderBackgroundProvider(pageStyleHelper.reader.viewBinding.pageView)
                .setOnItemClickListener(ThemeItemClickListener(pageStyleHelper,baseNiceDialog,binding)))
        binding.rvCunSeBg.adapter = pageStyleHelper.pageStyleAdapter.value
        pageStyleHelper.pageStyleAdapter.value.refresh(Items().apply {
            addAll(PageStyleRepository
                .colorStyles())
        })
        pageStyleHelper.colorAdapter.value.register(PageStyle::class.java,
            ItemImageReaderBackgroundProvider(pageStyleHelper.reader.viewBinding.pageView)
                .setOnItemClickListener(PageStyleItemClickListener(pageStyleHelper,baseNiceDialog,binding)))
        binding.rvWenLiBg.adapter = pageStyleHelper.colorAdapter.value
        pageStyleHelper.colorAdapter.value.refresh(Items().apply {
            addAll(PageStyleRepository
                .textureStyles())
        })
        pageStyleHelper.fontAdapter.value.register(PageStyle::class.java,
            ItemImageMixBackgroundProvider(pageStyleHelper.reader.viewBinding.pageView,
                FontColorMatcher(pageStyleHelper))
                .setOnItemClickListener(PageStyleClickListener(pageStyleHelper,baseNiceDialog,binding)))
        binding.rvFontList.adapter = pageStyleHelper.fontAdapter.value
        pageStyleHelper.fontAdapter.value.refresh(Items().apply {
            // Each fixed font color becomes a PageStyle whose id and name are "MixFont_" plus the
            // hex. For example, "#824211" gives "MixFont_#824211", with both colors and
            // dialogBgColor set to that hex.
            val colorList = listOf("#824211","#1F7210","#746410","#1D8581","#4053AA","#BC4068")
            val collection = ArrayList<PageStyle>(colorList.size)
            for (color in colorList) {
                collection.add(PageStyle("MixFont_$color", "MixFont_$color", true, false, color, color, dialogBgColor = color))
            }
            addAll(collection)
        })
        pageStyleHelper.bgAdapter.value.register(PageStyle::class.java,
            ItemImageMixBackgroundProvider(pageStyleHelper.reader.viewBinding.pageView,
                BackgroundColorMatcher(pageStyleHelper))
                .setOnItemClickListener(MeshStoreItemClickListener(pageStyleHelper,1,baseNiceDialog,binding)))
        binding.rvBg.adapter = pageStyleHelper.bgAdapter.value
        pageStyleHelper.bgAdapter.value.refresh(Items().apply {
            // Background swatches are built the same way with the "MixBG_" prefix, so their ids
            // cannot collide with the font entries.
            val colorList = listOf("#E9E0D9","#C5DBC1","#F1E8B8","#D2EEED","#E7EAF8","#F7E1E8")
            val collection = ArrayList<PageStyle>(colorList.size)
            for (color in colorList) {
                collection.add(PageStyle("MixBG_$color", "MixBG_$color", true, false, color, color, dialogBgColor = color))
            }
            addAll(collection)
        })


        // The add button is wired whether or not any custom styles exist.
        binding.rbAddPageStyle.onClick(block = AddPageStyleClickListener(pageStyleHelper, baseNiceDialog, binding))
        val localStyles = PageStyleRepository.customStyles()
        // With no saved custom styles, the list is hidden and the theme adapter is neither
        // registered nor attached.
        if (localStyles.isEmpty()) {
            binding.rvMyPageStyle.hide()
        }else {
            pageStyleHelper.themeAdapter.value.register(PageStyle::class.java,
                DiyPageStyleProvider().setOnItemClickListener(PageStyleSelectListener(pageStyleHelper,binding)))
            binding.rvMyPageStyle.adapter = pageStyleHelper.themeAdapter.value
            pageStyleHelper.themeAdapter.value.refresh(Items().apply {
                addAll(localStyles)
            })
        }
    }

}
