/*
 * Handles a click on one of four page-turn mode buttons. The clicked view is matched against the
 * binding's buttons, and the reader's page loader gets the matching PageMode. The clicked button
 * is then styled as selected and the other three as unselected. The styling itself comes from the
 * two functions the caller passes in, so this class only decides which button gets which style.
 */
package com.frame.book.reader.dialog

import com.dorvilin.ui.textview.RoundButton
import com.frame.book.databinding.BookDialogBookSettingBinding
import com.frame.book.reader.pageLoader.PageMode

class PageModeSelectAction(
    private val binding: BookDialogBookSettingBinding,
    private val helper: BookSettingDialogHelper,
    private val selectPageMode: (RoundButton) -> Unit,
    private val unSelectPageMode: (RoundButton) -> Unit,
) :
    (Any?) -> Unit {
    override fun invoke(it: Any?) {
        // The `when` compares the argument by equality against each button instance. An argument
        // that is none of the four buttons, including null, matches no branch and changes nothing.
        when (it) {
            binding.rbFangZhen -> {
                helper.reader.pageLoader().pageMode = PageMode.SIMULATION
                selectPageMode(binding.rbFangZhen)
                unSelectPageMode(binding.rbFuGai)
                unSelectPageMode(binding.rbHuaDong)
                unSelectPageMode(binding.rbNone)
            }

            binding.rbFuGai -> {
                helper.reader.pageLoader().pageMode = PageMode.COVER
                selectPageMode(binding.rbFuGai)
                unSelectPageMode(binding.rbFangZhen)
                unSelectPageMode(binding.rbHuaDong)
                unSelectPageMode(binding.rbNone)
            }

            binding.rbHuaDong -> {
                helper.reader.pageLoader().pageMode = PageMode.SCROLL
                selectPageMode(binding.rbHuaDong)
                unSelectPageMode(binding.rbFangZhen)
                unSelectPageMode(binding.rbFuGai)
                unSelectPageMode(binding.rbNone)
            }

            // Each branch unselects exactly the three other buttons, so at most one mode button
            // looks selected after any click.
            binding.rbNone -> {
                helper.reader.pageLoader().pageMode = PageMode.NONE
                selectPageMode(binding.rbNone)
                unSelectPageMode(binding.rbFangZhen)
                unSelectPageMode(binding.rbFuGai)
                unSelectPageMode(binding.rbHuaDong)
            }
        }
    }
}
