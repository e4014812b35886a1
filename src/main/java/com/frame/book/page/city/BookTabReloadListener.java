package com.frame.book.page.city;

import android.view.View;

import catalog.BookCatalog;

import com.kingja.loadsir.callback.Callback;

import java.io.Serializable;

public final class BookTabReloadListener implements Callback.OnReloadListener, Serializable {

    @Override
    public final void onReload(View view) {
        // Read but unused; every tab reloads the same catalog.
        int position = FragmentTabBook.initialPosition;
        // Same call with null arguments as the other tab reload listeners.
        BookCatalog.getInstance().reload(null, null);
    }
}
