/*
 * Gives a WebView an empty download handler, so a link that would start a file download fetches
 * nothing.
 */
package com.book.find.page.rss.read;

import android.webkit.DownloadListener;

public final class RssDownloadListener implements DownloadListener {

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                String mimetype, long contentLength) {
        // Downloads are ignored.
    }
}
