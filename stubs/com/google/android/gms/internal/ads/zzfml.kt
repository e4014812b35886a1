// Stands in for a response of the ad library's request helper (an R8 name of Google Mobile Ads
// internals, served by no registry): its payload and its kind zzc (7 means blocked).
package com.google.android.gms.internal.ads

class zzfml(@JvmField val zza: Any?, @JvmField val zzc: Int)
