/*
 * Headless fragment that starts a permission screen once its activity is created, then waits for
 * the result. When le_2.f() is true, it launches a security-center intent for this package with
 * request code n0_2.REQUEST_OVERLAY. Otherwise it calls n0_2.d(this). A result carrying that code
 * is passed to l_2(this, 1) on the main looper 500 ms later.
 */
package com.frame.easyfloat.permission

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.camera.core.impl.l_2
import androidx.fragment.app.Fragment
import app.callback2.ChangeListener
import com.android.billingclient.api.n0_2
import com.google.android.gms.internal.ads.le_2

/**
 * @Desc: 透明Fragment辅助权限检测和请求
 */
class PermissionFragment : Fragment() {

    companion object {
        /**
         * A single static slot that every instance shares, exposed to Java as a plain field.
         */
        @JvmField
        var pendingCallback: ChangeListener? = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (le_2.f()) {
            try {
                // 打开魅族安全中心的应用权限页
                val intent = Intent("com.meizu.safe.security.SHOW_APPSEC")
                intent.putExtra("packageName", activity!!.getPackageName())
                startActivityForResult(intent, n0_2.REQUEST_OVERLAY)
            } catch (e: Exception) {
                // If launching the intent throws, control falls back to the same n0_2.d(this) path
                // used by the else branch.
                try {
                    Log.getStackTraceString(e)
                    n0_2.d(this)
                } catch (e: Exception) {
                    Log.getStackTraceString(e)
                }
            }
        } else {
            try {
                n0_2.d(this)
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 从魅族权限页返回后延迟处理结果
        if (requestCode == n0_2.REQUEST_OVERLAY) {
            Handler(Looper.getMainLooper()).postDelayed(l_2(this, 1), 500)
        }
    }

}
