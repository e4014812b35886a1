/*
 * Ignores the clicked TextView and saves the held fragment's source through saveSource.
 */
package com.frame.fengshen.fragment.source.edit.film

import android.widget.TextView

class FilmSourceEditFirstClickListener(private val edit: FragmentFilmSourceEdit) :
    (TextView) -> Unit {
    override fun invoke(view: TextView) {
        FragmentFilmSourceEdit.saveSource(edit)
    }
}
