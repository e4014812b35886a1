/*
 * Wraps an ARouter Postcard built from a path and offers typed extra setters, URI parsing,
 * autowiring and two ways to navigate. navigate hands off to ARouter directly. navigateAsync
 * schedules a NavigateTask that can return a result through ActivityResultFragment and
 * startActivity. NavigateTask writes the static interceptorService before each interception run.
 */
package app.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.service.AutowiredService;
import com.alibaba.android.arouter.facade.service.InterceptorService;
import com.dorvilin.BaseApp;
import com.dorvilin.base.frame.easyrouter.ActivityResultFragment;

import text.StringUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ILogger;

public final class RouteRequest {

    /**
     * Shared by all requests and overwritten each time a result-returning navigation reaches
     * interception.
     */
    public static InterceptorService interceptorService;

    public final Postcard postcard;

    public RouteRequest(String path) {
        ARouter.getInstance().getClass();
        this.postcard = ARouter.getInstance().build(path);
    }

    /**
     * Splits a path from a query string. For example, "/a/b?x=1&y=" gives path "/a/b" with string
     * extra x=1. Here y is dropped because its value is empty, and a pair like "k=v=w" would be
     * dropped because it splits into three parts.
     */
    public static RouteRequest fromUri(String uri) {
        int queryIndex = uri == null ? -1 : uri.indexOf('?');
        RouteRequest router;
        if (queryIndex > 0) {
            String[] parts = uri.split("\\?");
            if (parts != null && parts.length == 2 && !StringUtils.isEmpty(parts[1]) && !StringUtils.isEmpty(parts[0])) {
                router = new RouteRequest(parts[0]);
                String[] params = parts[1].split("&");
                if (params != null && params.length > 0) {
                    for (String param : params) {
                        if (StringUtils.isEmpty(param)) {
                            continue;
                        }

                        String[] pair = param.split("=");
                        if (pair != null && pair.length == 2 && !StringUtils.isEmpty(pair[0]) && !StringUtils.isEmpty(pair[1])) {
                            router.putString(pair[0], pair[1]);
                        }
                    }
                }
            } else {
                // Reached for inputs like "/a?" or "/a?b?c", where splitting on '?' does not give
                // exactly two non-empty parts; the whole string, '?' included, becomes the path.
                router = new RouteRequest(uri);
            }
        } else {
            router = new RouteRequest(uri);
        }

        return router;
    }

    public static void setOnJumpListener(OnJumpListener l) {
    }

    /**
     * Looks up ARouter's autowired service by its route and, when it is found, lets it inject the
     * instance's fields from its extras.
     */
    public static void autowire(Object instance) {
        ARouter.getInstance().getClass();
        ILogger _m_callbacks = ARouter.logger;
        ARouter.getInstance().getClass();

        // Load autowired service
        AutowiredService autowiredService = (AutowiredService) ARouter.getInstance().build("/arouter/service/autowired").navigation();
        if (autowiredService != null) {
            autowiredService.autowire(instance);
        }
    }

    /**
     * Builds an explicit Intent from the postcard, so completion must already have set the
     * destination; a flags value of -1 and an empty action count as unset. The listener is
     * registered before launching so the result reaches it, and the transition override applies
     * only when both animations are set.
     */
    public final void startActivity(@NonNull ActivityResultFragment fragment, @NonNull ResultListener listener, @Nullable NavigationCallback callback) {
        Intent intent = new Intent(fragment.getActivity(), postcard.getDestination());
        intent.putExtras(postcard.getExtras());

        int flags = postcard.getFlags();
        if (-1 != flags) {
            intent.setFlags(flags);
        }
        String action = postcard.getAction();
        if (!StringUtils.isEmpty(action)) {
            intent.setAction(action);
        }

        // Navigate
        fragment.setActivityResultListener(listener);
        // 2020 is the request code that RouteResult.hasAllExtras requires.
        fragment.startActivityForResult(intent, 2020, postcard.getOptionsBundle());

        if ((-1 != postcard.getEnterAnim())
                && (-1 != postcard.getExitAnim())) {
            fragment.getActivity().overridePendingTransition(postcard.getEnterAnim(), postcard.getExitAnim());
        }

        if (null != callback) {
            callback.onArrival(postcard);
        }
    }

    public final void navigateAsync(@Nullable Activity activity, ResultListener resultListener) {
        BaseApp.runInMainThread(new NavigateTask(this, resultListener, activity));
    }

    /**
     * Passes -1 as the request code and returns ARouter's navigation result, or null when there is
     * no postcard.
     */
    public final Object navigate(Context context, NavigationCallback callback) {
        Postcard postcard = this.postcard;
        if (postcard != null) {
            ARouter.getInstance().getClass();
            return ARouter.getInstance().navigation(context, postcard, -1, callback);
        } else {
            return null;
        }
    }

    public final void putBoolean(@Nullable String key, boolean value) {
        Postcard postcard = this.postcard;
        if (postcard != null) {
            postcard.withBoolean(key, value);
        }
    }

    /**
     * Takes the value before the key, unlike the other setters.
     */
    public final void putInt(int value, @Nullable String key) {
        Postcard postcard = this.postcard;
        if (postcard != null) {
            postcard.withInt(key, value);
        }
    }

    public final void putParcelable(@Nullable String key, @Nullable Parcelable value) {
        Postcard postcard = this.postcard;
        if (postcard != null) {
            postcard.withParcelable(key, value);
        }
    }

    public final void putString(@Nullable String key, @Nullable String value) {
        Postcard postcard = this.postcard;
        if (postcard != null) {
            postcard.withString(key, value);
        }
    }

    /** putString that returns this request, for chained calls. */
    public final RouteRequest withString(@Nullable String key, @Nullable String value) {
        putString(key, value);
        return this;
    }

    /** putInt that returns this request; value then key, as putInt. */
    public final RouteRequest withInt(int value, @Nullable String key) {
        putInt(value, key);
        return this;
    }

    @Override
    public final String toString() {
        Postcard postcard = this.postcard;
        return postcard != null ? postcard.toString() : super.toString();
    }
}
