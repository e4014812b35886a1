/*
 * Responds to any action-sheet tap the same way: it hands fixed route and key strings to p_2.b and
 * calls navigate on the result, ignoring which item was tapped.
 */
package com.frame.fengshen.fragment.source;

import androidx.room.p_2;

import com.dorvilin.base.frame.dialog.ActionSheetDialog;

/**
 * 打开书源测试页面
 */
public final class BookSourceTestNavigator implements ActionSheetDialog.OnItemClickListener {

    @Override
    public final void onItemClick(ActionSheetDialog.Item item) {
        p_2.b("/plank/bind_fragment", "KEY_FRAGMENT", "/fengshen/fragment_book_source_test", Integer.MIN_VALUE, "KEY_EXTRA")
                .navigate(null, null);
    }

}
