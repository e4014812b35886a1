/*
 * Stores the chosen language as a Locale.toString() value and applies that locale to a context's
 * resources. isLocaleSelected compares the stored string with the given locale's string.
 */
package app.locale

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import com.frame.plank.datastore.PlankCacheConfig
import java.util.Locale

object LocaleUtils {
    @JvmField
    val THAI_LOCALE = Locale("th", "泰国", "th-rTH")

    @JvmStatic
    fun isLocaleSelected(locale: Locale): Boolean {
        return (PlankCacheConfig.getSimpleLanguage() == locale.toString())
    }

    @JvmStatic
    fun applyLocale(context: Context?, locale: Locale) {
        // The language is saved even when context is null; in that case only the stored preference
        // changes.
        PlankCacheConfig.setSimpleLanguage(locale.toString())

        val resources: Resources? = context?.getResources()
        val configuration: Configuration? = context?.resources?.configuration
        configuration?.setLocale(locale)

        if (resources != null) {
            resources.updateConfiguration(configuration, resources.getDisplayMetrics())
        }
    }
}
