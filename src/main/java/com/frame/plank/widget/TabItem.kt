/*
 * One tab's settings: its title or title resource, and its page's fragment class and arguments.
 */
package com.frame.plank.widget

import android.os.Bundle
import com.frame.plank.widget.ui.FragmentCommon

data class TabItem(
    val title: String = "",
    val titleRes: Int = 0,
    val fragmentClass: Class<out FragmentCommon>? = null,
    val bundle: Bundle? = null,
)
