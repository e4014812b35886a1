package com.frame.mine.page.userinfo;

import android.content.res.TypedArray;

import java.util.ArrayList;

import app.util2.AppServices;
/* Roles whose classes are not in the build (ExoPlayer's period creator, which the served library
   carries itself; a component registry's factory, written nowhere):
import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Timeline;

import java.util.Set;

import components.ComponentFactory;
import components.ComponentRegistry;
import registry.ComponentSetProvider;
import registry.ComponentType;
import registry.LazySingleton;
*/
import app.router.ResultListener;
import app.router.RouteResult;

/**
 * Serves as a route result listener, a Bundleable creator and a component factory in one object.
 */
public final  class EmailResultHandler implements ResultListener /*, Bundleable.Creator, ComponentFactory */ {

    /*
    @Override
    public Object create(ComponentRegistry componentRegistry) {
        // Passes every registered ComponentType component, together with the shared LazySingleton,
        // to the new provider.
        Set components = componentRegistry.allOf(ComponentType.class);
        // Shared instance, created on first use with double-checked locking
        LazySingleton lazySingleton = LazySingleton.instance;
        if (lazySingleton == null) {
            synchronized (LazySingleton.class) {
                // Read again under the lock so two threads racing past the first null check create
                // only one instance.
                lazySingleton = LazySingleton.instance;
                if (lazySingleton == null) {
                    lazySingleton = new LazySingleton();
                    LazySingleton.instance = lazySingleton;
                }
            }
        }
        return new ComponentSetProvider(components, lazySingleton);
    }
    */

    @Override
    public void onResult(RouteResult result) {
        // Updates the account only when the result carries an "email" extra; otherwise it does
        // nothing.
        if (result.hasAllExtras("email")) {
            String email = result.data.getStringExtra("email");
            AppServices.getUserCenterService().updateEmail(email);
        }
    }

    /*
    @Override
    public  Bundleable fromBundle(Bundle bundle) {
        return Timeline.Period.a(bundle);
    }
    */
    /**
     * Appends the color at index, or defaultValue when that attribute is unset, boxed as an
     * Integer.
     */
    public static void addColorToList(TypedArray arr, int index, int defaultValue, ArrayList dst) {
        int color = arr.getColor(index, defaultValue);
        dst.add(color);
    }
}
