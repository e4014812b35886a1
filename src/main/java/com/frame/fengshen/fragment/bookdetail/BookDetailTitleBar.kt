/*
 * Supplies the book-detail title bar view. Its binding is inflated lazily from the inflater and
 * container handed to onCreateView. Once the activity exists, the inherited statusBarStyle, if
 * present, is bound to the placeholder view and coloured, and then the optional caller hook runs
 * with this bar.
 */
package com.frame.fengshen.fragment.bookdetail

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.dorvilin.base.frame.activity.ActivityFrame
import com.frame.fengshen.databinding.FengshenTitlebarBookDetailBinding
import com.frame.plank.R
import com.frame.plank.datastore.PlankCacheConfig
import viewbinding.ViewBindings2
import viewbinding.LazyBinding

/**
 * des：书籍详情标题栏
 */
class BookDetailTitleBar(private val statusBarInitializer: ((BookDetailTitleBar) -> Unit)? = null) :
    ViewBindings2() {

    private val titleViewBinding: FengshenTitlebarBookDetailBinding by LazyBinding(FengshenTitlebarBookDetailBinding::class) {
        layoutInflater to container
    }
    val binding get() = titleViewBinding

    override fun onCreateView(layoutInflater: LayoutInflater, container: LinearLayout?): View {
        super.onCreateView(layoutInflater, container)
        return titleViewBinding.root
    }

    override fun onActivityCreated(activity: ActivityFrame) {
        super.onActivityCreated(activity)
        statusBarStyle?.run {
            attachView(titleViewBinding.viewEmpty)
            setBackgroundColor(R.color.plank_background_color_grey)
            setNavigationBarColor(R.color.plank_background_color)
            // Passes true when the cached darkTheme flag is false or null, and false only when it
            // is true.
            setLightStatusBar(PlankCacheConfig.darkTheme?.not() ?: true)
            apply()
        }

        // Runs after apply(), so the hook receives a bar whose style has already been applied.
        statusBarInitializer?.invoke(this)
    }

}
