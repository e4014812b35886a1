/*
 * Picks one of two label drawables for a voice group from the single isFreeUse flag; nothing else
 * in the condition is read.
 */
package com.frame.plank.http

import android.widget.ImageView
import com.frame.plank.R
import com.frame.plank.bean.SpeakerUseCondition

/**
 * Marks a group of VIP voices with how the user may use them: the "free" label when the server
 * lets everyone use them, the "free for members" label otherwise.
 */
fun ImageView.bindLabel(condition: SpeakerUseCondition) {
  setImageResource(if (condition.isFreeUse) R.drawable.fengshen_icon_mianfei else R.drawable.fengshen_icon_huiyuanmianfei)
}
