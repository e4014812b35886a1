/*
 * Long-press handler that does nothing and returns false, leaving the press unconsumed.
 */
package com.frame.mine.page.feedback;

import android.view.View;

public final class FeedbackLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        return false;
    }
}
