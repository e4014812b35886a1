package app.loading

/**
 * A loading-dialog state a screen's view model hands to its screen: show one (LoadingParams) or
 * close it (LoadingDialog).
 */
sealed class BaseDialog
