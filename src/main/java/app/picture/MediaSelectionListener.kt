/*
 * Contract for reading, replacing and adding selected media, capped by the count from
 * getMaxSelectNum.
 */
package app.picture

import com.luck.picture.lib.entity.LocalMedia

interface MediaSelectionListener {
    fun getSelectedMedia(): MutableList<LocalMedia>
    fun setSelectedMedia(medias: ArrayList<LocalMedia>)
    fun getMaxSelectNum(): Int
    fun addMedia(media: LocalMedia)
}
