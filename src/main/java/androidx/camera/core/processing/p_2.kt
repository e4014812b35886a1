/*
 * Holds three objects for two listeners, item clicks and transformation-info updates, and each
 * listener casts [first], [second] and [third] to the types it needs.
 */
package androidx.camera.core.processing

import androidx.camera.core.SurfaceOutput
import androidx.camera.core.SurfaceRequest
import androidx.recyclerview.widget.RecyclerView
import com.dorvilin.ui.adapter.multi.MultiTypeAdapter
import com.dorvilin.ui.adapter.multi.OnItemClickListener
import com.frame.book.reader.dialog.ToOpenVipItemProvider
import com.frame.plank.bean.VipInfo
import kotlin.jvm.internal.Ref

class p_2(val first: Any, val second: Any, val third: Any) :
    SurfaceRequest.TransformationInfoListener, OnItemClickListener {

    /**
     * The clicked item must be a VipInfo. It becomes the selection held in the shared Ref, its id
     * goes to the provider, and the whole list is redrawn.
     */
    override fun onItemClick(position: Int, any: Any?) {
        @Suppress("UNCHECKED_CAST")
        val selectVipInfo = first as Ref.ObjectRef<VipInfo>
        val provider = second as ToOpenVipItemProvider
        val adapter: RecyclerView.Adapter<*> = third as MultiTypeAdapter
        val info = any as VipInfo
        selectVipInfo.element = info
        val vipId = info.vipId
        // A null vipId is stored as an empty string.
        provider.vipId = vipId ?: ""
        adapter.notifyDataSetChanged()
    }

    override fun onTransformationInfoUpdate(transformationInfo: SurfaceRequest.TransformationInfo) {
        SurfaceProcessorNode.a(first as SurfaceOutput, second as SettableSurface, third as SettableSurface, transformationInfo)
    }

}
