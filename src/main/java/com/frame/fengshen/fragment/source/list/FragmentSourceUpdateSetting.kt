/*
 * Shows the update-setting screen with three selectable rows and an OK button. Row clicks only
 * call the view model's setters, and the radio buttons change only when updateFlow emits, which
 * onInitEvent collects. OK calls saveUpdateSetting, shows a toast and closes the hosting activity.
 */
package com.frame.fengshen.fragment.source.list

import android.view.View
import androidx.fragment.app.viewModels
import app.util.ToastManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorvilin.base.ext.flowRepeatWhenCreated
import com.frame.fengshen.R
import com.frame.fengshen.databinding.FengshenFragmentSourceUpdateSettingBinding
import com.frame.plank.bean.ShelfViewType
import com.frame.plank.widget.ui.FragmentCommon
import viewbinding.FragmentBindingLazy
import viewext.click

@Route(path = "/fengshen/fragment_source_update_setting")
class FragmentSourceUpdateSetting :
    FragmentCommon() {
    // 定义常量 DEFAULT_VALUE
    companion object {


        const val DEFAULT_VALUE: Int = 0
    }


    private val binding by FragmentBindingLazy(FengshenFragmentSourceUpdateSettingBinding::class) { layoutInflater }
    private val viewModel by viewModels<SourceUpdateSettingViewModel>()

    override fun getTitleBarTextRes(): Int {
        return R.string.fengshen_yuangengxinshezhi
    }

    override fun onInitEvent() {
        flowRepeatWhenCreated {
            // Each emission sets all three buttons by equality, so one ShelfViewType value checks
            // at most one button. For example, GridViewType checks only the Auto row, and a value
            // outside these three leaves none checked.
            viewModel.updateFlow.collect { type->
                binding.rbSelectByHand.isChecked = type == ShelfViewType.ListViewType
                binding.rbSelectAuto.isChecked = type == ShelfViewType.GridViewType
                binding.rbSelectDisable.isChecked = type == ShelfViewType.CompactViewType
            }
        }
    }

    override fun onInitViewClick() {
        binding.llByHand.click {
            viewModel.setByHand()
        }

        binding.llAuto.click {
            viewModel.setAuto()
        }

        binding.llDisable.click {
            viewModel.setDisable()
        }


        // The toast and the finish run right after the save call in the same click; if activity is
        // null, nothing is closed.
        binding.tvOk.click {
            viewModel.saveUpdateSetting()
            ToastManager.getInstance().showIconToast("保存成功")
            activity?.finish()
        }

    }


    override fun isShowTitleBar(): Boolean {
        return true
    }

    override fun isShowTitleBarBack(): Boolean {
        return true
    }
    override fun getRootView(): View {
        return binding.root
    }
}
