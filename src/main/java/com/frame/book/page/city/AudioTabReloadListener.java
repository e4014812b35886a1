package com.frame.book.page.city;

import android.view.View;

import catalog.BookCatalog;

import com.kingja.loadsir.callback.Callback;

import java.io.Serializable;

public final class AudioTabReloadListener implements Callback.OnReloadListener, Serializable {
    @Override
    public final void onReload(View view) {
        // The position is read but unused; the reload ignores which tab triggered it.
        int position = FragmentTabAudio.initialPosition;
        // Both arguments are null, so the reload gets no view or tab context.
        BookCatalog.getInstance().reload(null, null);
    }
}
