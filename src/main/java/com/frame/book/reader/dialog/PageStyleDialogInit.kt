/*
 * Fills the page style dialog once its binding exists. It first tints the root with the current
 * page style's dialog colour. It then wires five lists: for each one it registers a PageStyle
 * provider with its own click listener on one of the helper's adapters, attaches that adapter to a
 * RecyclerView and refreshes it with items. Colour and texture backgrounds come from
 * PageStyleRepository, while the font colour and mix background swatches are built here from fixed
 * hex lists. The custom styles list is shown only when the repository returns any.
 */
package com.frame.book.reader.dialog

import com.dorvilin.ui.adapter.multi.Items
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogBookPageStyleBinding
import com.frame.book.reader.pageStyle.DiyPageStyleProvider
import com.frame.book.reader.pageStyle.PageStyle
import com.frame.book.reader.pageStyle.PageStyleRepository
import viewext.click
import viewext.hide

class PageStyleDialogInit(
    private val helper: PageStyleDialogHelper,
) : Function2<BookDialogBookPageStyleBinding, NiceDialogFragment<BookDialogBookPageStyleBinding>, Unit> {
    override fun invoke(
        binding: BookDialogBookPageStyleBinding,
        baseNiceDialog: NiceDialogFragment<BookDialogBookPageStyleBinding>,
    ) {
        // Uses the style active in the page loader, so the dialog matches the page being read.
        val bgColor = helper.reader.pageLoader().mCurrentPageStyle.dialogBgColorInt()
        binding.root.setBackgroundColor(bgColor)

        helper.apply {
            // Registration comes before the adapter is attached and refreshed, so every PageStyle
            // item already has a provider when it is bound.
            adapterTwo.value
                .register(
                    PageStyle::class.java,
                    ItemReaderBackgroundProvider(reader).setOnItemClickListener(
                        VipPageStyleClickListener(helper, baseNiceDialog, binding)
                    )
                )
            binding.rvCunSeBg.adapter = adapterTwo.value

            val mBookBgFontThemes = Items()
            mBookBgFontThemes.addAll(PageStyleRepository.colorBackgroundStyles())
            adapterTwo.value.refresh(mBookBgFontThemes)
        }

        helper.apply {
            adapterThree.value
                .register(
                    PageStyle::class.java,
                    ItemReaderBackgroundProvider(reader).setOnItemClickListener(
                        VipPageStyleItemListener(helper, baseNiceDialog, binding)
                    )
                )
            binding.rvWenLiBg.adapter = adapterThree.value

            val mBookBgFontThemes = Items()
            mBookBgFontThemes.addAll(PageStyleRepository.textureBackgroundStyles())
            adapterThree.value.refresh(mBookBgFontThemes)
        }

        helper.apply {
            adapterFour.value
                .register(
                    PageStyle::class.java,
                    ItemMixBackgroundProvider(reader,FontColorMatchPredicate(helper)).setOnItemClickListener(PageStyleItemClickListener(helper, baseNiceDialog, binding))
                )
            binding.rvFontList.adapter = adapterFour.value

            val Items = Items()
            //字体
            val fontColor = listOf(
                "#824211",
                "#1F7210",
                "#746410",
                "#1D8581",
                "#4053AA",
                "#BC4068"
            )
            // Each hex string becomes one PageStyle whose two name strings carry the MixFont_
            // prefix, for example #824211 gives MixFont_#824211. Its two colour arguments and
            // dialogBgColor are that same hex, and the six entries keep list order.
            val mixItems = fontColor.map {
                PageStyle(
                    "MixFont_$it",
                    "MixFont_$it",
                    true,
                    false,
                    it,
                    it,
                    dialogBgColor = it
                )
            }
            Items.addAll(mixItems)
            adapterFour.value.refresh(Items)
        }


        helper.apply {
            adapterFive.value
                .register(
                    PageStyle::class.java,
                    ItemMixBackgroundProvider(reader,SameBackgroundPredicate(helper)).setOnItemClickListener(
                        PageStyleSelectListener(helper, baseNiceDialog, binding)
                    )
                )
            binding.rvBg.adapter = adapterFive.value

            val Items = Items()
            //背景
            val fontColor = listOf(
                "#E9E0D9",
                "#C5DBC1",
                "#F1E8B8",
                "#D2EEED",
                "#E7EAF8",
                "#F7E1E8"
            )
            // Built the same way as the font swatches but with the MixBG_ prefix, so #E9E0D9
            // becomes MixBG_#E9E0D9, and the two sets of names stay apart.
            val mixItems = fontColor.map {
                PageStyle(
                    "MixBG_$it",
                    "MixBG_$it",
                    true,
                    false,
                    it,
                    it,
                    dialogBgColor = it
                )
            }
            Items.addAll(mixItems)
            adapterFive.value.refresh(Items)
        }

        helper.apply {
            // The add button is wired before the empty check, so it works even when no custom
            // styles exist yet.
            binding.rbAddPageStyle.click(block = AddPageStyleClickHandler(helper, baseNiceDialog, binding))

            val mDiyPageStyleList = PageStyleRepository.diyPageStyles()
            // With no custom styles the list is hidden, and adapterOne is neither registered nor
            // attached.
            if (mDiyPageStyleList.isEmpty()) {
                binding.rvMyPageStyle.hide()
            } else {
                val adapter = adapterOne.value
                adapter.register(
                    PageStyle::class.java,
                    DiyPageStyleProvider().setOnItemClickListener(CommentLikeResultListener(helper, binding))
                )
                binding.rvMyPageStyle.adapter = adapter
                val items = Items()
                items.addAll(mDiyPageStyleList)
                adapter.refresh(items)
            }
        }
    }
}
