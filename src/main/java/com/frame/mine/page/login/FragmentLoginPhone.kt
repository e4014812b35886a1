/*
 * Implements the phone-number login screen: it builds the clickable agreement text, mirrors the
 * shared protocol flag into a checkbox, and wires the buttons for Google sign-in, phone login,
 * country-code selection, password recovery and registration. Every login path first passes
 * through checkBoxIsCheck, so nothing is sent until the agreement box is ticked. Both successful
 * logins end in backActivity, which returns RESULT_OK to the host activity and finishes it. State
 * shared with other screens lives in the activity-scoped LoginViewModel.
 */
package com.frame.mine.page.login

import com.android.billingclient.api.f0_2
import android.app.Activity
import android.content.Intent
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.router.RouteRequest
import app.util.ContextUtils
import app.util.ToastManager
import app.util2.AppServices
import text.StringUtils
import viewext.click
import viewbinding.FragmentBindingLazy
import com.dorvilin.base.ext.flowRepeatWhenCreated
import com.dorvilin.base.ext.mainScope
import com.frame.book.page.download.provider.TaggedCallback
import com.frame.book.page.meshstore.provider.ListenerDispatcher
import com.frame.mine.R
import com.frame.mine.databinding.MineFragmentLoginPhoneBinding
import com.frame.mine.http.MineApi
import com.frame.plank.R as PlankR
import com.frame.plank.http.HttpClient
import com.frame.plank.widget.ui.FragmentCommon
import span.ContentSpan

class FragmentLoginPhone : FragmentCommon() {

    val viewBinding: MineFragmentLoginPhoneBinding by FragmentBindingLazy(MineFragmentLoginPhoneBinding::class) { layoutInflater }
    /**
     * Scoped to the host activity, so sibling fragments of the same activity see the same
     * protocolChecked flow and googleLoginClient.
     */
    internal val viewModel: LoginViewModel by activityViewModels()
    /**
     * Sent with every phone login; the on-screen prefix is written from it only once, in
     * onInitStart.
     */
    var countryCode = "86"

    override fun onInitStart() {
        super.onInitStart()

        // Shown with a leading plus, so the default renders as "+86".
        viewBinding.tvPhoneCode.text = "+$countryCode"
        viewBinding.tvLoginProtocol.isClickable = false
        // A movement method is needed for taps on clickable spans inside the TextView to reach
        // their onClick handlers.
        viewBinding.tvLoginProtocol.movementMethod = LinkMovementMethod.getInstance()
        // The spans are passed in reading order: a plain lead-in, the first linked document, a
        // plain comma, then the second linked document; only the two accent-coloured spans react
        // to taps.
        f0_2.h(
            viewBinding.tvLoginProtocol, true, *arrayOf(
                ContentSpan().apply {
                    this.text = getString(R.string.mine_login_protocol_one)
                    color = ContextCompat.getColor(activity(), PlankR.color.plank_app_text_h3_color)
                },
                ContentSpan().apply {
                    this.text = getString(R.string.mine_login_protocol_two)
                    color = ContextCompat.getColor(activity(), PlankR.color.plank_app_common_color)
                    this.onClick =  {
                        lifecycleScope.launch { PhoneProtocolTwoAction(this@FragmentLoginPhone).run() }

                    }
                },
                ContentSpan().apply {
                    this.text = ","
                    color = ContextCompat.getColor(activity(), PlankR.color.plank_app_text_h3_color)
                },
                ContentSpan().apply {
                    this.text = getString(R.string.mine_login_protocol_three)
                    color = ContextCompat.getColor(activity(), PlankR.color.plank_app_common_color)
                    this.onClick =  {
                        lifecycleScope.launch { PhoneProtocolThreeAction(this@FragmentLoginPhone).run() }

                    }
                })
        )
    }

    override fun onInitEvent() {
        // Pushes each emitted protocolChecked value into the checkbox while the fragment is at
        // least created.
        flowRepeatWhenCreated {
            viewModel.protocolChecked.collect { checked ->
                viewBinding.cBoxProtocol.isChecked = checked
            }
        }
    }

    override fun onInitViewClick() {
        viewBinding.thirdLogin.llGoogle.click {
                if (!checkBoxIsCheck()) {
                    return@click
                }

                // If the view model holds no Google client, the tap does nothing beyond the
                // protocol check.
                viewModel.googleLoginClient?.let { client ->
                    client.signIn(
                        GoogleSignInHandler(
                            fragment = this,
                            loginBlock = { success ->
                                if (success) {
                                    backActivity()
                                }
                            },
                            client = client
                        )
                    )
                }
            }

        viewBinding.cBoxProtocol.setOnCheckedChangeListener(PhoneCheckChangeListener(this))

        viewBinding.llPhoneCode.click {
                // The selected code comes back through ListenerDispatcher, which holds a reference
                // to this fragment.
                AppServices.buildSelectPhoneCodeRoute()
                    .navigateAsync(
                        activity,
                        ListenerDispatcher(this@FragmentLoginPhone)
                    )
            }

        viewBinding.rbLogin.click {
            if (!checkBoxIsCheck()) {
                return@click
            }

            // Text is read as typed, without trimming, so a value of only spaces passes the empty
            // checks below.
            val phone = viewBinding.etPhone.text.toString()
            val pwd = viewBinding.etPassword.text.toString()

            // Checks run in a fixed order (agreement, phone, password), and only the first failure
            // shows a toast; an empty phone with an empty password reports just the phone.
            if (phone.isEmpty()) {
                ToastManager.getInstance().showToast(
                    0, getString(R.string.mine_qingshurushoujihao)
                )
                return@click
            }

            if (pwd.isEmpty()) {
                ToastManager.getInstance().showToast(
                    0, getString(R.string.mine_qingshurumima)
                )
                return@click
            }

            // The loading state is raised before the request and cleared in the callback for both
            // outcomes; on failure the user stays on this screen.
            lifecycleScope.mainScope {
                setLoading(true)
                MineApi.login(phone, countryCode, pwd) { success ->
                    dismissLoading()
                    if (success) {
                        backActivity()
                    }
                }
            }
        }

        viewBinding.tvForgetPassword.click {
            // Opens a generic host route that loads the fragment named by KEY_FRAGMENT, telling it
            // the recovery type is "phone".
            RouteRequest.fromUri("/plank/bind_fragment")
                .withString(
                    "KEY_FRAGMENT",
                    "/mine/FragmentFindPassword"
                )
                .withInt(Int.MIN_VALUE, "KEY_EXTRA")
                .withString("type", "phone")
                .navigate(null, null)
        }

        viewBinding.tvRegister.click {
                // The registration result is delivered to a TaggedCallback tagged 3 for this
                // fragment.
                RouteRequest.fromUri("/mine/Register")
                    .withInt(Int.MIN_VALUE, "KEY_EXTRA")
                    .navigateAsync(activity, TaggedCallback(this@FragmentLoginPhone, 3))
            }
    }

    override fun getRootView(): View {
        return viewBinding.root
    }

    /**
     * On failure it shakes the agreement row and shows a toast, then returns false so the caller
     * aborts.
     */
    private fun checkBoxIsCheck(): Boolean {
        if (!viewBinding.cBoxProtocol.isChecked) {
            viewBinding.llProtocol.startAnimation(
                AnimationUtils.loadAnimation(
                    activity(),
                    R.anim.mine_login_shake
                )
            )

            ToastManager.getInstance().showToast(
                0, getString(R.string.mine_please_agree_login_protocol)
            )

            return false
        }

        return true
    }

    // Hands a success result back to the host activity and closes it.
    private inline fun backActivity() {
        // The activity is read once into a local so that the type check and the later calls use
        // the same reference.
        val activity = activity
        val intent = Intent()
        // When the fragment is not attached to a live Activity, no result is set and nothing is
        // closed.
        if (activity is Activity && ContextUtils.isActivityAlive(activity)) {
            if (StringUtils.isNotEmpty("IntentBuilder&&SUCCESS") && StringUtils.isNotEmpty("IntentBuilder&&SUCCESS")) {
                intent.putExtra("IntentBuilder&&SUCCESS", "IntentBuilder&&SUCCESS")
            }
            // The result is set before finish so that the caller receives RESULT_OK together with
            // the extra.
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }
}
