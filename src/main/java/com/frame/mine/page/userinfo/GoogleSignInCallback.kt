/*
 * Handles a signed-in Google account by binding it to the user through MineApi in the fragment's
 * lifecycle scope.
 */
package com.frame.mine.page.userinfo

import androidx.lifecycle.lifecycleScope
import utils.ResUtils
import com.dorvilin.base.ext.tryLaunch
import com.frame.mine.http.MineApi
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import app.util2.AppServices
import app.util.ToastManager

class GoogleSignInCallback(private val fragment: FragmentUserInfo) :
    (GoogleSignInAccount) -> Unit {
    override fun invoke(account: GoogleSignInAccount) {
        fragment.lifecycleScope.tryLaunch {
            // Only a successful bind shows the toast and refreshes user info; a failed bind shows
            // nothing.
            if (MineApi.bindGoogleAccount(account.idToken, account.id)) {
                ToastManager.getInstance().showToast(0, ResUtils.getString("绑定成功"))
                AppServices.getUserCenterService().refreshUserInfo()
            }
        }
    }

}
