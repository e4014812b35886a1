/*
 * Adapter-setup lambda that registers the ToOpenVipItemProvider held by the shared reference at
 * invoke time as the view provider for VipInfo items.
 */
package com.frame.book.reader.dialog

import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.frame.plank.bean.VipInfo
import kotlin.jvm.internal.Ref

class VipProviderRegisterLambda(
    private val provider: Ref.ObjectRef<ToOpenVipItemProvider>,
) : (MultiTypeAdapter<Any>) -> Unit {
    override fun invoke(it: MultiTypeAdapter<Any>) {
        it.register(VipInfo::class.java, provider.element)
    }
}
