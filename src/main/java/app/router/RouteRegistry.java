/*
 * Builds ARouter's route groups at run time instead of through generated loader classes. The
 * library's own group is added first. The app's path-to-class table from RouteTable is then split
 * by first path segment into one RouteMeta map per group. Each map is handed over as an
 * IRouteGroup that copies it into ARouter's routes when that group is loaded. register must run
 * before ARouter resolves any path.
 */
package app.router;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Gives ARouter the routes of this build before it starts, as its Gradle plugin does on a device:
 * ARouter's own services (autowired, interceptor) and the app's @Route classes of RouteTable, one
 * group per first path segment.
 */
public final class RouteRegistry {

    private RouteRegistry() {
    }

    public static void register() {
        try {
            // The "arouter" group carries the library's own service routes, which the app's routes
            // may rely on.
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
            Map<String, Class<?>> table = new HashMap<>();
            RouteTable.loadInto(table);
            // A LinkedHashMap keeps the groups in the order of their first path, so they are added
            // in a stable order within one run.
            Map<String, Map<String, RouteMeta>> groups = new LinkedHashMap<>();
            for (Map.Entry<String, Class<?>> route : table.entrySet()) {
                String path = route.getKey();
                // The group is the text between the leading slash and the next slash, so
                // "/find/userHomePage" yields "find". Every path must therefore start with a slash
                // and contain a second one, or substring throws.
                String group = path.substring(1, path.indexOf('/', 1));
                Map<String, RouteMeta> atlas = groups.get(group);
                if (atlas == null) {
                    atlas = new HashMap<>();
                    groups.put(group, atlas);
                }
                // The route type is taken from the class itself through typeOf, and the same class
                // object is stored as the destination.
                atlas.put(path, RouteMeta.build(typeOf(route.getValue()), route.getValue(), path, group, -1, Integer.MIN_VALUE));
            }
            for (Map.Entry<String, Map<String, RouteMeta>> group : groups.entrySet()) {
                // A fresh local is taken per group so that each anonymous loader captures its own
                // map rather than the loop variable.
                Map<String, RouteMeta> atlas = group.getValue();
                LogisticsCenter.addRouteGroupDynamic(group.getKey(), new IRouteGroup() {
                    @Override
                    public void loadInto(Map<String, RouteMeta> routes) {
                        routes.putAll(atlas);
                    }
                });
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("route table", e);
        }
    }

    /**
     * The kind of route a class makes, as ARouter's annotation processor decides it.
     */
    static RouteType typeOf(Class<?> destination) {
        // The checks run in order and the first match wins, so a class that is both an Activity
        // and an IProvider is routed as an activity. A class matching none of them gets UNKNOWN.
        if (Activity.class.isAssignableFrom(destination)) return RouteType.ACTIVITY;
        if (IProvider.class.isAssignableFrom(destination)) return RouteType.PROVIDER;
        if (Fragment.class.isAssignableFrom(destination) || android.app.Fragment.class.isAssignableFrom(destination)) return RouteType.FRAGMENT;
        if (Service.class.isAssignableFrom(destination)) return RouteType.SERVICE;
        if (ContentProvider.class.isAssignableFrom(destination)) return RouteType.CONTENT_PROVIDER;
        if (BroadcastReceiver.class.isAssignableFrom(destination)) return RouteType.BOARDCAST;
        return RouteType.UNKNOWN;
    }
}
