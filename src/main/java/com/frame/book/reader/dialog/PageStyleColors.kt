package com.frame.book.reader.dialog

import com.frame.book.reader.pageStyle.FragmentEditPageStyle
import com.frame.plank.widget.ui.FragmentCommon

class PageStyleColors(fragment: FragmentEditPageStyle) {
    val fragment: FragmentCommon = fragment

    companion object{
        /**
         * Ten hex colour strings; entries such as "#EAF2EA" and "#F7ECD6" appear twice, so lookups
         * by value are not unique.
         */
        val pageStyleColors = listOf(
            "#473329",
            "#EAF2EA",
            "#F7ECD6",
            "#161816",
            "#727275",
            "#E6E3DB",
            "#EAF2EA",
            "#F7ECD6",
            "#EAF2F5",
            "#E4E4E4",
        )
    }
}
