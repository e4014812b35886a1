/*
 * Runnable posted by ToastManager.showIconToast that replaces the manager's current toast with one
 * inflated from an icon layout, showing the message beside a fixed success drawable. It cancels
 * the previous toast, installs the BadTokenException guard through hookToast, and stores the new
 * toast in the shared manager field so the next toast request can cancel it.
 */
package app.util;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.base.durian.soon.R;

import app.AppHolder;

public final class IconToastRunnable implements Runnable {
    final public ToastManager manager;
    final public Context context;
    final public String message;

    public IconToastRunnable(ToastManager manager, Application application, String message) {
        this.manager = manager;
        this.context = application;
        this.message = message;
    }

    @Override
    public final void run() {
        // Only the last toast is tracked, so cancelling it keeps toasts from queuing behind one
        // another.
        if (manager.toast != null)
            manager.toast.cancel();

        var toast1 = new Toast(context);
        toast1.setGravity(17, 0, 0);
        var view = LayoutInflater.from(AppHolder.application).inflate(R.layout.base_layout_icon_toast, null);
        var tipTv = (TextView) view.findViewById(R.id.tipTv);
        tipTv.setText(message);
        var imageView = (ImageView) view.findViewById(R.id.tipImg);
        imageView.setImageResource(R.drawable.base_succeed_icon_normal);
        toast1.setView(view);
        toast1.setDuration(0);
        ToastManager.hookToast(toast1);
        manager.toast = toast1;
        manager.toast.show();
    }
}
