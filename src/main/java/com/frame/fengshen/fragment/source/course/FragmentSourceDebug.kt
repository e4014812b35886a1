/*
 * Debug screen that loads a BookSource from a file named in the route arguments, runs MeshDebug
 * searches against it and shows each log line in a list. parseArguments starts loadJob, which
 * reads the file on the IO dispatcher and stores the result in SourceDebugViewModel. onViewReady
 * waits for that job before it shows either the empty state or the list with the keyboard. A
 * search clears the list and starts MeshDebug with the view model as its callback, and onInitEvent
 * wires the view model's log listener to append each message to the adapter.
 */
package com.frame.fengshen.fragment.source.course

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import viewbinding.FragmentBindingLazy
import viewext.click
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.i0_2
import com.dorvilin.base.ext.tryLaunch
import com.dorvilin.base.ext.mainScope
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.fengshen.databinding.FengshenFragmentSourceDebugBinding
import com.frame.plank.widget.ui.FragmentCommon
import com.brivotor.frame.data.entities.BookSource
import com.brivotor.frame.model.MeshDebug
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.KeyboardUtils
import app.util.ToastManager
import app.util.JsonUtils
import kotlinx.coroutines.Job

@Route(path = "/fengshen/fragment_source_debug")
class FragmentSourceDebug : FragmentCommon() {
    private val viewBindingLazy =
        FragmentBindingLazy(FengshenFragmentSourceDebugBinding::class) { layoutInflater }

    private val viewModelLazy = viewModels<SourceDebugViewModel>()

    /**
     * The adapter is built on first use and renders every String item through
     * ItemBookSourceDebugInfoProvider.
     */
    private val adapterLazy = lazy {
        MultiTypeAdapter<String>().apply {
            register(String::class.java, ItemBookSourceDebugInfoProvider())
        }
    }


    /** Reads the source handed in the route extras; the list waits for it. */
    private var loadJob: Job? = null

    override fun onViewReady() {
        super.onViewReady()
        lifecycleScope.tryLaunch {
            // When a Source argument was given, this waits for the file read to finish, so the
            // null check below sees the loaded source rather than the value from before the read.
            loadJob?.join()
            if (viewModelLazy.value.bookSource == null) {
                showLoadSirEmptyDefault()
            } else {
                binding.rvItems.adapter = adapterLazy.value
                KeyboardUtils.showSoftInput(binding.etSearch)
            }
        }
    }

    override fun getTitleBarText(): String = i0_2.d("书源调试")

    override fun onInitEvent() {
        // Each message from the view model is appended as a one-item list inside mainScope, so
        // adapter changes go through the lifecycle scope.
        viewModelLazy.value.logListener = {
            lifecycleScope.mainScope {
                adapterLazy.value.addAll(listOf(it))
            }
        }
        binding.etSearch.setOnEditorActionListener(SearchEditorActionListener(this))
    }

    override fun onInitViewClick() {
        binding.rbSearch.click {
            val sText = binding.etSearch.text.toString()
            // An empty query does nothing, and the keyboard stays open.
            if (sText.isNotEmpty()) {
                KeyboardUtils.hideSoftInput(binding.etSearch)
                viewModelLazy.value.run {
                    // Clearing the list first keeps log lines from an earlier run apart from this
                    // one.
                    adapterLazy.value.refresh(emptyList())
                    // If the launched block fails, the first lambda shows a toast.
                    viewModelScope.tryLaunch({ ToastManager.getInstance().showToast(0, "搜索失败") }) {
                        // The callback is registered before startDebug so that this view model
                        // receives the logs of this run. With no loaded source, nothing starts.
                        bookSource?.let { MeshDebug.setCallback(this@run); MeshDebug.startDebug(viewModelScope, it, sText) }
                    }
                }
            }
        }
    }

    override fun isShowTitleBar(): Boolean = true
    override fun isShowTitleBarBack(): Boolean = true
    override fun getRootView(): View = binding.root
    internal val binding get() = viewBindingLazy.value

    override fun parseArguments(bundle: Bundle?) {
        // Only a Source key starts a read. Otherwise loadJob stays null and nothing is loaded.
        if (bundle?.containsKey("Source") == true) {
            loadJob = lifecycleScope.tryLaunch {
                viewModelLazy.value.run {
                    // The file is read off the main thread, and the parsed result is then assigned
                    // on the lifecycle scope.
                    bookSource = withContext(Dispatchers.IO) {
                        readBookSourceFile(bundle, "Source")
                    }
                }
            }
        }
    }

    /** Reads the book source JSON from the file path stored under [key] and deletes the file. */
    private fun readBookSourceFile(bundle: Bundle?, key: String): BookSource? {
        val file: File = File(bundle?.getString(key) ?: "")
        if (file.exists()) {
            val json = file.readText()
            // The file is deleted once its text is in memory, so a second read of the same path
            // returns null.
            file.delete()
            return JsonUtils.fromJson(BookSource::class.java, json) as BookSource?
        }
        return null
    }

    companion object {
        const val DEBUG_FLAG = 0
    }

}
