/*
 * The two outcomes of an ad, each with a display label.
 */
package com.frame.plank.ad

enum class AdResult(val state: String) {
    Fail("失败"),
    Success("成功"),
}
