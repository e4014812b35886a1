/*
 * Subclasses the GSY standard video player without adding behaviour. Each of its three
 * constructors passes straight to the matching super constructor, for creation from code or from
 * XML.
 */
package com.frame.book.page.film

import android.content.Context
import android.util.AttributeSet
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class FilmPlayer : StandardGSYVideoPlayer {
    constructor(context: Context, fullFlag: Boolean?) : super(context, fullFlag)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

}
