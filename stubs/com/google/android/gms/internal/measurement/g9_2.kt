// Stands in for an instance of the measurement library (an R8 name of Google Play services'
// internals, served by no registry) that the app only creates and keeps.
package com.google.android.gms.internal.measurement

class g9_2
