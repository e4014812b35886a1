/*
 * Shows a long toast with the path and group of a request whose route was not found, using the
 * fragment's activity as context; NavigateTask schedules it through BaseApp.runInMainThread in
 * debug mode.
 */
package app.router;

import android.widget.Toast;

import com.dorvilin.base.frame.easyrouter.ActivityResultFragment;

public final class NoRouteToast implements Runnable {

    public final RouteRequest request;
    public final ActivityResultFragment fragment;

    public NoRouteToast(RouteRequest router, ActivityResultFragment fragment) {
        this.request = router;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Toast.makeText(
                fragment.getActivity(),
                "There's no route matched!\n" +
                        " Path = [" + request.postcard.getPath() + "]\n" +
                        " Group = [" + request.postcard.getGroup() + "]",
                Toast.LENGTH_LONG).show();
    }
}
