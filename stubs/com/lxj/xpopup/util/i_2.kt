// Stand-in for XPopup's picture loader (com.lxj:xpopup, not served): draws a picture of the viewer
// with the app's image loader (Glide).
package com.lxj.xpopup.util

import android.widget.ImageView
import com.frame.plank.extend.loadImage
import com.luck.picture.lib.entity.LocalMedia

open class i_2 {
  /** Draws picture [position] (LocalMedia, or anything Glide loads: a URL, path, file or URI) into [view]. */
  open fun loadImage(position: Int, picture: Any, view: ImageView) {
    view.loadImage(if (picture is LocalMedia) picture.availablePath else picture)
  }
}
