/*
 * Shows a near-screen-sized dialog for browsing the file system, with a horizontal list of path
 * segments above a list of entries. showDialog wires both RecyclerViews to lazily built adapters
 * once the dialog's binding exists, then calls navigateTo to fill both lists for the start path.
 * FileItemClickHandler calls navigateTo again for each tapped directory and hands tapped files to
 * the caller's callback. title, currentPath and allowedExtensions are read inside the binding
 * callback, so set them before showDialog.
 */
package com.frame.plank.filepicker

import android.os.Environment
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.DimenUtils
import app.util3.ViewUtils
import com.dorvilin.ui.adapter.divider.HorizontalDividerItemDecoration
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.plank.R
import com.frame.plank.databinding.PlankDialogFilePickerBinding
import com.frame.plank.widget.ui.ActivityCommon
import java.io.File

class FilePicker(val activity: ActivityCommon) {
    /**
     * When empty, the dialog starts at the external storage root; navigateTo does not update this
     * field.
     */
    var currentPath: String = ""
    var title = "选择文件"
    var dismissCallback: (() -> Unit)? = null
    /**
     * This same list instance is given to FileAdapter, so extensions added later are still seen by
     * it.
     */
    val allowedExtensions = ArrayList<String>()
    /**
     * Adapters are created on first use and reused by every showDialog call on this picker.
     */
    private val fileAdapter by lazy {
        FileAdapter(allowedExtensions)
    }
    private val fileListAdapter by lazy {
        val fileListAdapter = MultiTypeAdapter<Any>()
        fileListAdapter.register(FileItem::class.java, fileAdapter)
        return@lazy fileListAdapter
    }
    private val pathAdapter by lazy {
        PathAdapter()
    }
    private val pathListAdapter by lazy {
        val pathListAdapter = MultiTypeAdapter<Any>()
        pathListAdapter.register(String::class.java, pathAdapter)
        return@lazy pathListAdapter
    }

    /**
     * 导航到指定文件路径
     */
    internal fun navigateTo(binding: PlankDialogFilePickerBinding, path: String) {
        if (path == "/") {
            pathListAdapter.refresh(pathAdapter.updatePath("/"))
        } else {
            pathListAdapter.refresh(pathAdapter.updatePath(path))
        }
        // If loadData returns null, the list keeps its previous items.
        fileAdapter.loadData(path)?.let {
            fileListAdapter.refresh(it)
        }
        // A list with at most one item counts as empty and shows the placeholder text.
        if (fileListAdapter.itemCount <= 1) {
            ViewUtils.showViewOnMain(binding.tvEmpty)
            binding.tvEmpty.text = "这里什么都没有"
        } else {
            ViewUtils.hideView(binding.tvEmpty)
        }
    }

    fun showDialog(callback: (file: File) -> Unit) {
        val dialog = NiceDialogFragment<PlankDialogFilePickerBinding>()
        dialog.bindingClass = PlankDialogFilePickerBinding::class.java
        dialog.bindingClassName = PlankDialogFilePickerBinding::class.java.name
        dialog.configure {
            // The dialog fills the screen, less px_20 on each side horizontally and px_50 on each
            // side vertically.
            width = DimenUtils.getScreenWidth() - DimenUtils.getDimenPx(R.dimen.px_20) * 2
            height = DimenUtils.getScreenHeight() - DimenUtils.getDimenPx(R.dimen.px_50) * 2
        }
        // dismissCallback is read at dismiss time, so it can be assigned after showDialog.
        dialog.setDismissCallback {
            dismissCallback?.invoke()
        }
        // All view setup waits for this callback because the binding does not exist until the
        // dialog creates it.
        dialog.bindingCallback = lambda@{ binding, _ ->
            binding.toolBar.setBackgroundColor(DimenUtils.getColor(R.color.plank_app_common_color))
            binding.toolBar.title = title
            if (currentPath.isEmpty()) {
                currentPath = Environment.getExternalStorageDirectory().absolutePath
            }
            val dividerBuilder = HorizontalDividerItemDecoration.Builder(activity)
            dividerBuilder.colorResId(R.color.plank_background_color)
            dividerBuilder.sizeResId(R.dimen.px_1)
            binding.rvFile.addItemDecoration(HorizontalDividerItemDecoration(dividerBuilder))
            binding.rvFile.layoutManager = LinearLayoutManager(activity)
            binding.rvFile.adapter = fileListAdapter
            // The click handler is replaced on each showDialog, so taps reach the latest callback
            // and dialog.
            fileAdapter.setOnItemClickListener(
                    FileItemClickHandler(
                            this,
                            binding,
                            callback,
                            dialog
                    )
            )
            binding.rvPath.layoutManager = LinearLayoutManager(
                    activity,
                    LinearLayoutManager.HORIZONTAL,
                    false
            )
            binding.rvPath.adapter = pathListAdapter
            navigateTo(binding, this.currentPath)
        }
        dialog.showInActivity(activity)
    }
}
