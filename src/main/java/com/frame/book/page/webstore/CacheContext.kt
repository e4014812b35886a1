/*
 * Exposes a web book store fragment only through its FragmentCommon type.
 */
package com.frame.book.page.webstore

import com.frame.plank.widget.ui.FragmentCommon

class CacheContext(fragment: FragmentWebBookStore) {
    val fragment: FragmentCommon = fragment

}
