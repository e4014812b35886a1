package com.frame.fengshen.fragment.source.edit.film

import android.view.Gravity
import android.view.View
import com.android.billingclient.api.i0_2
/* With the task role: import com.frame.mine.page.mission.TaskProvider */
import com.frame.plank.R
import com.google.android.gms.internal.ads.le_2

/**
 * Kind selects how target is cast on click; a target of the wrong type for its kind throws
 * ClassCastException.
 */
class ActionClickListener : View.OnClickListener {
    val target: Any
    val aboutInfo: String
    val kind: Int

    constructor(target: Any, aboutInfo: String, kind: Int) {
        this@ActionClickListener.target = target
        this@ActionClickListener.aboutInfo = aboutInfo
        this@ActionClickListener.kind = kind
    }

    override fun onClick(v: View) {
        when(kind){
            // kind 0 shows the rule description of a film source field, any other kind handles a task click
            0 -> {
                val target = target as FragmentBaseFilmSourceInfo
                le_2.l(target) {
                    title = target.getString(R.string.plank_tip)
                    message = i0_2.d(aboutInfo)
                    // Left and top gravity keep the multi-line rule description aligned as
                    // written.
                    gravity = Gravity.LEFT or Gravity.TOP
                }
            }
            /* Waits for TaskProvider (mine's mission page), not in the build yet:
            else -> {
                val target = target as TaskProvider
                target.onTaskClick(aboutInfo, v)
            }
            */
        }
    }
}
