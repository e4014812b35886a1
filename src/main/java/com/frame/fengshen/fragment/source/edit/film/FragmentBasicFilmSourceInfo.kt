/*
 * Sets up the name, source URL and request-header fields of the film-source edit form. Each field
 * shows the current value from the shared view model's source, and its callback writes the edited
 * text straight back into that same object. Saving is left to the view model's saveFilmSource.
 */
package com.frame.fengshen.fragment.source.edit.film

import android.view.View
import viewbinding.FragmentBindingLazy
import com.frame.fengshen.R
import com.frame.fengshen.databinding.FengshenFragmentBaseFilmSourceInfoBinding

class FragmentBasicFilmSourceInfo : FragmentBaseFilmSourceInfo() {
    override fun getRootView(): View {
        return binding.root
    }

    override fun initContent() {
        binding.sivName.apply {
            // If no baseline hash was taken yet, this first getSource() call records it. The hash
            // then reflects the source before any edit made through these fields.
            setContent(viewModel.getSource().sourceName)
            setupInput(
                this@FragmentBasicFilmSourceInfo,
                this,
                R.string.fengshen_mingcheng,
                R.string.fengshen_qingshurumingcheng,
                "源名称：必填，一般使用网站名称。"
            ) {
                viewModel.getSource().sourceName = it
            }
        }
        binding.sivSourceUrl.apply {
            setContent(viewModel.getSource().sourceUrl)
            setupInput(
                this@FragmentBasicFilmSourceInfo,
                this,
                R.string.fengshen_yuanurl,
                R.string.fengshen_qingshurushuyuanzhuyedizhi,
                "源URL：必填，用于书源唯一性(注：想要一个源共存，可以在url后面加上任意符号或字符。如：https://www" +
                        ".9txs.com#1)"
            ) {
                // For a new source, saveFilmSource later copies this value into miSourceUrl before
                // inserting.
                viewModel.getSource().sourceUrl = it
            }
        }

        binding.sivHeader.apply {
            // A null header is shown as an empty string. The stored header stays null until the
            // callback writes a value.
            setContent(viewModel.getSource().header ?: "")
            setupInput(
                this@FragmentBasicFilmSourceInfo,
                this,
                R.string.fengshen_qingqiutou,
                R.string.fengshen_qingshuruqingqiutou,
                "请求头：UA。"
            ) {
                viewModel.getSource().header = it
            }
        }
    }

    /**
     * The binding supplies getRootView and every field set up in initContent.
     */
    private val binding: FengshenFragmentBaseFilmSourceInfoBinding by FragmentBindingLazy(
        FengshenFragmentBaseFilmSourceInfoBinding::class
    ) { layoutInflater }
}
