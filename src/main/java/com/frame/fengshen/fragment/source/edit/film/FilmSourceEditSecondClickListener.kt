/*
 * Takes a TextView but uses only the held fragment, passing it to saveSource.
 */
package com.frame.fengshen.fragment.source.edit.film

import android.widget.TextView

class FilmSourceEditSecondClickListener(private val edit: FragmentFilmSourceEdit): (TextView) -> Unit {
    override fun invoke(view: TextView) {
        FragmentFilmSourceEdit.saveSource(edit)
    }
}
