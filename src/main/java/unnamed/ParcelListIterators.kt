/*
 * Writes the marker int and then the size int, and returns the list's iterator so the caller
 * writes each element after them. A reader must take the two ints in the same order, then exactly
 * size elements.
 */
package unnamed

import android.os.Parcel

/** Writing a list into a parcel: the header (a presence marker, then the size) before its elements. */
object ParcelListIterators {
    /** Writes marker and the list's size, and gives the elements for the caller to write one by one. */
    fun writeListHeader(parcel: Parcel, marker: Int, list: List<*>): Iterator<*> {
        parcel.writeInt(marker)
        parcel.writeInt(list.size)
        return list.iterator()
    }
}
