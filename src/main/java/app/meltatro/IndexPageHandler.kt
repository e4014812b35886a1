package app.meltatro

import android.content.Context

/**
 * Serves the WiFi transfer's page (upload, list, download and delete books; upload fonts) from the app's assets.
 */
class IndexPageHandler(context: Context) : FilmSourceHtmlHandler(context, "meltatro/index.html")
