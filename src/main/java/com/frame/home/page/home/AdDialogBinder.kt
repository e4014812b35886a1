/*
 * Binds the contents of a home ad popup dialog built from one PopupData. When the dialog binds its
 * view, invoke marks the handler's slot for this tab position as shown, makes the close icon
 * dismiss the dialog and loads the image. For app or web ads, a tap on the image also dismisses
 * the dialog and hands the data to HomePopupHandler.navigateToPlace, which routes on data.place.
 */
package com.frame.home.page.home

import android.widget.ImageView
import com.blankj.utilcode.util.e_2
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.home.databinding.HomeDialogAdBinding
import com.frame.plank.bean.PopupData
import com.frame.plank.extend.loadImage
import viewext.click

class AdDialogBinder(
    private val handler: HomePopupHandler,
    private val position: Int,
    private val data: PopupData
) : Function2<HomeDialogAdBinding, NiceDialogFragment<HomeDialogAdBinding>, Unit> {

    override fun invoke(
        viewBinding: HomeDialogAdBinding,
        baseNiceDialog: NiceDialogFragment<HomeDialogAdBinding>
    ) {
        // HomePopupHandler.check reads this flag to skip a second popup for the same tab, so it is
        // set as soon as the view binds. position must be a valid index into flags, or this
        // throws.
        handler.flags[position].set(true)
        viewBinding.ivClose.click(block = CloseClickHandler(baseNiceDialog))
        // The branches are tried in order, so a PopupData for which both isAppAd and isWebAd hold
        // is handled as an app ad.
        when {
            data.isAppAd() -> {
                viewBinding.ivImg.loadImage(data.imgUrl)
                viewBinding.ivImg.click(block = AppAdClickHandler(baseNiceDialog, handler, data))
            }

            data.isWebAd() -> {
                viewBinding.ivImg.loadImage(data.imgUrl)
                viewBinding.ivImg.click(block = WebAdClickHandler(baseNiceDialog, handler, data))
                e_2.i("", data.url).navigate(null, null)
            }

            else -> {//其他类型的广告图，直接展示要用图
                viewBinding.ivImg.loadImage(data.imgUrl)
            }
        }
    }

    class CloseClickHandler(
        private val baseNiceDialog: NiceDialogFragment<HomeDialogAdBinding>,
    ) : Function1<ImageView, Unit> {
        override fun invoke(it: ImageView) {
            baseNiceDialog.dismiss()
        }
    }

    class AppAdClickHandler(
        private val baseNiceDialog: NiceDialogFragment<HomeDialogAdBinding>,
        private val handler: HomePopupHandler,
        private val data: PopupData
    ) : Function1<ImageView, Unit> {
        /**
         * The dialog is dismissed before navigateToPlace runs, so any screen or check that follows
         * does not open under the popup.
         */
        override fun invoke(it: ImageView) {
            baseNiceDialog.dismiss()
            HomePopupHandler.navigateToPlace(handler, data)
        }
    }

    class WebAdClickHandler(
        private val baseNiceDialog: NiceDialogFragment<HomeDialogAdBinding>,
        private val handler: HomePopupHandler,
        private val data: PopupData
    ) : Function1<ImageView, Unit> {
        /**
         * App and web ad taps take the same route: where the user goes depends only on data.place,
         * not on the ad type.
         */
        override fun invoke(it: ImageView) {
            baseNiceDialog.dismiss()
            HomePopupHandler.navigateToPlace(handler, data)
        }
    }
}
