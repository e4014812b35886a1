/*
 * Handles two event kinds, chosen by type. With 0, a BookTagSyncEvent tagged for the group detail
 * fragment removes that book's top status through the bottom dialog and refreshes with
 * SetSuccessRefresh. With any other type, the home activity restarts itself from its own intent
 * with a fade.
 */
package com.frame.book.page.meshstore

import android.content.Intent
import androidx.lifecycle.Observer
import app.event.BookTagSyncEvent
import app.event.RestartHomeEvent
import com.frame.home.page.home.ActivityHome

class MeshStoreNavigationObserver(private val owner: Any?, private val type: Int) :
  Observer<Any?> {
  override fun onChanged(value: Any?) {
    when (type) {
      0 -> {
        (owner as FragmentMeshStoreGroupDetail).run detail@{
          (value as BookTagSyncEvent).run {
            // Events carrying another tag are ignored, so other screens posting the same event
            // type do not touch this dialog.
            if (tag == "MeshBookStoreGroupDetail") {
              bottomDialog.removeTop(
                bookId,
                false,
                FragmentMeshStoreGroupDetail.SetSuccessRefresh(this@detail)
              )
            }
          }
        }
      }
      else -> {
        (owner as ActivityHome).run {
          // The event is only cast and never read, so any emission, including null, restarts the
          // home activity.
          value as RestartHomeEvent?
          getActivity().intent.run {
            // addFlags changes the activity's current intent in place, so that same intent, now
            // clearing the task, is the one started next.
            addFlags(
              /*
             * Intent.FLAG_ACTIVITY_CLEAR_TOP  activity中所有在当前 activity 之上的 activity 柱都会出图栈。
             * 如果设置了这个标记，则找到与要启动的 activity 想匹配的 activity 的实例，然后将所有在它之上的 actiivty 全部移除图栈，使它成为栈顶 activity ，
             * 如果设置了这个标记，而 launchMode 又是 standard 的话，则它也会被移除，然后会创建一个新的实例放入栈顶。
             *  */
              Intent.FLAG_ACTIVITY_CLEAR_TOP or
                /*
              * FLAG_ACTIVITY_CLEAR_TASK     启动前清空该 activity 所在任务栈中已有的 activity 。
              * */
                Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
          }.run {
            getActivity().startActivity(this)
          }.let {
            // The fade pair replaces the default animation for the transition just started, so it
            // has to follow startActivity.
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
          }
        }
      }
    }
  }
}
