// Stands in for a flag holder of the measurement library (an R8 name of Google Play services'
// internals, served by no registry): its supplier gives the flag set xa_2, whose flags read off.
package com.google.android.gms.internal.measurement

class wa_2 private constructor() {

  @JvmField
  val a = Supplier()

  class Supplier {
    private val value = xa_2()

    fun zza(): Any = value
  }

  companion object {
    @JvmField
    val b = wa_2()
  }
}
