package com.book.find.page.rss.manage

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * RssSourceProvider launches its source edits on this view model's scope.
 */
class RssSourceViewModel(application: Application) : AndroidViewModel(application) {

}
