/*
 * Pay outcomes for result callbacks; AliPayHelper reports FAIL when order data is missing.
 */
package com.frame.mine.kit

enum class PayResultState {
    SUCCESS,
    PENDING,
    FAIL,
    CANCEL
}
