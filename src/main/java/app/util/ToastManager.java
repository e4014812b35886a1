/*
 * Lazily created singleton that posts toast-building runnables to the handler from
 * BaseApp.handler, so callers on any thread can request a toast. Those runnables share the toast
 * field: each cancels the toast stored there, shows a new one and stores it. Nothing is posted
 * when the message is empty or when the handler or application is not available.
 */
package app.util;

import android.app.Application;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import com.dorvilin.BaseApp;

import java.lang.reflect.Field;

import text.StringUtils;
import app.AppHolder;

public final class ToastManager {

    public static ToastManager instance;

    public Toast toast;

    public static ToastManager getInstance() {
        if (instance == null) {
            synchronized (ToastManager.class) {
                if (instance == null) {
                    instance = new ToastManager();
                }
            }
        }
        return instance;
    }

    public final void showToast(int duration, String str) {
        if (StringUtils.isEmpty(str))
            return;
        var handler = BaseApp.handler();
        var app = AppHolder.application;
        if (handler != null && app != null) {
            handler.post(new ToastRunnable(this, (Application) app, str, duration));
        }
    }

    public final void showIconToast(String str) {
        if (StringUtils.isEmpty(str)) {
            return;
        }

        var handler = BaseApp.handler();
        var app = AppHolder.application;
        if (handler != null && app != null) {
            handler.post(new IconToastRunnable(this, (Application) app, str));
        }
    }

    public static void hookToast(Toast toast) {
        //替换Toast内部的Handler，吞掉显示时的BadTokenException
        try {
            // Reaches Toast's private mTN object and swaps its mHandler for a SafeToastHandler
            // that wraps the original. If either field is absent on a platform build, the
            // exception is swallowed and the toast keeps its own handler.
            Field field = Toast.class.getDeclaredField("mTN");
            field.setAccessible(true);
            Object obj = field.get(toast);
            field = obj.getClass().getDeclaredField("mHandler");
            field.setAccessible(true);
            field.set(obj, new SafeToastHandler((Handler) field.get(obj)));
        } catch (Exception e) {
        }
    }


    public static final class SafeToastHandler extends Handler {
        public final Handler target;

        public SafeToastHandler(Handler target) {
            this.target = target;
        }

        @Override
        public final void handleMessage(Message msg) {
            try {
                target.handleMessage(msg);
            } catch (WindowManager.BadTokenException ignored) {
            }
        }
    }
}
