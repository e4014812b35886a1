/*
 * Click handler for a source input field that gates editing behind the help password. Before
 * verification, it only opens the password dialog, and only when the source passes both
 * isRecommendBuildFromType and needHelpPasswd; otherwise the click does nothing. After
 * verification, it either calls the content callback with an empty string or opens an input
 * request prefilled with the field's current text, and SourceInputBinder handles the result.
 */
package com.frame.fengshen.fragment.source.edit

import android.view.View
import androidx.annotation.StringRes
import com.dorvilin.ui.dialog.NiceDialogFragment
import com.frame.book.page.film.SourceInputBinder
import com.frame.fengshen.databinding.FengshenDialogInputHelpPasswdBinding
import com.frame.fengshen.widget.SourceInputView
import app.util2.AppServices

class SourceInputClickListener(
    private val fragment: FragmentBaseSourceInfo,
    private val directConfirm: Boolean,
    private val contentCallback: ((String) -> Unit),
    @StringRes private val titleResId: Int,
    @StringRes private val messageResId: Int,
    private val inputView: SourceInputView
) : View.OnClickListener {
    override fun onClick(v: View) {
        val fragment = fragment
        val callBack = contentCallback
        val inputView = inputView
        // SureClickAction sets this flag on a correct code, so the next click takes the else
        // branch.
        if (!fragment.sourceViewModel.passwordVerified) {
            val source = fragment.sourceViewModel.bookSource
            if (source.isRecommendBuildFromType() && source.needHelpPasswd()) {
                // Passed as the dialog's callback, so it runs only after SureClickAction accepts
                // the code.
                val action = ContentClickAction(inputView)
                NiceDialogFragment<FengshenDialogInputHelpPasswdBinding>().apply {
                    bindingClass = FengshenDialogInputHelpPasswdBinding::class.java
                    bindingClassName = FengshenDialogInputHelpPasswdBinding::class.java.name
                    configure(DialogMarginConfigurator)
                    bindingCallback = DialogBindingInitializer(
                        fragment,
                        action
                    )
                }.showInFragment(fragment)
            }
        } else {
            if (directConfirm) {
                // directConfirm skips the prompt, and the callback gets an empty string rather
                // than user text.
                callBack.invoke("")
            } else {
                val messageBox = AppServices.buildInputRequest(
                    fragment.getString(titleResId),
                    fragment.getString(messageResId),
                    inputView.getContent()
                )
                messageBox.navigateAsync(
                    fragment.getCommonActivity(),
                    SourceInputBinder(
                        inputView,
                        callBack
                    )
                )
            }
        }
    }

}
