/*
 * Edits one RssSource through five text rows and two checkboxes built at startup. onCreate builds
 * the rows, then either shows an empty source or loads the stored one for the passed url on the IO
 * dispatcher and shows it. save copies the form onto the held source, writes it off the main
 * thread and closes with RESULT_OK. The held source is what save copies from, so its fields
 * without a row survive an edit unchanged.
 */
package com.book.find.page.rss.edit

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.util.ToastManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.book.find.R
import com.book.find.databinding.FindActivityRssSourceEditBinding
import com.book.find.databinding.FindItemRssSourceEditBinding
import com.brivotor.frame.data.appDb
import com.brivotor.frame.data.entities.RssSource
import com.frame.plank.widget.ui.ActivityCommon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import viewbinding.ActivityBindingLazy

/**
 * Creates or edits an RSS source. Opened with "sourceUrl" it loads that source for editing;
 * without it, it starts an empty one. Saving keeps the source in the local database.
 */
@Route(path = "/find/EditRssSource")
class EditRssSourceActivity : ActivityCommon() {

    private val binding by ActivityBindingLazy(FindActivityRssSourceEditBinding::class) { layoutInflater }

    /**
     * Replaced once loading finishes and again after saving; until loading finishes, save copies
     * from this empty default.
     */
    private var source = RssSource()

    /**
     * Set by addRow in onCreate before anything reads them; show and save both need all five.
     */
    private lateinit var nameRow: FindItemRssSourceEditBinding
    private lateinit var urlRow: FindItemRssSourceEditBinding
    private lateinit var iconRow: FindItemRssSourceEditBinding
    private lateinit var groupRow: FindItemRssSourceEditBinding
    private lateinit var sortRow: FindItemRssSourceEditBinding

    override fun isShowTitleBar(): Boolean = true
    override fun isShowTitleBarBack(): Boolean = true
    override fun bindRootView(): View = binding.root
    override fun bindTitleBarTextRes(): Int = R.string.find_rss_edit_title

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        nameRow = addRow(R.string.rss_source_name, R.string.rss_source_name_tips)
        urlRow = addRow(R.string.rss_source_url, R.string.rss_source_url_tips)
        iconRow = addRow(R.string.rss_source_icon, R.string.rss_source_icon_tips)
        groupRow = addRow(R.string.rss_source_group, R.string.rss_source_group_tips)
        sortRow = addRow(R.string.rss_sort_url, R.string.rss_sort_url_tips)
        binding.tvSave.setOnClickListener { save() }
        val sourceUrl = intent.getStringExtra("sourceUrl")
        if (sourceUrl.isNullOrEmpty()) {
            show(source)
        } else {
            lifecycleScope.launch {
                // The lookup runs on the IO dispatcher and the result is handled back on
                // lifecycleScope's main thread, where the views may be touched.
                val found = withContext(Dispatchers.IO) { findSource(sourceUrl) }
                // A url with no stored source still opens with that url filled in, so saving
                // creates it.
                source = found ?: RssSource(sourceUrl = sourceUrl)
                show(source)
            }
        }
    }

    private fun addRow(title: Int, tips: Int): FindItemRssSourceEditBinding {
        // attachToRoot is true, so rows appear in llFields in the order addRow is called: name,
        // url, icon, group, sort.
        val row = FindItemRssSourceEditBinding.inflate(layoutInflater, binding.llFields, true)
        row.tvTitle.setText(title)
        row.tvSubTitle.setText(tips)
        row.ivHelp.visibility = View.GONE
        return row
    }

    private fun show(source: RssSource) {
        nameRow.etValue.setText(source.sourceName)
        urlRow.etValue.setText(source.sourceUrl)
        iconRow.etValue.setText(source.sourceIcon)
        // Null group and sort show as empty fields; save turns empty fields back into null, so an
        // unset value stays unset.
        groupRow.etValue.setText(source.sourceGroup.orEmpty())
        sortRow.etValue.setText(source.sortUrl.orEmpty())
        binding.cbEnabled.isChecked = source.enabled
        binding.cbSingleUrl.isChecked = source.singleUrl
    }

    private fun save() {
        // Only the url is required; one that is blank after trimming stops with a toast and
        // nothing is written.
        val url = urlRow.etValue.text.toString().trim()
        if (url.isEmpty()) {
            ToastManager.getInstance().showToast(0, getString(R.string.find_rss_url_empty))
            return
        }
        val edited = source.copy(
            sourceUrl = url,
            sourceName = nameRow.etValue.text.toString().trim(),
            sourceIcon = iconRow.etValue.text.toString().trim(),
            sourceGroup = groupRow.etValue.text.toString().trim().ifEmpty { null },
            sortUrl = sortRow.etValue.text.toString().trim().ifEmpty { null },
            enabled = binding.cbEnabled.isChecked,
            singleUrl = binding.cbSingleUrl.isChecked
        )
        // setResult comes before finish so the caller receives RESULT_OK.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) { appDb.rssSourceDao.insert(edited) }
            source = edited
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * The stored source with exactly this url; the DAO's search takes a LIKE pattern, so its
     * matches are filtered to the equal url.
     */
    private suspend fun findSource(url: String): RssSource? =
        appDb.rssSourceDao.flowSearch(url).first().firstOrNull { it.sourceUrl == url }
}
