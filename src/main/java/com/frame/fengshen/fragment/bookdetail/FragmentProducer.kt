/*
 * Returns the same wrapped fragment on every call.
 */
package com.frame.fengshen.fragment.bookdetail

import androidx.fragment.app.Fragment

class FragmentProducer(val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
