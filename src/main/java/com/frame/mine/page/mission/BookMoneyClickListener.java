/*
 * On click, passes the bind-fragment path, the fragment path "/mine/FragmentBookMoney", two key
 * names and Integer.MIN_VALUE to p_2.b, then calls navigate on the result.
 */
package com.frame.mine.page.mission;

import android.view.View;

import androidx.room.p_2;

public final class BookMoneyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int defaultCount = FragmentMission.defaultCount;
        p_2.b("/plank/bind_fragment", "KEY_FRAGMENT", "/mine/FragmentBookMoney", Integer.MIN_VALUE, "KEY_EXTRA")
                .navigate(null, null);
    }
}
