/*
 * Runnable posted by ToastManager.showToast that swaps the manager's current toast for a new one
 * inflated from a text layout, using the caller's duration. It cancels the stored toast first,
 * guards the new one with hookToast, and stores it so the next request can cancel it.
 */
package app.util;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import com.base.durian.soon.R;

import app.AppHolder;

public final class ToastRunnable implements Runnable {

    final public ToastManager manager;
    final public Context context;
    final public String message;
    final public int duration;

    public ToastRunnable(ToastManager manager, Application application, String message, int duration) {
        this.manager = manager;
        this.context = application;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public final void run() {
        if (manager.toast != null) {
            manager.toast.cancel();
        }
        var toast1 = new Toast(context);
        toast1.setGravity(17, 0, 0);
        var view = LayoutInflater.from(AppHolder.application).inflate(R.layout.base_layout_toast, null);
        var text = (TextView) view.findViewById(R.id.tipTv);
        toast1.setView(view);
        text.setText(message);
        // duration goes straight to Toast.setDuration, so callers pass Toast's own length
        // constants.
        toast1.setDuration(duration);
        ToastManager.hookToast(toast1);
        manager.toast = toast1;
        manager.toast.show();
    }
}
