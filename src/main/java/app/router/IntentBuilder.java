/*
 * Collects extras into a result Intent and hands it back to the activity as RESULT_OK, together
 * with a success marker extra that RouteResult.hasAllExtras checks before trusting the result.
 */
package app.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import text.StringUtils;
import app.util.ContextUtils;

public final class IntentBuilder {

    public final Context context;
    public final Intent intent;
    public boolean finishAfterResult = false;

    public IntentBuilder(FragmentActivity context) {
        this.context = context;
        this.intent = new Intent();
    }

    public final void setResultAndFinish() {
        if (this.context instanceof Activity) {
            Activity activity = (Activity) this.context;
            if (ContextUtils.isActivityAlive(activity)) {
                // Key and value are the same non-empty string, so putStringExtra always stores
                // this marker.
                this.putStringExtra("IntentBuilder&&SUCCESS", "IntentBuilder&&SUCCESS");
                activity.setResult(Activity.RESULT_OK, this.intent);
                // The activity is finished only while finishAfterResult is false, its default;
                // setting it true leaves the activity open after setResult.
                if (!this.finishAfterResult) {
                    activity.finish();
                }
            }
        }
    }

    public final void putStringExtra(String k, String v) {
        // A null or empty key or value is skipped without any error.
        if (StringUtils.isNotEmpty(k) && StringUtils.isNotEmpty(v)) {
            this.intent.putExtra(k, v);
        }
    }

    public final void putBooleanExtra(String k, boolean b) {
        if (StringUtils.isNotEmpty(k)) {
            this.intent.putExtra(k, b);
        }
    }
}
