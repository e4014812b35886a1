/*
 * Holds what the upload font dialog and its click handlers share: the owner, the font URL and a
 * pending refresh flag.
 */
package com.frame.book.reader.dialog

import com.frame.book.reader.font.FragmentSelectFontFromMy
import com.frame.plank.widget.ui.FragmentCommon

class UploadFontState(
    owner: FragmentSelectFontFromMy,
) {
    var pendingRefresh: Boolean = false
    val owner: FragmentCommon = owner
    var fontUrl: String = ""
}
