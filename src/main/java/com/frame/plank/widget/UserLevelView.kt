/*
 * Shows a user's level as a gradient badge with text and an icon, chosen from the level string.
 * Each of the five known levels sets its own label, two-colour gradient, stroke and drawable
 * before calling show(). A null, empty or unrecognised level calls hide(). The binding is inflated
 * into this view on first use, which happens only in a branch that matches a level.
 */
package com.frame.plank.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.android.billingclient.api.i0_2
import com.frame.plank.R
import com.frame.plank.bean.UserLevelData
import com.frame.plank.databinding.PlankLayoutUserLevelBinding
import viewext.hide
import viewext.show

/**
 * 用户等级View
 */
class UserLevelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this FrameLayout
     * on first access.
     */
    private val levelBinding by lazy {
        PlankLayoutUserLevelBinding
            .inflate(LayoutInflater.from(context), this, true)
    }

    private fun getLevelView() = levelBinding

    fun setLevel(level : String?){
        // Null and empty both take the hide() branch.
        if(level?.isNotEmpty() == true){
            when(level){
                UserLevelData.LEVEL_1 -> {
                    show()
                    getLevelView().rbLevel.apply {
                        setText(i0_2.d("闭门读书"))
                        // The string holds two colours run together, in the form setGradientColors
                        // receives.
                        setGradientColors("#18B07D#367A57", GradientDrawable.Orientation.LEFT_RIGHT)
                        // A stroke colour of 0 is used for the first four levels. Only LEVEL_5
                        // sets a visible stroke colour.
                        setStrokeColor(0)
                    }
                    getLevelView().ivIcon.setImageResource(R.drawable.plank_icon_level_info_one)
                }

                UserLevelData.LEVEL_2 -> {
                    show()
                    getLevelView().rbLevel.apply {
                        setText(i0_2.d("牛角书生"))
                        setGradientColors("#699AC5#315D83", GradientDrawable.Orientation.LEFT_RIGHT)
                        setStrokeColor(0)
                    }
                    getLevelView().ivIcon.setImageResource(R.drawable.plank_icon_level_info_two)
                }
                UserLevelData.LEVEL_3 -> {
                    show()
                    getLevelView().rbLevel.apply {
                        setText(i0_2.d("读书破万卷"))
                        setGradientColors("#DB744B#C8653E", GradientDrawable.Orientation.LEFT_RIGHT)
                        setStrokeColor(0)
                    }
                    getLevelView().ivIcon.setImageResource(R.drawable.plank_icon_level_info_three)
                }
                UserLevelData.LEVEL_4 ->{
                    show()
                    getLevelView().rbLevel.apply {
                        setText(i0_2.d("书读五车"))
                        setGradientColors("#7787D5#4960C9", GradientDrawable.Orientation.LEFT_RIGHT)
                        setStrokeColor(0)
                    }
                    getLevelView().ivIcon.setImageResource(R.drawable.plank_icon_level_info_four)
                }
                UserLevelData.LEVEL_5 ->{
                    show()
                    getLevelView().rbLevel.apply {
                        setText(i0_2.d("博览群书"))
                        setGradientColors("#261D06#110E02", GradientDrawable.Orientation.LEFT_RIGHT)
                        // The dark gradient of this level is paired with a light stroke colour.
                        setStrokeColor(Color.parseColor("#F0D578"))
                    }
                    getLevelView().ivIcon.setImageResource(R.drawable.plank_icon_level_info_five)
                }
                else -> { hide() }
            }
        }else{
            hide()
        }
    }
}
