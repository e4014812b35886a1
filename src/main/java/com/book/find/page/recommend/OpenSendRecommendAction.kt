/*
 * Opens the send-recommendation fragment for the recommend page's selected tag, passing the tag id
 * as a string, and navigates asynchronously with a ForumEventListener bound to the fragment.
 */
package com.book.find.page.recommend

import app.router.RouteRequest

class OpenSendRecommendAction(private val recommend: FragmentRecommend) : () -> Unit {

    override fun invoke() {
        val tagId = recommend.recommendViewModel.selectedTagId.toString()
        val curRequest: RouteRequest = androidx.room.p_2.b(
            "/plank/bind_fragment", "KEY_FRAGMENT", "/find/FragmentSendRecommendBook",
            Int.MIN_VALUE, "KEY_EXTRA"
        )
        curRequest.putString("tagId", tagId)
        // requireActivity throws when the fragment is detached, so invoke only while attached.
        curRequest.navigateAsync(recommend.requireActivity(), com.book.find.page.forum.ForumEventListener(recommend, 1))
    }
}
