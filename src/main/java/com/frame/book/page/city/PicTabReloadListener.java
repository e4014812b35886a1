package com.frame.book.page.city;

import android.view.View;

import catalog.BookCatalog;

import com.kingja.loadsir.callback.Callback;

import java.io.Serializable;

public final class PicTabReloadListener implements Callback.OnReloadListener, Serializable {
    @Override
    public final void onReload(View view) {
        // Read but unused; reloading does not depend on the default index.
        int defaultIndex = FragmentTabPic.DEFAULT_INDEX;
        // Null arguments, matching the audio and book tab listeners.
        BookCatalog.getInstance().reload(null, null);
    }
}
