/*
 * Holds the online font fragment as a FragmentCommon and a lazy value built by NewStringMapFactory
 * on first access.
 */
package com.frame.book.reader.dialog

import com.frame.book.reader.font.FragmentSelectFontFromOnline
import com.frame.plank.widget.ui.FragmentCommon

class OnlineFontDialogHelper(fragment: FragmentSelectFontFromOnline) {
    val fragment: FragmentCommon = fragment
    val lazyHelper = lazy(NewStringMapFactory)
}
