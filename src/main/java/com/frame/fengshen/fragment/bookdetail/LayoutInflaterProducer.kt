/*
 * Reads the fragment's layout inflater each time it is invoked, not when the producer is built.
 */
package com.frame.fengshen.fragment.bookdetail

import android.view.LayoutInflater
import androidx.fragment.app.Fragment

class LayoutInflaterProducer(val fragment: Fragment) : () -> LayoutInflater {
    override fun invoke(): LayoutInflater {
        return fragment.getLayoutInflater()
    }
}
