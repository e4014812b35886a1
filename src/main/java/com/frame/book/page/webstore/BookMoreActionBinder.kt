/*
 * Fills the bottom "more actions" dialog for one web book. For each action returned by
 * helper.buildWebBookActions it builds a vertical cell holding an icon and a title, adds the cell
 * to binding.llOne, and routes its click to ActionClickLambda along with a BookRef for the book.
 * After all the cells are added, it shows the book's name and cover. The class is a function
 * object that the dialog invokes with its binding.
 */
package com.frame.book.page.webstore

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogWebBookMoreActionBinding
import com.frame.plank.R as PlankR
import com.frame.plank.bean.WebBookBean
import com.frame.plank.datastore.PlankCacheConfig
import com.frame.plank.widget.BookCoverName
import com.frame.plank.widget.BookCoverUrl
import app.util.DimenUtils
import app.util3.ViewUtils

class BookMoreActionBinder(helper: MoreActionHelper, webBook: WebBookBean) :
    (BookDialogWebBookMoreActionBinding, NiceDialogFragment<BookDialogWebBookMoreActionBinding>) -> Unit {
    private val helper:MoreActionHelper = helper
    private val webBook:WebBookBean = webBook
    override

    fun invoke(
        binding: BookDialogWebBookMoreActionBinding,
        dialog: NiceDialogFragment<BookDialogWebBookMoreActionBinding>
    ) {
        // The BookRef is built once, before the loop, so every action cell shares the same id and
        // name snapshot.
        val bookRef = MoreActionHelper.BookRef(
            webBook.bookId,
            webBook.bookName
        )

        val actions = helper.buildWebBookActions()
        val size: Int = actions.size
        for (i in 0 .. size-1) {
            val llOne: ViewGroup = binding.llOne
            val context: Context? = helper.fragment.context
            val action = actions[i]
            val root = LinearLayout(context).apply {
                // Width 0 with weight 1 makes the cells share llOne's width equally; three actions
                // each get a third. An empty action list adds no cells.
                layoutParams = LinearLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ).apply { weight = 1f }
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
            }

            val icon = ImageView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    DimenUtils.getDimenPx(PlankR.dimen.px_17)
                )
                // The cached theme flag is loaded lazily from sp on first use, and defaults to
                // false when the key is absent. Only the dark theme tints the icon.
                if (PlankCacheConfig.darkTheme == null) {
                    PlankCacheConfig.apply { darkTheme = sp.getBoolean(darkThemeKey,false) }
                }
                if (PlankCacheConfig.darkTheme ?: false) {
                    setColorFilter(Color.parseColor("#606067"))
                }
                setImageResource(action.iconRes)
            }
            root.addView(icon)

            val title = TextView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, DimenUtils.getDimenPx(PlankR.dimen.px_10), 0, 0)
                }
                setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        PlankR.color.plank_app_text_h2_color
                    )
                )
                text = action.title
            }
            root.addView(title)

            // The click builds a fresh ActionClickLambda for the captured action and bookRef, then
            // invokes it with the cell.
            ViewUtils.setDelayedClickListener(
                root,
                0,
                null
            ) { ActionClickLambda(action, bookRef)(root) }
            llOne.addView(root)
        }
        binding.tvBookName.text = webBook.bookName
        // A null cover URL becomes an empty string, and the book name is passed along with it.
        binding.ivBookCover.loadCover(
            BookCoverUrl(webBook.bookCover ?: ""),
            BookCoverName(webBook.bookName)
        )
    }
}
