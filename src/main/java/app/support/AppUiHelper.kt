/*
 * Gathers click forwarding, an analytics component factory, a measurement value source and
 * Drawable tinting into one class, with shared objects kept in its companion. notifyClick passes
 * the click details to the home service from CoroutineUtils; create hands its container to the
 * analytics connector registrar's component lambda; get reads FlagRegistry.flags first and then
 * returns a value from ka_2 converted with toInt.
 */
package app.support

import analytics.AnalyticsHolder
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.angcyo.tablayout.q_2
import com.google.android.gms.internal.measurement.f9_2
import com.google.android.gms.internal.measurement.g9_2
import com.google.android.gms.internal.measurement.ka_2
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import component.ComponentContainer
import component.ComponentProvider
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.internal.t_2
import measurement.FlagRegistry
import measurement.MeasurementSource
import notify.ClickNotifier
import coroutine.CoroutineUtils

class AppUiHelper : ClickNotifier, AnalyticsHolder, MeasurementSource,
    ComponentProvider {

    /**
     * defaultHelper and instance are two separate AppUiHelper objects, both built once when the
     * companion is first loaded.
     */
    companion object {
        @JvmField
        val defaultHelper = AppUiHelper()

        @JvmField
        val instance = AppUiHelper()

        @JvmField
        val eventLogger = f9_2()

        @JvmField
        val measurementHelper = g9_2()

        /**着色[android.graphics.drawable.Drawable]*/
        @JvmStatic
        fun tintDrawables(color: Int, view: View?) {
            // A null view, or one that is neither a TextView nor an ImageView, is left as it is.
            view?.let {
                when (view) {
                    is TextView -> {
                        // One slot per compound drawable, in left, top, right, bottom order; empty
                        // slots stay null.
                        val tinted = arrayOfNulls<Drawable>(4)
                        view.compoundDrawables.let { array ->
                            for (i in array.indices) {
                                tinted[i] = array[i]?.let { drawable -> q_2.j(drawable, color) }
                            }
                        }
                        view.setCompoundDrawables(tinted[0], tinted[1], tinted[2], tinted[3])
                    }
                    is ImageView -> {
                        view.setImageDrawable(view.drawable?.let { drawable -> q_2.j(drawable, color) })
                    }
                }
            }
        }

        /**将通道包装为 [Flow]*/
        @JvmStatic
        fun <T> ReceiveChannel<T>.toChannelFlow(): Flow<T> = receiveAsFlow()

        /**
         * Volatile, so a time written on one thread is visible to reads on others; it starts at 0.
         */
        @JvmField
        @Volatile
        var lastEventTime: Long = 0

        @JvmField
        val noValueSentinel = t_2("NO_VALUE")
    }

    override fun notifyClick(
        context: Context,
        page: String?,
        logClass: String?,
        logCode: String?
    ) {
        // A null page, class or code is sent as an empty string; context goes unused.
        CoroutineUtils.getHomeService().clickNotify(page.orEmpty(), logClass.orEmpty(), logCode.orEmpty())
    }

    override fun create(container: ComponentContainer?): Any? =
        AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)

    override fun get(): Any {
        // 访问配置列表 (会触发该类的初始化), 结果未使用
        val list = FlagRegistry.flags
        return ka_2.b.zza().M().toInt()
    }

}
