/*
 * An action-sheet listener that routes through the generic fragment host to the transfer page,
 * whose route goes as KEY_FRAGMENT.
 */
package com.frame.book.reader.font

import com.dorvilin.base.frame.dialog.ActionSheetDialog
import app.router.RouteRequest

/**
 * "电脑上传" of my fonts: opens the WiFi transfer page, whose server takes fonts sent from a
 * computer (/uploadFont) and hands each on as EventUploadFont, which this page stores.
 */
class PcUploadListener(private val fragment: FragmentSelectFontFromMy) : ActionSheetDialog.OnItemClickListener {

    override fun onItemClick(item: ActionSheetDialog.Item) {
        // The tapped item is not read; every item opens the same page.
        val request = RouteRequest.fromUri("/plank/bind_fragment")
        request.putString("KEY_FRAGMENT", "/book/FragmentMeltaTro")
        request.putInt(Int.MIN_VALUE, "KEY_EXTRA")
        request.navigate(fragment.activity, null)
    }
}
