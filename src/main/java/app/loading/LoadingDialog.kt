/*
 * An empty dialog type that adds nothing to BaseDialog.
 */
package app.loading

class LoadingDialog(
) : BaseDialog() {

}
