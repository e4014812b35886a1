/*
 * Holds a kind code, a string payload and a target, and passes them to the callbacks it
 * implements. Callbacks a and c cast the target to the type each call expects, while kind only
 * selects the toString format.
 */
package app.model

import android.os.Bundle
import android.os.RemoteException
import com.google.android.gms.internal.ads.dy1
import com.google.android.gms.internal.ads.ib0
import com.google.android.gms.internal.ads.ku
import com.google.android.gms.internal.ads.pc0
import com.google.android.gms.internal.ads.y40
import java.io.FileOutputStream
import java.io.OutputStream

class Dispatcher(@JvmField val kind: Int, payload: String?, @JvmField val target: Any?) : y40, dy1 {
    @JvmField
    val payload: Any? = payload

    /**
     * Kind 2 pairs the payload with a ku target.
     */
    constructor(payload: String?, target: ku?) : this(
        2,
        payload, target){

    }

    /**
     * Kind 0 pairs the payload with an output stream.
     */
    constructor(payload: String?, target: FileOutputStream?):this(0,payload,target){

    }

    override fun a(o: Any?) {
        (o as ib0).s0(payload as String?, target as ku?)
    }

    @Throws(RemoteException::class)
    override fun c(pc: pc0) {
        pc.B3(
            "am",
            payload as String?,
            target as Bundle?
        )
    }

    override fun toString(): String {
        return when (kind) {
            0 -> "($payload, ${target as OutputStream?})"
            else -> super.toString()
        }
    }



    /**
     * Errors passed to g are ignored.
     */
    override fun g(e: Throwable) {
    }
}
