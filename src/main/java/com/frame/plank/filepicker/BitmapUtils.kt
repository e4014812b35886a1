/*
 * Decodes image bytes into a drawable backed by the system resources, and orders files for
 * listing. The two members share no state and do not call each other.
 */
package com.frame.plank.filepicker

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import java.io.File

object BitmapUtils {
    /**
     * 将字节数组解码为drawable，失败时返回null
     */
    fun decodeDrawable(imgData: ByteArray): BitmapDrawable? {
        var bitMap: Bitmap? = null
        // An empty array skips decoding, so the method returns null.
        if (imgData.isNotEmpty()) {
            try {
                val options = BitmapFactory.Options()
                options.inPreferredConfig = null
                bitMap = BitmapFactory.decodeByteArray(
                        imgData,
                        0,
                        imgData.size,
                        options)
                // If decodeByteArray returns null, the !! throws, the catch swallows it and null
                // is returned; otherwise the density is fixed at 96.
                bitMap!!.density = 96
            } catch (e: Throwable) {
                // 由于其他未知原因,导致解码失败,返回null
            }
        }
        return if (bitMap == null) {
            null
        } else {
            BitmapDrawable(Resources.getSystem(),
                    bitMap)
        }
    }

    internal class FileNameComparator : Comparator<File?> {
        override fun compare(fle: File?, fle2: File?): Int {
            // A null sorts before a non-null, and a directory sorts before a file.
            val result = if (fle != null && fle2 != null) {
                if (fle.isDirectory && fle2.isFile) {
                    -1
                } else if (fle.isFile && fle2.isDirectory) {
                    1
                } else {
                    val name1 = fle.name
                    val name2 = fle2.name
                    // Entries of the same kind compare by name ignoring case, so "b.txt" sorts
                    // after "A.txt".
                    name1.compareTo(name2, true)
                }
            } else if (fle == null) {
                -1
            } else {
                1
            }
            return result
        }
    }
}
