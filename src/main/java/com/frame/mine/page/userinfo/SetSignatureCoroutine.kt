/*
 * Sends the text as the user's intro update between showing and dismissing the fragment's loading
 * state.
 */
package com.frame.mine.page.userinfo

import app.util2.AppServices

suspend fun setQianMing(fragment: FragmentUserInfo, text: String) {
  fragment.setLoading(true)
  AppServices.getUserCenterService().updateInfo("intro", text, null, null)
  fragment.dismissLoading()
}
