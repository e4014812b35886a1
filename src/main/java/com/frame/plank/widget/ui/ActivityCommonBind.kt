/*
 * Generic ARouter-routed host activity that shows one FragmentBind, loaded from the launching
 * intent by a FragmentLauncher, in its fl_content container. The title bar is delegated to the
 * hosted fragment: its own title bar wins if it has one, otherwise the default TitleBar is
 * configured from the fragment's FragmentCommon hooks. Key presses go to the fragment first, and
 * activity results also reach it when it is not attached.
 */
package com.frame.plank.widget.ui

import android.content.Intent
import android.view.KeyEvent
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.durian.soon.R
import com.dorvilin.base.frame.activity.FragmentLauncher
import com.dorvilin.base.frame.fragment.FragmentBind
import com.frame.plank.widget.TitleBar
import viewbinding.ViewBindings2

@Route(path = "/plank/bind_fragment")
class ActivityCommonBind : ActivityCommon() {

    private val fragmentHolder = FragmentLauncher<FragmentBind>()

    override fun getRootViewResID(): Int {
        return R.layout.base_activity_bind_fragment
    }

    override fun getIntentData(intent: Intent?) {
        super.getIntentData(intent)
        // onInitStart adds whatever this loads; when it yields no fragment, the container stays
        // empty.
        fragmentHolder.loadFragment(intent)
    }

    override fun onInitStart() {
        super.onInitStart()
        fragmentHolder.fragment?.let {
            replaceFragment(R.id.fl_content, it)
        }
    }

    override fun isShowTitleBar(): Boolean {
        // These four hooks fall back to false, empty text and 0 when the fragment is absent or not
        // a FragmentCommon.
        return fragmentHolder.fragment is FragmentCommon && (fragmentHolder.fragment as FragmentCommon).isShowTitleBar()
    }

    override fun isShowTitleBarBack(): Boolean {
        return fragmentHolder.fragment is FragmentCommon && (fragmentHolder.fragment as FragmentCommon).isShowTitleBarBack()
    }

    override fun bindTitleBarText(): String {
        return if (fragmentHolder.fragment is FragmentCommon) {
            (fragmentHolder.fragment as FragmentCommon).getTitleBarText()
        } else ""
    }

    override fun bindTitleBarTextRes(): Int {
        return if (fragmentHolder.fragment is FragmentCommon) {
            (fragmentHolder.fragment as FragmentCommon).getTitleBarTextRes()
        } else 0
    }


    override fun bindSuperTitleBar(): ViewBindings2 {
        // A fragment supplying its own title bar takes precedence over the default TitleBar.
        return fragmentHolder.fragment?.getTitleBar() ?: super.bindSuperTitleBar()
    }

    override fun bindSuperTitleBarSuccess(titleBar: TitleBar) {
        super.bindSuperTitleBarSuccess(titleBar)
        if (fragmentHolder.fragment is FragmentCommon) {
            (fragmentHolder.fragment as FragmentCommon).setupTitleBar(titleBar)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // True from the fragment consumes the key; false or a missing fragment falls through to
        // the activity's own handling.
        return fragmentHolder.fragment?.onKeyDown(keyCode, event) == true
                || super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        fragmentHolder.fragment?.let {
            supportFragmentManager.beginTransaction().remove(it)
            // The holder's reference is dropped before super.onDestroy so the activity no longer
            // keeps the fragment.
            fragmentHolder.fragment = null
        }
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The base class already forwards to all attached fragments, so the hosted fragment
        // is only forwarded to here when it is not attached.
        super.onActivityResult(requestCode, resultCode, data)
        fragmentHolder.fragment?.let {
            if (!it.isAdded) {
                it.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
}
