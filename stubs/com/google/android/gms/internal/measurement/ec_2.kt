// Stands in for a flag holder of the measurement library (an R8 name of Google Play services'
// internals, served by no registry): its supplier gives the flag set fc_2, whose flags read off.
package com.google.android.gms.internal.measurement

class ec_2 private constructor() {

  @JvmField
  val a = Supplier()

  class Supplier {
    private val value = fc_2()

    fun zza(): Any = value
  }

  companion object {
    @JvmField
    val b = ec_2()
  }
}
