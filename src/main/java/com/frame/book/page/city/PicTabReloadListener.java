package com.frame.book.page.city;

import android.view.View;

import app.util2.AppServices;

import com.kingja.loadsir.callback.Callback;

import java.io.Serializable;

public final class PicTabReloadListener implements Callback.OnReloadListener, Serializable {
    @Override
    public final void onReload(View view) {
        // Read but unused; reloading does not depend on the default index.
        int defaultIndex = FragmentTabPic.DEFAULT_INDEX;
        // Same as the other tabs: the empty page leads to the source manager.
        AppServices.buildSourceManagerRoute().navigate(null, null);
    }
}
