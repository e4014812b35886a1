/*
 * Supplies a fixed retry limit of 10.
 */
package com.frame.mine.kit

object RetryLimitProvider : () -> Int {
    override fun invoke(): Int {
        return 10
    }
}
