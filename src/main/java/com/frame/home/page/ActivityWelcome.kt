/*
 * Screen reached after the agreement step: onCreate runs a check on this activity and sets the
 * splash layout, onInitStart calls initWelcome in the main scope, and back presses are ignored.
 */
package com.frame.home.page

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.e_2
import com.dorvilin.base.ext.mainScope
import com.frame.home.R
import com.frame.plank.widget.ui.ActivityCommon

class ActivityWelcome : ActivityCommon() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        e_2.d().check(this)
        setContentView(R.layout.home_activity_splash)
    }

    override fun onInitStart() {
        super.onInitStart()
        lifecycleScope.mainScope{
            initWelcome()
        }
    }

    override fun onBackPressed() {

    }
}
