package com.book.find.page.column;

import android.view.View;

import com.book.find.databinding.FindItemBookFindSubjectArticleDetailBinding;
/* The task row's role waits for TaskProvider.onTaskClick (mine), written nowhere:
import com.frame.mine.page.mission.TaskProvider;
*/

/**
 * Forwards clicks; target must be the binding for type 0 and a TaskProvider otherwise, or the cast
 * throws.
 */
public final class ProviderClickListener implements View.OnClickListener {

    // Selects which target the click is forwarded to
    public final int type;

    public final Object target;

    public ProviderClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (this.type) {
            case 0:
                SubjectArticleProvider.performRootClick((FindItemBookFindSubjectArticleDetailBinding) this.target, view);
                break;

            /* The task row's click, see the imports above:
            default:
                TaskProvider.onTaskClick((TaskProvider) this.target, view);
                break;
            */

        }
    }
}
