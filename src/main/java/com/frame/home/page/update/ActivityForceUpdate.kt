/*
 * A full-screen blocker. Once started, it reads the forced version record from DataStoreHome, and
 * both the button and the download row send that record's download address to the system. The read
 * is asynchronous in initEvent, so versionEntity stays null and taps do nothing until it arrives.
 * With no record stored, the screen closes itself. Back is swallowed, so the download is the only
 * action left.
 */
package com.frame.home.page.update

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.util.ContextUtils
import com.dorvilin.base.ext.mainScope
import com.dorvilin.base.update.entity.VersionEntity
import com.frame.home.databinding.HomeActivityForceUpdateBinding
import com.frame.plank.datastore.DataStoreHome
import com.frame.plank.widget.ui.ActivityCommon
import viewbinding.ActivityBindingLazy
import viewext.click

/**
 * Shown instead of the app while the server demands a newer version: the only way on is to fetch
 * the new package from the stored version's download address.
 */
class ActivityForceUpdate : ActivityCommon() {

    val binding by ActivityBindingLazy(HomeActivityForceUpdateBinding::class) { layoutInflater }

    /**
     * The forced version read from DataStoreHome; null until it is read.
     */
    var versionEntity: VersionEntity? = null

    override fun bindRootView(): View = binding.root

    override fun initViewClick() {
        binding.btnForceUpdate.click { download() }
        binding.llDownloadApk.click { download() }
    }

    override fun initEvent() {
        // Runs in lifecycleScope, so the read is cancelled if the activity is destroyed before it
        // finishes.
        lifecycleScope.mainScope {
            val entity = DataStoreHome.getForceUpdateApkVersionEntity()
            // Without a stored forced version there is nothing to force, so the screen closes.
            if (entity == null) {
                finish()
                return@mainScope
            }
            // Set only after a record was found; download() reads this field, so taps before this
            // point fall into its empty-address return.
            versionEntity = entity
        }
    }

    /**
     * Hands the download address to the system, which fetches and offers the package.
     */
    fun download() {
        // A missing entity and a missing address both become an empty string, and the single check
        // below handles both.
        val url = versionEntity?.downloadUrl.orEmpty()
        if (url.isEmpty()) {
            return
        }
        ContextUtils.openDownloadUrl(this, url)
    }

    /**
     * Left empty so back cannot get past the forced update.
     */
    override fun onBackPressed() {
    }
}
