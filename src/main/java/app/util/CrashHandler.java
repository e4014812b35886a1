/*
 * Turns an uncaught exception into a text report under a crash folder of the app's external files
 * directory, then shuts the app down. uncaughtException posts a toast and gathers package version
 * fields plus every readable static field of Build into infoMap. It writes them as key=value lines
 * into logBuffer, appends the stack traces, and saves the buffer to a timestamped file. It then
 * starts a CrashReportThread given this handler, waits three seconds and calls exitApp. infoMap
 * and logBuffer are never cleared, so a second call on the same instance appends to the first
 * report.
 */
package app.util;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.AppHolder;
import lifecycle.AppLifecycle;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    // log root
    public final File logDir;
    public final HashMap infoMap;
    public final StringBuffer logBuffer;

    public CrashHandler(Application application) {
        var uuidRsa = File.separator;
        // The name ends with a separator, so logDir names a subfolder called crash.
        this.logDir = new File(application.getExternalFilesDir(null), "crash" + uuidRsa);
        this.infoMap = new HashMap();
        this.logBuffer = new StringBuffer();
    }


    /**
     * Collects app and device info plus the stack trace and writes them to a file.
     *
     * @param thread    thread
     * @param throwable throwable
     */
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Goes through ToastManager, which posts to a handler and does nothing for an empty
        // message.
        ToastManager.getInstance().showToast(0, throwable.getMessage());
        // log path
        var logDirPath = logDir.getAbsolutePath();

        // collect version info
        try {
            var pm = AppHolder.application.getPackageManager();
            var pi = pm.getPackageInfo(AppHolder.application.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                var versionName = pi.versionName == null ? "null" : pi.versionName;
                var versionCode = pi.versionCode + "";
                infoMap.put("versionName", versionName);
                infoMap.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        // collect device hardware info
        for (var field : Build.class.getDeclaredFields()) {
            try {
                field.setAccessible(true);
                infoMap.put(field.getName(), field.get(null).toString());
            } catch (Exception ignored) {

            }
        }
        infoMap.put("TIME", DateFormatUtil.format2("yyyy-MM-dd HH:mm:ss"));

        // HashMap iteration order is unspecified, so the key=value lines come out in no fixed
        // order.
        for (var entry : ((Set<Map.Entry>) infoMap.entrySet())) {
            String key = entry.getKey().toString();
            String value = entry.getValue().toString();
            logBuffer.append(key + "=" + value + "\n");
        }

        var writer = new StringWriter();
        var printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        var cause = throwable.getCause();
        // printStackTrace already prints the cause chain as Caused by sections, so each cause's
        // trace appears again here.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        var result = writer.toString();
        logBuffer.append(result);

        // write crash info to file
        var fileName = "crash_" + DateFormatUtil.format2("yyyy-MM-dd-HH-mm-ss") + ".txt";
        var dir = new File(logDirPath.trim());
        dir.mkdirs();
        FileUtils.writeBytes(new File(dir, fileName.trim()), logBuffer.toString().getBytes());
        var fullPath = logDirPath + fileName;
        new File(fullPath);
        // The report thread receives this handler and can read logDir and logBuffer; the fixed
        // sleep gives it and the posted toast time to run before exitApp.
        new CrashReportThread(this).start();
        SystemClock.sleep(3000);
        AppLifecycle.activityManager.exitApp();
    }
}
