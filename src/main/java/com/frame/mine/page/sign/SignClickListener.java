/*
 * Click listener whose handler only reads FragmentToSign.DEFAULT_INDEX into a local variable.
 */
package com.frame.mine.page.sign;

import android.view.View;

public final  class SignClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        int i = FragmentToSign.DEFAULT_INDEX;
    }
}
