/*
 * Holds the loading text resource and a cancelable flag that is always false.
 */
package app.loading

import com.frame.fengshen.R

/**
 * description：属性参数
 */
class LoadingParams(
    val textRes: Int = R.string.fengshen_jiazaizhong
) : BaseDialog() {
    val cancelable: Boolean = false
}
