package errors

/**
 * App-wide handler for failed requests; set at start (MineApp) and called by request code that
 * has no error callback of its own.
 */
object GlobalErrorHandler {

  @JvmStatic
  var errorHandler: ((Throwable) -> Unit)? = null
}
