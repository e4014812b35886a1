/*
 * Gives focus to the wrapped EditText and then asks InputMethodManager to show the soft keyboard
 * for it; a null view makes run do nothing.
 */
package app.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class FocusInputRunnable implements Runnable {
    public final View view;

    public FocusInputRunnable(EditText edt) {
        view = edt;
    }

    @Override
    public final void run() {
        if (view != null) {
            view.requestFocus();
            view.findFocus();
            var imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, 1);
        }
    }
}
