// Stands in for a flag set of the measurement library (an R8 name of Google Play services'
// internals, served by no registry); with no flag source here the flag reads off.
package com.google.android.gms.internal.measurement

class fc_2 {
  fun zzb(): Any = false
}
