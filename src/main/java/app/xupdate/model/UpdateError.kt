/*
 * An error code plus an optional cause; toString prints null when the message is missing.
 */
package app.xupdate.model

/**
 * 升级出错信息
 */
class UpdateError(val throwable: Throwable?, val code: Int) {
    override fun toString(): String {
        val msg = throwable?.message
        return "[错误码：$code/错误信息：$msg]"
    }
}
