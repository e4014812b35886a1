package com.frame.plank.widget.dialog

import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.plank.databinding.PlankDialogSingleSelectBinding

//对话框关闭时重置显示标记
val DialogDismissCallback: (NiceDialogFragment<*>) -> Unit = {
    SingleChoiceDialog.isShowing = false
}
