package com.frame.book.reader.image

import kotlinx.coroutines.CoroutineScope
import app.util.ToastManager

// Reports a source change that found no content
val changeSourceFailureCoroutine: suspend CoroutineScope.() -> Unit = {
    ToastManager.getInstance().showToast(0, "换源失败，未找到内容")
}
