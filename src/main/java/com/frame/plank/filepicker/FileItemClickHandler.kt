/*
 * Handles taps in the picker's entry list. A tapped directory moves the picker into that path. A
 * tapped file is checked against the picker's extension list; if it is accepted, it is passed to
 * the callback and the dialog is dismissed.
 */
package com.frame.plank.filepicker

import app.util.ToastManager
import com.dorvilin.ui.adapter.multi.OnItemClickListener
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.plank.databinding.PlankDialogFilePickerBinding
import java.io.File

class FileItemClickHandler(
        val picker: FilePicker,
        val binding: PlankDialogFilePickerBinding,
        val callback: (file: File) -> Unit,
        val dialog: NiceDialogFragment<PlankDialogFilePickerBinding>,
) : OnItemClickListener<FileItem> {
    override fun onItemClick(position: Int, t: FileItem?) {
        // The cast throws if the adapter passes null.
        t as FileItem
        if (t.isDirectory) {
            picker.navigateTo(binding, t.path)
        } else {
            val path = t.path
            val allowedExtensions = picker.allowedExtensions
            // An empty extension list accepts every file.
            if (allowedExtensions.isNotEmpty()) {
                val dotIndex = path.lastIndexOf('.')
                // The extension is whatever follows the last dot and is matched case-sensitively,
                // so "a.PDF" fails against "pdf"; a path with no dot is tested as "ext".
                val ext = if (dotIndex >= 0) {
                    path.substring(dotIndex + 1)
                } else {
                    "ext"
                }
                if (!allowedExtensions.contains(ext)) {
                    if (picker.activity != null) {
                        ToastManager.getInstance().showToast(0, "不支持该文件类型")
                    }
                    return
                }
            }
            // The callback runs before dismiss, so a dismiss listener already sees the chosen
            // file.
            callback(File(path))
            dialog.dismiss()
        }
    }

}
