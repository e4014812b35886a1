/*
 * Shows the app database's RSS sources in a searchable list, with a back button and a bottom menu
 * for adding sources. onCreate attaches the lazily built adapter and starts an unfiltered query.
 * Each edit in the search box then restarts the query, cancelling the previous collector first.
 * Every emitted list replaces the adapter contents and switches the load-state view between empty
 * and success.
 */
package com.book.find.page.rss.manage

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.book.find.databinding.FindActivityRssSourceBinding
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.plank.filepicker.FilePickerContract
import com.frame.plank.loadsir.ErrorConfig
import com.frame.plank.router.launcher.ForResultLauncher
import com.frame.plank.widget.ui.ActivityCommon
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.RssSource
import com.brivotor.frame.utils.FileDoc
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.conflate
import statusbar.StatusBarStyle
import app.util2.AppServices
import viewext.click
import viewbinding.viewBindings

@Route(path = "/find/RssSource")
class RssSourceActivity :
    ActivityCommon() {

    private val binding by viewBindings<FindActivityRssSourceBinding>()

    private val rssSourceViewModel by viewModels<RssSourceViewModel>()

    val importViewModel by viewModels<ImportRssSourceViewModel>()

    /**
     * Holds the single active query collector; it is cancelled before a new one starts, so results
     * from an older search never reach the adapter.
     */
    private var searchJob: Job? = null

    companion object {
        /** The flag the menu's imports pass: none. */
        const val FLAG_NONE = 0
    }

    override fun isOpenLoadSir(): Boolean {
        return true
    }

    val filePickerLauncher =
        ForResultLauncher<String, FileDoc?>(
            this,
            FilePickerContract()
        )

    private val adapter: MultiTypeAdapter<RssSource> by lazy {
        MultiTypeAdapter<RssSource>().apply {
            // Every RssSource row is bound by RssSourceProvider, which receives this activity and
            // the shared view model.
            register(RssSource::class.java, RssSourceProvider(this@RssSourceActivity, rssSourceViewModel))
        }
    }

    private fun upSourceFlow(searchKey: String?) {
        searchJob?.cancel()
        searchJob = lifecycleScope.launch {
            // A null or blank key lists every source. "group:news" queries groups with "%news%".
            // Any other key, such as "rss", becomes "%rss%" for the general search.
            when {
                searchKey.isNullOrBlank() -> {
                    appDb.rssSourceDao.flowAll()
                }
                searchKey.startsWith("group:") -> {
                    val key = searchKey.substringAfter("group:")
                    appDb.rssSourceDao.flowGroupSearch("%$key%")
                }
                else -> {
                    appDb.rssSourceDao.flowSearch("%$searchKey%")
                }
            }.catch {

            }.conflate().collect {
                if (it.isEmpty()) {
                    showLoadSirEmpty(ErrorConfig(msg = "订阅源为空"))
                } else {
                    showLoadSirSuccess()
                }
                adapter.refresh(it)
                // Because the flow is conflated, lists emitted during this pause collapse to the
                // newest one, so the adapter refreshes at most about once per 100 ms.
                delay(100)
            }
        }
    }

    /**
     * Returns the RecyclerView as the view that the empty and success load states are shown over.
     */
    fun setLoadSirTarget(): Any {
        return binding.rvSource
    }

    override fun initViewClick() {
        super.initViewClick()
        binding.ivBack.click {
            onBackPressed()
        }
        binding.ivMore.click {
            AppServices.showBottomActionDialog(this, AddSourceMenuCallback(this))
        }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit, so each keystroke cancels the running query and starts a
                // new one with the current text.
                upSourceFlow(s?.toString())
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        StatusBarStyle.setStatusBarView(this, binding.statusBar)
        // 初始化RecyclerView
        binding.rvSource.adapter = adapter
        // A null key starts the initial query over all sources before the user types anything.
        upSourceFlow(null)
    }
}
