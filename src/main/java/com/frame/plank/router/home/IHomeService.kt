/*
 * Router service contract of the home module. googleCheckUpdateResult takes the request code,
 * result code and data of an activity result. googleChannelCheckUpdate starts its check from an
 * ActivityCommon.
 */
package com.frame.plank.router.home

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.template.IProvider
import com.frame.plank.bean.TabType
import com.frame.plank.widget.ui.ActivityCommon

/**
 * The home module's service: switches the home tab, restarts home, opens a push notification's
 * extras and runs the Play store's update check.
 */
interface IHomeService : IProvider {
    override fun init(context: Context)
    fun prepare()
    fun appLogoRes(): Int
    fun toHome(tabIndex: TabType, backToFrom: Int)
    fun reStartHome()
    fun clickNotify(title: String, content: String, extras: String)
    fun googleChannelCheckUpdate(activity: ActivityCommon, showLoading: Boolean)
    fun googleCheckUpdateResult(requestCode: Int, resultCode: Int, data: Intent?)
}
