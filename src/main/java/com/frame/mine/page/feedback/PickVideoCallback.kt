package com.frame.mine.page.feedback

import com.luck.picture.lib.entity.LocalMedia

/** What the feedback page does with the videos picked from the gallery. */
typealias PickVideoCallback = (List<LocalMedia>) -> Unit
