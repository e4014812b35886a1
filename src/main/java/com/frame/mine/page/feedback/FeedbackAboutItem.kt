/*
 * Contract for a titled entry that reacts to a click from inside an ActivityCommon.
 */
package com.frame.mine.page.feedback

import com.frame.plank.widget.ui.ActivityCommon

interface FeedbackAboutItem {

    fun getTitle(): String

    fun onClick(activity: ActivityCommon)

}
