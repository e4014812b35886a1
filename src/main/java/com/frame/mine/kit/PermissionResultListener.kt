package com.frame.mine.kit

import com.yanzhenjie.recyclerview.SwipeRecyclerView
import router.RouteCallback
import app.router.RouteResult

class PermissionResultListener(private val block: () -> Unit) : RouteCallback, SwipeRecyclerView.f_2 {

    /**
     * The block only runs when the result has all extras; any other result ends the flow silently.
     */
    override fun onResult(grantResults: RouteResult) {
        if (grantResults.hasAllExtras()) {
            block.invoke()
        }
    }

}
