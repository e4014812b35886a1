// Stands in for the measurement library's flag holder (an R8 name of Google Play services'
// internal phenotype flags, served by no registry). No flag source exists here: every flag reads
// its off value (false, or 0 for the numeric ones).
package com.google.android.gms.internal.measurement

class ka_2 private constructor() {

  private val flags = Flags()

  fun zza(): Flags = flags

  class Flags {
    fun g(): Any = false
    fun n(): Any = false
    fun o(): Any = false
    fun r(): Any = false
    fun v(): Any = false
    fun z(): Any = false
    fun C(): Any = false
    fun zza(): Any = false
    fun zzb(): Long = 0L
    fun zzh(): Long = 0L
    fun M(): Long = 0L
  }

  companion object {
    @JvmField
    val b = ka_2()
  }
}
