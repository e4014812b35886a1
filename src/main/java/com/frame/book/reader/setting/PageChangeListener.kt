/*
 * Rewires the parent's single open button each time the pager selects a page. Page 0 makes it open
 * the permission settings for notification-policy access, and page 1 makes it open the
 * manufacturer's power-saving screen. Each click runs inside runCatching, so any thrown error
 * becomes a fallback: a toast on page 0, or a tip dialog set up by SingleTipDialogAction on page
 * 1. Other positions leave the button unchanged.
 */
package com.frame.book.reader.setting

import android.Manifest
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.internal.ads.le_2
import app.util3.ViewUtils
import viewext.click
import permission.PermissionUtils
import app.util.ToastManager

class PageChangeListener(private val background: FragmentRunBackground) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)

        when (position) {
            0 -> {
                with(background.viewBinding.rbOpen) {
                    text = "一键开启通知权限"
                    click {
                        runCatching {
                            val activity = this@PageChangeListener.background.activity
                            val permissionArrayList = arrayListOf(Manifest.permission.ACCESS_NOTIFICATION_POLICY)
                            // A fresh request code is drawn on every click and shared by both
                            // attempts.
                            val changeRequestCode = PermissionUtils.nextRequestCode()
                            // If opening the permission settings throws, the app-details page is
                            // tried instead; a second failure, including a null activity, reaches
                            // onFailure.
                            try {
                                activity!!.startActivityForResult(
                                    ViewUtils.openPermissionSettings(activity, permissionArrayList),
                                    changeRequestCode
                                )
                            } catch (ex: Exception) {
                                // 失败时改为打开应用详情页
                                activity!!.startActivityForResult(
                                    ViewUtils.openAppDetailsSettings(activity),
                                    changeRequestCode
                                )
                            }
                        }.onFailure {
                            // Reached only when neither settings page could be opened.
                            ToastManager.getInstance().showToast(0, "打开失败，请手动去开启")
                        }
                    }
                }
            }
            1 -> {

                with(background.viewBinding.rbOpen) {
                    text = "一键开启省电权限"
                    click {
                        runCatching {
                            // Null here means the manufacturer matched none of the known screens.
                            val intent = FragmentRunBackground.getPowerSettingIntent(this@PageChangeListener.background)
                            if (intent != null) {
                                this@PageChangeListener.background.startActivity(intent)
                            } else {
                                // Thrown so the no-intent case takes the same tip-dialog path as a
                                // failed startActivity; runCatching catches Error as well as
                                // Exception.
                                throw Error()
                            }
                        }.onFailure {
                            // SingleTipDialogAction fills in the dialog's message.
                            le_2.l(this@PageChangeListener.background, SingleTipDialogAction)
                        }
                    }
                }
            }
        }
    }
}
