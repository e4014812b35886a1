/*
 * Fragment that passes the Intent from an activity result with request code 999 to resultCallback,
 * then removes itself.
 */
package com.frame.mine.kit

import android.content.Intent
import androidx.fragment.app.Fragment

class HuaWeiHookFragment : Fragment() {

    var resultCallback: ((Intent?) -> Unit)? = null

    fun removeFragment() {
        // Exceptions are swallowed, and commitAllowingStateLoss allows removal after state is
        // saved.
        runCatching {
            activity?.supportFragmentManager
                ?.beginTransaction()
                ?.remove(this)
                ?.commitAllowingStateLoss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other codes leave the fragment attached.
        if (requestCode == 999) {
            resultCallback?.invoke(data)
            removeFragment()
        }
    }
}
