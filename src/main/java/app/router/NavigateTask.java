/*
 * Carries out a navigation that RouteRequest.navigateAsync hands to BaseApp.runInMainThread. With
 * a ResultListener and a FragmentActivity, it finds or adds a headless ActivityResultFragment
 * tagged "EasyRouter". It then runs pretreatment, route completion, lost-route handling and
 * interception itself, before RouteRequest.startActivity launches the target through that
 * fragment. In every other case it falls back to RouteRequest.navigate.
 */
package app.router;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.service.DegradeService;
import com.alibaba.android.arouter.facade.service.InterceptorService;
import com.alibaba.android.arouter.facade.service.PretreatmentService;
import com.dorvilin.BaseApp;
import com.dorvilin.base.frame.easyrouter.ActivityResultFragment;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;

public final class NavigateTask implements Runnable {

    public final RouteRequest router;
    public final ResultListener request;
    public final Activity activity;
    public final NavigationCallback callback;

    public NavigateTask(RouteRequest router, ResultListener request, Activity activity) {
        this.router = router;
        this.request = request;
        this.activity = activity;
        // Always null here, so navigation runs without a NavigationCallback.
        this.callback = null;
    }

    @Override
    public final void run() {
        // Without a listener no result is needed, so ARouter navigates directly.
        if (this.request == null) {
            this.router.navigate(this.activity, this.callback);
        } else {
            this.router.getClass();

            // We use a temporary Fragment to receive the result
            ActivityResultFragment fragment;
            // Only a FragmentActivity can host the result fragment; the tag lets repeated
            // navigations reuse one fragment instead of adding another.
            if (this.activity instanceof FragmentActivity) {
                FragmentActivity fragmentActivity = (FragmentActivity) this.activity;
                Fragment f = fragmentActivity
                        .getSupportFragmentManager()
                        .findFragmentByTag("EasyRouter");
                if (f == null) {
                    FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
                    // A destroyed manager cannot take a transaction, so f stays null and the plain
                    // navigation fallback below is used.
                    if (supportFragmentManager.isDestroyed()) {
                        f = null;
                    } else {
                        f = new ActivityResultFragment();
                        supportFragmentManager
                                .beginTransaction()
                                .add(f, "EasyRouter")
                                .commitAllowingStateLoss();
                        // Running the pending add now attaches the fragment before it is used for
                        // its context and for startActivityForResult.
                        supportFragmentManager.executePendingTransactions();
                    }
                }
                fragment = (ActivityResultFragment) f;
            } else {
                fragment = null;
            }

            if (fragment != null) {
                // We got the fragment, let's to route.
                RouteRequest router = this.router;
                ResultListener listener = this.request;
                NavigationCallback callback = this.callback;
                router.getClass();
                ARouter.getInstance().getClass();
                // Pretreatment
                PretreatmentService pretreatmentService = (PretreatmentService) ARouter.getInstance().navigation(PretreatmentService.class);
                // A pretreatment service that returns false ends the navigation with no callback
                // and no result; if there is no service, navigation goes ahead.
                if (pretreatmentService == null
                        || pretreatmentService.onPretreatment(fragment.getContext(), router.postcard)) {
                    try {
                        // Completion resolves the postcard's destination and route data; an
                        // unknown path throws NoRouteFoundException.
                        LogisticsCenter.completion(router.postcard);
                    } catch (NoRouteFoundException exception) {
                        if (ARouter.debuggable()) {
                            // In debug mode the missing route is also shown as a toast, handed to
                            // BaseApp.runInMainThread.
                            BaseApp.runInMainThread(new NoRouteToast(router, fragment));
                        }

                        // A callback takes the lost route; the global degrade service is asked
                        // only when there is no callback.
                        if (callback != null) {
                            callback.onLost(router.postcard);
                        } else {
                            ARouter.getInstance().getClass();
                            DegradeService degradeService = (DegradeService) ARouter.getInstance().navigation(DegradeService.class);
                            if (degradeService != null) {
                                degradeService.onLost(fragment.getActivity(), router.postcard);
                            }
                        }
                        return;
                    }

                    if (callback != null) {
                        callback.onFound(router.postcard);
                    }

                    ARouter.getInstance().getClass();
                    // The interceptor service is fetched on every run and stored in RouteRequest's
                    // shared static field.
                    RouteRequest.interceptorService = (InterceptorService) ARouter.getInstance().build("/arouter/service/interceptor").navigation();
                    if (RouteRequest.interceptorService != null) {
                        // Green-channel postcards skip interception and start at once; otherwise
                        // the interceptors decide, and InterceptorResultCallback resumes or
                        // reports the interruption.
                        if (!router.postcard.isGreenChannel()) {
                            RouteRequest.interceptorService.doInterceptions(router.postcard, new InterceptorResultCallback(router, fragment, listener, callback));
                        } else {
                            router.startActivity(fragment, listener, callback);
                        }
                    } else {
                        router.startActivity(fragment, listener, callback);
                    }
                }
            } else {
                // Without a fragment the route still runs, but the listener never receives a
                // result.
                this.router.navigate(this.activity, this.callback);
            }
        }
    }
}
