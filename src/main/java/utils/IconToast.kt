/*
 * Lets any String be shown as the icon toast.
 */
package utils

import app.util.ToastManager

/** Shows this text in the app's toast with the success icon (ToastManager.showIconToast). */
fun String.showIconToast() {
    ToastManager.getInstance().showIconToast(this)
}
