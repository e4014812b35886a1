/*
 * Observer with two behaviours, chosen once by kind.
 */
package com.book.find.page.recommend

import androidx.lifecycle.Observer
import com.frame.book.page.meshstore.FragmentMeshStoreGroupDetail

class RecommendObserver(val target: Any?, val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {

        // With kind 0, target must be a function and receives the value; with any other kind,
        // target must be a FragmentMeshStoreGroupDetail whose title shows the value.
        when (this.kind) {
            0 -> (this.target as (Any?) -> Any?).invoke(value)
            else -> (this.target as FragmentMeshStoreGroupDetail).binding.tvTitle.setText(value as String?)
        }
    }
}
