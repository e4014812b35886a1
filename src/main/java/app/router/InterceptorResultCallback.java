/*
 * Connects ARouter's interceptor chain to RouteRequest. When interception continues, the target is
 * started through the result fragment so the listener receives the activity result. When it is
 * interrupted, the navigation callback, if any, gets the request's own postcard, and the throwable
 * is dropped.
 */
package app.router;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.dorvilin.base.frame.easyrouter.ActivityResultFragment;

public final class InterceptorResultCallback implements InterceptorCallback {

    public final RouteRequest router;
    public final ActivityResultFragment fragment;
    public final ResultListener listener;
    public final NavigationCallback callback;

    public InterceptorResultCallback(RouteRequest router, ActivityResultFragment fragment, ResultListener listener, NavigationCallback callback) {
        this.router = router;
        this.fragment = fragment;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public final void onContinue(Postcard postcard) {
        this.router.startActivity(this.fragment, this.listener, this.callback);
    }

    @Override
    public final void onInterrupt(Throwable exception) {
        if (this.callback != null) {
            this.callback.onInterrupt(this.router.postcard);
        }
    }
}
