/*
 * Binds the image reader's more-settings dialog: a switch for hiding the navigation bar, a row
 * that opens the page-style manager, and a close button. The switch updates the system bars right
 * away and also saves the choice in ReadSettingManager. That saved value seeds the switch the next
 * time the dialog binds.
 */
package com.frame.book.reader.image

import app.util2.AppServices
import viewext.click
import com.book.find.page.forum.send.IndexedAction
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.databinding.BookDialogImageReaderSettingMoreBinding
import com.frame.book.reader.manager.ReadSettingManager
import com.gyf.immersionbar.BarHide

class SettingMoreBinder(private val holder: ReaderHolder) : (BookDialogImageReaderSettingMoreBinding, NiceDialogFragment<BookDialogImageReaderSettingMoreBinding>) -> Unit {
    override fun invoke(v: BookDialogImageReaderSettingMoreBinding, d: NiceDialogFragment<BookDialogImageReaderSettingMoreBinding>) {
        // A null saved value shows as unchecked.
        v.switchShowBottomActionBar.setChecked(ReadSettingManager.hideNavigation == true, true)
        v.switchShowBottomActionBar.setOnCheckedChangeListener { isChecked ->
            holder.reader.apply {
                // Unchecked shows the bars again, while checked hides only the navigation bar; in
                // both cases the change is committed through f().
                if (!isChecked) {
                    statusBarHelper?.let {
                        it.hideBar(BarHide.FLAG_SHOW_BAR)
                        it.f()
                    }
                } else {
                    statusBarHelper?.let {
                        it.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                        it.f()
                    }
                }
            }
            // The choice is saved even when statusBarHelper is null and no bar changed.
            ReadSettingManager.hideNavigation = isChecked
        }

        v.llPageStyle.click {
            // The dialog closes before the page-style manager route starts, with the holder passed
            // in the action.
            d.dismiss()
            AppServices.instance().execute(
                holder.reader, IndexedAction(
                    holder,
                    2
                )
            )
        }

        v.tvClose.click {
            d.dismiss()
        }
    }
}

/* The row's spellings: the services object itself, and "execute" opening the page-style manager for its
   answer, which the action applies (the text reader's sheet opens the same route). */
private fun AppServices.instance(): AppServices = this

/**
 * The reader activity is the host the route navigates from, and the action receives the manager's
 * answer.
 */
private fun AppServices.execute(activity: ActivityImageReader, action: IndexedAction) =
    buildPageStyleManagerRoute().navigateAsync(activity, action)

/** Applies the bars' new state. */
private fun statusbar.SystemBarHelper.f() = commit()
