package com.frame.book.page.city;

import android.view.View;

import app.util2.AppServices;

import com.kingja.loadsir.callback.Callback;

import java.io.Serializable;

public final class AudioTabReloadListener implements Callback.OnReloadListener, Serializable {
    @Override
    public final void onReload(View view) {
        // The position is read but unused; the reload ignores which tab triggered it.
        int position = FragmentTabAudio.ZERO_INDEX;
        // Same as the other tabs: the empty page leads to the source manager.
        AppServices.buildSourceManagerRoute().navigate(null, null);
    }
}
