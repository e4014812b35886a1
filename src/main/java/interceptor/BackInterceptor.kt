/*
 * Decides whether the film player consumes a back press.
 */
package interceptor

import com.frame.book.page.film.ActivityFilmPlayDetail

/** Takes a back press that only closes something shown over the page. */
object BackInterceptor {

    /** On the film player, back while a separate full window plays leaves that window; true when taken. */
    fun intercept(activity: ActivityFilmPlayDetail): Boolean {
        // With no full window player, the press is not taken and back goes on as usual.
        val fullWindow = activity.viewBinding.player.fullWindowPlayer ?: return false
        fullWindow.onBackFullscreen()
        return true
    }
}
