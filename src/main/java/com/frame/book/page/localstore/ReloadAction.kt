package com.frame.book.page.localstore

import android.view.View
/* waits for FragmentSearchSource (discover):
import com.frame.book.page.search.view.FragmentSearchSource
*/
import com.frame.plank.widget.ui.FragmentCommon
import com.kingja.loadsir.callback.Callback
import java.io.Serializable
import app.callback.PermissionChain
import permission.PopupStyle

/**
 * 点击重新加载的行为
 */
class ReloadAction(
    private val target: FragmentCommon,
    private val kind: Int
) : Callback.OnReloadListener, Serializable {
    /**
     * Kind 0 expects the target to be a FragmentLocalBook, and any other kind a
     * FragmentSearchSource; a mismatched pair throws ClassCastException on reload.
     */
    override fun onReload(v: View) {
        when (kind) {
            //权限未授权加载失败
            0 -> (target as FragmentLocalBook).let {
                PermissionChain.of(it).apply {
                    addRequest(PopupStyle())
                    setCallback(LocalBookPermissionCallback(it))
                    checkAndRequest()
                }
            }
            /* Waits for FragmentSearchSource (discover), not in the build yet:
            //搜索加载
            else -> (target as FragmentSearchSource).viewModel.apply {
                // Each search is retried with its own last word; an empty word leaves the page
                // unchanged.
                if (isFilmMode) {
                    //影视搜索
                    if (videoSearchHelper.keyword.length > 0) {
                        videoSearchHelper.search(videoSearchHelper.keyword, ArrayList(keywords), searchMode)
                    }
                } else if (searchRepo.searchKeyword.length > 0) {
                    //关键字搜索
                    searchRepo.startSearch(searchRepo.searchKeyword, keywords, searchMode)
                }
            }
            */
        }
    }
}
