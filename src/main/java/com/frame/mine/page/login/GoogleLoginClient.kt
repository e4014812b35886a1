/*
 * Wraps Google Sign-In for an AppCompatActivity. signIn stores a one-shot callback and launches
 * the sign-in intent. The activity must forward its activity results to handleActivityResult,
 * which resolves the account, invokes the callback once and clears it. Failures show a toast
 * instead of calling back. The client observes the activity lifecycle and drops any pending
 * callback on destroy.
 */
package com.frame.mine.page.login

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.dorvilin.base.ext.mainScope
import com.frame.mine.R
import com.frame.plank.bean.UserToken
import com.frame.plank.widget.ui.FragmentCommon
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import app.util.ToastManager

class GoogleLoginClient(
    private val activity: AppCompatActivity
) : LifecycleEventObserver {
    /**
     * handleActivityResult ignores results carrying any other request code.
     */
    private val signInRequestCode = 9001
    private val serverClientId = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com"
    /**
     * Built lazily on first use, requesting an ID token for the server client id plus the user's
     * email.
     */
    private val signInClient by lazy {
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(serverClientId).requestEmail().build()
        GoogleSignIn.getClient(activity, options)
    }

    private var onSignInResult: ((GoogleSignInAccount) -> Unit)? = null

    init {
        activity.lifecycle.addObserver(this)
    }

    fun signIn(callback: (GoogleSignInAccount) -> Unit) {
        // A later signIn replaces any callback that has not yet been invoked.
        onSignInResult = callback
        activity.startActivityForResult(signInClient.signInIntent, signInRequestCode)
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == signInRequestCode) {
            try {
                // A null account returns without calling back and leaves the callback pending.
                val account = GoogleSignIn.getSignedInAccountFromIntent(data).result ?: return
                onSignInResult?.invoke(account)
                onSignInResult = null
            } catch (e: ApiException) {
                // The API status code is appended to the failure message in parentheses.
                ToastManager.getInstance().showToast(
                    0, activity.getString(R.string.mine_login_fail) + "(" + e.statusCode + ")"
                )
            } catch (e: Exception) {
                ToastManager.getInstance().showToast(0, activity.getString(R.string.mine_login_fail))
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            onSignInResult = null
        }
    }

    /**
     * Loading runs in the fragment's lifecycleScope and is therefore cancelled with that fragment.
     */
    fun getUserInfo(frag: FragmentCommon, userToken: UserToken, listener: (Boolean) -> Unit) {
            // LoginFailureHandler receives the same listener as the loader.
            frag.lifecycleScope.mainScope(LoginFailureHandler(listener)) {
                GoogleUserInfoLoader(userToken, listener).load()
            }
    }
}
