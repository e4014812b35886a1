/*
 * Creates the password-verified LiveData, starting at false, for a lazy property.
 */
package com.frame.fengshen.fragment.source.edit

import androidx.lifecycle.MutableLiveData

object PasswordStateSupplier : Function0<MutableLiveData<Boolean>> {
    override fun invoke(): MutableLiveData<Boolean> {
        val data = MutableLiveData<Boolean>(false)
        return data
    }
}
