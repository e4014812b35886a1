/*
 * Builds the floating panel for the mesh store page by filling a FloatScope's params: layout,
 * horizontal snapping, start position and callbacks. The start position is the view model's
 * lastPosition, or a bottom-end anchor when none is saved. bindView shows or hides the web book,
 * local book and web film rows from view model flags and wires their navigation. onSideChange
 * keeps pendingRefresh and lastPosition matched to the snapped side and launches two view model
 * coroutines.
 */
package com.frame.book.page.meshstore

import android.view.Gravity
import android.widget.LinearLayout
import androidx.lifecycle.viewModelScope
import androidx.room.p_2
import app.util2.AppServices
import com.dorvilin.base.ext.tryLaunch
import com.frame.book.R
import com.frame.book.page.meshstore.viewmodel.MeshStoreViewModel
import com.frame.book.page.meshstore.viewmodel.WebBookFloatIsLeftCoroutine
import com.frame.book.page.meshstore.viewmodel.WebBookFloatLocationCoroutine
import com.frame.easyfloat.FloatWrapper.FloatScope
import com.frame.easyfloat.FloatWrapper.FloatSide
import com.frame.easyfloat.SidePattern
import com.frame.plank.R.dimen
import app.util.DimenUtils
import views.onClick
import views.toHide
import widget.FloatBuilder

internal
/**
 * Implements (FloatScope) -> Unit so an instance can be passed as the float setup lambda; all
 * state it reads or writes lives in fragment.viewModel.
 */
class ShowFloatLambda(
  private val fragment: FragmentMeshBookStore,
) : (FloatScope) -> Unit {
  override fun invoke(showEasyFloat: FloatScope) {
    showEasyFloat.wrapper.params.apply {
      this.layoutId = R.layout.book_float_webbook_localbook
      this.sidePattern = SidePattern.AutoHorizontal
    }
    // (-1, -1) means no position has been saved yet
    if (fragment.viewModel.lastPosition.toString() == (-1 to -1).toString()) {
      showEasyFloat.wrapper.params.apply {
        this.gravity = Gravity.END or Gravity.BOTTOM
        // A negative y offset lifts the panel from the bottom edge by the px_60 dimension.
        this.offset = 0 to -DimenUtils.getDimenPx(dimen.px_60)
      }
    }
    else {
      showEasyFloat.wrapper.params.apply {
        this.location =
            fragment.viewModel.lastPosition
      }
    }
    FloatBuilder(fragment.activity)
        .apply {
          val top = DimenUtils.getDimenPx(dimen.px_50)
          val h = fragment.binding.root.height
          // The y offset is the root height minus the px_50 dimension, e.g. 1920 - 150 = 1770;
          // root height is 0 if the root has not been laid out yet.
          showEasyFloat.setOffset(x, h - top)
        }

    // Each row is hidden when its flag is false; otherwise it gets the left background if
    // pendingRefresh is true, which onSideChange sets for the left side, or the right one.
    showEasyFloat.wrapper.params.callbacks.bindView = { floatView ->
      val llWebBook = floatView.findViewById<LinearLayout>(R.id.llWebBook)
      if (fragment.viewModel.hasWebBooks.not()) {
        llWebBook.toHide()
      }
      else if (fragment.viewModel.pendingRefresh) {
        llWebBook.setBackgroundResource(R.drawable.book_float_web_and_local_bg_left)
      }
      else {
        llWebBook.setBackgroundResource(R.drawable.book_float_web_and_local_bg_right)
      }
      llWebBook.onClick {
        p_2.b(
            "/plank/bind_fragment",
            "KEY_FRAGMENT",
            "/book/FragmentWebBookStore",
            Int.MIN_VALUE,
            "KEY_EXTRA"
        )
            .navigate(null, null)
      }
      val llLocalBook = floatView.findViewById<LinearLayout>(R.id.llLocalBook)
      if (fragment.viewModel.hasLocalBooks.not()) {
        llLocalBook.toHide()
      }
      else if (fragment.viewModel.pendingRefresh) {
        llLocalBook.setBackgroundResource(R.drawable.book_float_web_and_local_bg_left)
      }
      else {
        llLocalBook.setBackgroundResource(R.drawable.book_float_web_and_local_bg_right)
      }
      llLocalBook.onClick {
        AppServices.buildLocalBookRoute().navigate(null, null)
      }
      val llWebFilm = floatView.findViewById<LinearLayout>(R.id.llWebFilm)
      if (fragment.viewModel.hasFilms.not()) {
        llWebFilm.toHide()
      }
      else if (fragment.viewModel.pendingRefresh) {
        llWebFilm.setBackgroundResource(R.drawable.book_float_web_and_local_bg_left)
      }
      else {
        llWebFilm.setBackgroundResource(R.drawable.book_float_web_and_local_bg_right)
      }
      llWebFilm.onClick {
        p_2.b(
            "/plank/bind_fragment",
            "KEY_FRAGMENT",
            "/book/FragmentWebFilmStore",
            Int.MIN_VALUE,
            "KEY_EXTRA"
        )
            .navigate(null, null)
      }
    }

    showEasyFloat.wrapper
        .params.callbacks.run {
          // When the float fails, the display flag is cleared and the fragment updates its float
          // visibility.
          onFail = {
            fragment.viewModel.displayType.setOpenSuspendWebBookAndLocal(false)
            fragment.setFloatVisible()
          }

          // While the panel is touched, the shown web book and local book rows switch to the
          // center background; the film row keeps its background.
          onTouch = { view, _ ->
            if (fragment.viewModel.hasWebBooks) {
              view.findViewById<LinearLayout>(R.id.llWebBook)
                  .setBackgroundResource(R.drawable.book_float_web_and_local_bg_center)
            }
            if (fragment.viewModel.hasLocalBooks) {
              view.findViewById<LinearLayout>(R.id.llLocalBook)
                  .setBackgroundResource(R.drawable.book_float_web_and_local_bg_center)
            }
          }

          // The has flags are not checked here, so hidden rows still get a background, and the
          // film row is not changed.
          onSideChange = { view, side ->
            when (side) {
              FloatSide.Left -> {
                view.findViewById<LinearLayout>(R.id.llWebBook).setBackgroundResource(
                    R.drawable.book_float_web_and_local_bg_left
                )
                view.findViewById<LinearLayout>(R.id.llLocalBook).setBackgroundResource(
                    R.drawable.book_float_web_and_local_bg_left
                )
              }
              FloatSide.Right -> {
                view.findViewById<LinearLayout>(R.id.llWebBook).setBackgroundResource(
                    R.drawable.book_float_web_and_local_bg_right
                )
                view.findViewById<LinearLayout>(R.id.llLocalBook).setBackgroundResource(
                    R.drawable.book_float_web_and_local_bg_right
                )
              }
              else -> {}
            }
            val location = IntArray(2)
            view.getLocationOnScreen(location)

            val viewModel: MeshStoreViewModel = fragment.viewModel
            viewModel.pendingRefresh = side == FloatSide.Left
            with(viewModel) {
              // Launched after pendingRefresh is assigned, so the view model passed in already
              // holds the new side.
              viewModelScope.tryLaunch(block = WebBookFloatIsLeftCoroutine(this@with, null))
            }

            fragment.viewModel.lastPosition =
                if (fragment.viewModel.pendingRefresh) {
                  // This choice reads pendingRefresh, so that flag must be set first; the left
                  // side pins x to 0 and keeps the current screen y.
                  0 to location[1]
                }
                else {
                  // The right side places the panel flush with the screen's right edge, e.g. 1080
                  // - 200 = 880.
                  val w = DimenUtils.getScreenWidth() - view.width
                  w to location[1]
                }

            with(viewModel) {
              // Launched after lastPosition is assigned, so the view model passed in already holds
              // the new position.
              viewModelScope.tryLaunch(block = WebBookFloatLocationCoroutine(this@with, null))
            }
          }
        }
  }
}
