/*
 * Positive-button handler for PermissionChain's denial dialog: it dismisses the dialog and opens a
 * system settings screen from the chain's shared PermissionFragment, storing on that fragment both
 * the denied group and the request code used for the launch.
 */
package app.callback;

import android.content.DialogInterface;

import com.dorvilin.base.permission.PermissionFragment;

import java.util.ArrayList;

import app.util3.ViewUtils;
import app.request.PermissionGroup;
import permission.PermissionUtils;

public final class SettingsClickListener implements DialogInterface.OnClickListener {
    public final PermissionChain chain;
    public final PermissionGroup group;

    public SettingsClickListener(final PermissionChain chain, final PermissionGroup group) {
        this.chain = chain;
        this.group = group;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        // 再次配置权限
        final PermissionFragment permissionFragment = this.chain.fragment;
        permissionFragment.permissionGroup = this.group;
        final ArrayList<String> permissions = this.group.getPermissions();
        final int requestCode = PermissionUtils.nextRequestCode();
        try {
            // If building or starting the permission-specific settings screen throws, the app
            // details settings screen is started instead, with the same request code.
            permissionFragment.startActivityForResult(ViewUtils.openPermissionSettings(permissionFragment.getActivity(), permissions),
                    requestCode);
        } catch (Exception e) {
            permissionFragment.startActivityForResult(ViewUtils.openAppDetailsSettings(permissionFragment.getActivity()),
                    requestCode);
        }
        permissionFragment.requestCode = requestCode;

    }
}
