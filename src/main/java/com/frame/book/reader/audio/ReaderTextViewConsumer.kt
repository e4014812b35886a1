package com.frame.book.reader.audio

import android.widget.TextView
import androidx.lifecycle.viewModelScope
import com.dorvilin.base.ext.ScopedJob

class ReaderTextViewConsumer(
    private val reader: ActivityAudioReader,
) : (TextView) -> Unit {
    override fun invoke(view: TextView) {
        val model = reader.viewModel
        // Runs the view model's task in its own scope
        model.loadBookData()
    }
}
