/*
 * Runs permission groups one after another through a headless PermissionFragment and, once all are
 * granted, reports onGranted and can launch an APK install. checkAndRequest first checks every
 * permission at once and jumps to installApk if all are held; otherwise the callback or
 * requestNext starts the sequence. requestNext advances currentIndex one group per call,
 * re-entering itself from the grant listener, and calls installApk after the last group. A denial
 * either shows a settings dialog or steps the index back for a retry through the callback.
 */
package app.callback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.util.ContextUtils;

import com.base.durian.soon.R;
import com.dorvilin.base.permission.FileProvider;
import com.dorvilin.base.permission.PermissionFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.listener.PermissionCallback;
import app.request.PermissionGroup;
import app.permission.PermissionRequestBuilder;
import app.permission.PermissionResultListener;
import permission.PermissionUtils;

public final class PermissionChain implements ActionCallback {
    public final ArrayList<PermissionGroup> requests;
    public PermissionFragment fragment;
    public final FragmentActivity activity;
    public PermissionCallback callback;
    /**
     * Index of the group being requested, starting at -1. requestNext pre-increments it, so the
     * first call handles group 0, and reaching requests.size() ends the chain.
     */
    public int currentIndex = -1;
    /**
     * While this is null, installApk only reports onGranted and launches no installer.
     */
    public File apkFile = null;

    public static PermissionChain of(final Fragment fragment) {
        return new PermissionChain(fragment.getActivity(), fragment.getChildFragmentManager());
    }

    public PermissionChain(final FragmentActivity activity, final FragmentManager fragmentManager) {
        // 绑定Activity的可见性，非Activit不创建任何对象
        if (ContextUtils.isActivityAlive(activity) && null != activity && null != fragmentManager) {
            // Reuses a fragment already added under this tag, so repeated chains on one manager
            // share a single helper fragment instead of stacking copies.
            Fragment permissionFragment = fragmentManager.findFragmentByTag("TAG_SOON_PERMISSION_FRAGMENT");
            if (null == permissionFragment) {
                this.fragment = new PermissionFragment();
                fragmentManager.beginTransaction().add(this.fragment, "TAG_SOON_PERMISSION_FRAGMENT").commitAllowingStateLoss();
                // Runs the add right away so the fragment is attached before any request goes
                // through it.
                fragmentManager.executePendingTransactions();
            } else {
                if (permissionFragment instanceof PermissionFragment)
                    this.fragment = (PermissionFragment) permissionFragment;
            }
        }
        this.activity = activity;
        this.requests = new ArrayList<>();
    }

    public void addRequest(final PermissionGroup request) {
        // Skips a group equal to one already queued, so each group is requested once, in order of
        // first addition.
        boolean exists = false;
        for (PermissionGroup chainRequest : this.requests) {
            if (chainRequest.equals(request)) {
                exists = true;
                break;
            }
        }
        if (!exists) {
            this.requests.add(request);
        }
    }

    public void requestNext() {
        final int total = this.requests.size();
        // With three groups, successive calls see index 0, 1 and 2, and the fourth call reaches 3
        // == total and goes to installApk.
        if (++this.currentIndex == total) {
            this.installApk();
            return;
        }

        final PermissionGroup group = this.requests.get(this.currentIndex);
        // Rebinds the possibly shared fragment to this chain and callback before each step.
        // fragment must be non-null here, which holds only if the constructor attached it.
        this.fragment.setCallback(this.callback);
        this.fragment.permissionChain = this;
        final PermissionRequestBuilder requestBuilder = new PermissionRequestBuilder(this.activity);
        final ArrayList<String> groupPermissions = group.getPermissions();
        if (null == requestBuilder.permissions) {
            requestBuilder.permissions = groupPermissions;
        } else {
            requestBuilder.permissions.addAll(groupPermissions);
        }
        requestBuilder.request(new PermissionResultListener() {
                    @Override
                    public void onGranted(List<String> granted, boolean isAll) {
                        // Advances only when every permission of the group is granted; a partial
                        // grant leaves the chain at this index.
                        if (isAll) {
                            requestNext();
                        }
                    }

                    @Override
                    public void onDenied(final ArrayList denied, boolean deniedInteractively) {
                        // An interactive denial shows a dialog whose positive button goes to
                        // SettingsClickListener and negative button to CancelClickListener;
                        // setCancelable(false) leaves those two buttons as the only way out.
                        if (deniedInteractively) {
                            final String message = group.getMessage();
                            final Context context = PermissionChain.this.activity;
                            if (null != context) {
                                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setTitle(context.getString(R.string.base_tip));
                                builder.setMessage(TextUtils.isEmpty(message) ? "" : message);
                                builder.setPositiveButton("\u53bb\u8bbe\u7f6e",
                                        new SettingsClickListener(PermissionChain.this, group));
                                builder.setNegativeButton("\u6682\u4e0d",
                                        new CancelClickListener(PermissionChain.this));
                                builder.setCancelable(false);
                                builder.create().show();
                            }
                        } else {
                            if (null != callback) {
                                // Steps the index back so that a later requestNext, for example
                                // from onRetry, asks for this same group again; without a callback
                                // the chain stops here.
                                --currentIndex;
                                callback.onRetry(PermissionChain.this);
                            }
                        }
                    }
                });
    }

    public void installApk() {
        // Without a callback nothing happens at all: neither onGranted nor the installer launch.
        if (null != this.callback) {
            this.callback.onGranted();

            if (null != this.apkFile && null != this.apkFile) {
                final Context context = this.activity;
                if (null != context) {
                    final Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(Build.VERSION.SDK_INT >= 24
                                    ? FileProvider.forAuthority(context, context.getPackageName() + ".file.path.share").getUriForFile(this.apkFile)
                                    : Uri.fromFile(this.apkFile),
                            "application/vnd.android.package-archive");
                    context.startActivity(intent);
                }
            }
        }
    }

    //------------------------ 公共方法 ------------------------//
    /** The APK that installApk hands to the system once every group is granted. */
    public void setApkFile(File apkFile) {
        this.apkFile = apkFile;
    }

    /**
     * Also pushes the callback to the fragment if one is attached; requestNext sets it again
     * before each step.
     */
    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
        if(null != this.fragment) {
            this.fragment.setCallback(callback);
        }

    }

    @Override
    public void checkAndRequest() {
        if (!ContextUtils.isActivityAlive(this.activity)) {
            return;
        }

        if (this.requests.isEmpty()) {
            return;
        }

        List<String> permissions = new ArrayList<>();
        for (PermissionGroup request : this.requests) {
            permissions.addAll(request.getPermissions());
        }

        if (PermissionUtils.hasAll(this.activity, permissions)) {
            // 权限均已授予
            this.installApk();
        } else {
            // A callback decides when to start through onPermissionRequired; without one, the
            // first group is requested immediately.
            if (null != this.callback) {
                this.callback.onPermissionRequired(this);
            } else {
                this.requestNext();
            }
        }
    }

}
