/*
 * Fills a bottom action dialog with actions for one film source. Test builds get a debug action,
 * then either a view or an edit action depending on isRecommendBuildFromType, then a copy-as-JSON
 * action. Every build gets a delete action, which runs only after the user confirms. The
 * navigation actions cache the source with IntentCacheProvider and put only the cached file's path
 * under "Source" in a bind_fragment route. That route names the target fragment under
 * KEY_FRAGMENT.
 */
package com.frame.fengshen.fragment.source.list

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.router.RouteRequest
import app.util.ContextUtils
import app.util.JsonUtils
import app.util.ToastManager
import androidx.room.p_2
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.ext.mainScope
import com.frame.fengshen.R
import com.frame.fengshen.fragment.source.deleteFilmSourceCoroutine
import com.frame.plank.extend.IntentCacheProvider
import com.frame.plank.widget.dialog.BottomActionDialog
import com.frame.plank.widget.dialog.BottomActionItem
import com.brivotor.frame.data.entities.film.FilmSource
import config.AppConfig
import dialogs.showConfirmDialog

/**
 * Invoking this with a dialog changes that dialog's title and item list in place, so it acts as
 * the dialog's builder lambda.
 */
class SourceActionsDialogBuilder(val list: FragmentBaseSourceList, val source: FilmSource) :
    (BottomActionDialog) -> Unit {

    override fun invoke(builder: BottomActionDialog) {
        builder.title = list.getString(R.string.fengshen_shuyuanguanli)

        val items = builder.items
        if (AppConfig.isTestApp){
            items.add(BottomActionItem(R.drawable.fengshen_icon_source_test, R.string.fengshen_tiaoshi_web){
                // Navigation runs through tryLaunch in the list fragment's lifecycleScope, so it
                // is tied to that fragment's lifecycle.
                list.lifecycleScope.tryLaunch {
                    val request = RouteRequest.fromUri("/plank/bind_fragment")
                    request.putString("KEY_FRAGMENT", "/fengshen/fragment_film_source_test")
                    request.putInt(Int.MIN_VALUE, "KEY_EXTRA")

                    // The source is not put into the request directly; only the absolutePath
                    // returned by cacheParcelable is passed.
                    val cacheProvider = IntentCacheProvider.cacheParcelable(source)
                    request.putString("Source", cacheProvider.absolutePath)
                    request.navigate(null, null)
                }
            })


            // Both branches open the same edit fragment with the same cached source; only the icon
            // and label differ.
            if(source.isRecommendBuildFromType()){
                items.add(BottomActionItem(R.drawable.fengshen_icon_source_chakan, R.string.fengshen_chakan){
                    list.lifecycleScope.tryLaunch {
                        val request = p_2.b("/plank/bind_fragment", "KEY_FRAGMENT", "/fengshen/fragment_edit_film_source", Int.MIN_VALUE, "KEY_EXTRA")
                        val cacheProvider = IntentCacheProvider.cacheParcelable(source)
                        request.putString("Source", cacheProvider.absolutePath)
                        request.navigate(null, null)
                    }
                })
            }else{
                items.add(BottomActionItem(R.drawable.fengshen_icon_source_edit, R.string.fengshen_bianji){
                    list.lifecycleScope.tryLaunch {
                        val request = p_2.b("/plank/bind_fragment", "KEY_FRAGMENT", "/fengshen/fragment_edit_film_source", Int.MIN_VALUE, "KEY_EXTRA")

                        val cacheProvider = IntentCacheProvider.cacheParcelable(source)
                        request.putString("Source", cacheProvider.absolutePath)
                        request.navigate(null, null)
                    }
                })
            }

            items.add(BottomActionItem(R.drawable.fengshen_icon_book_source_copy, R.string.fengshen_kaobeiyuan){
                // Serialises the whole source to JSON and places that text on the clipboard of the
                // list's activity.
                val json = JsonUtils.toJson(source)
                ContextUtils.copyToClipboard(list.commonActivity, json)
                ToastManager.getInstance().showIconToast("复制成功")
            })
        }

        items.add(BottomActionItem(R.drawable.fengshen_icon_source_delete, R.string.fengshen_shanchu){
            // Nothing is deleted until the user confirms in this dialog.
            list.showConfirmDialog {
                message = i0_2.d("确定要删除视频源[${source.sourceName}]吗？")
                confirmText = i0_2.d("删除")
                onConfirmCallback = {
                    val model = list.viewModel
                    model.viewModelScope.mainScope {
                        deleteFilmSourceCoroutine(arrayOf(source), null)
                    }

                    ToastManager.getInstance().showIconToast(i0_2.d("删除成功"))
                }
            }
        })

    }
}
