/*
 * Holds the request code, result code and data of a finished activity, and checks whether that
 * activity returned through IntentBuilder.setResultAndFinish for a route request.
 */
package app.router;

import android.app.Activity;
import android.content.Intent;

import text.StringUtils;

public final class RouteResult {

    public final int resultCode;
    public final Intent data;
    public final int requestCode;

    public RouteResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public final boolean hasAllExtras(String... extras) {
        boolean result;
        // All four must hold: request code 2020, RESULT_OK, data present and the success marker
        // set.
        if (requestCode == 2020
                && resultCode == Activity.RESULT_OK
                && this.data != null
                && this.data.hasExtra("IntentBuilder&&SUCCESS")) {
            if (extras.length > 0) {
                if (extras.length <= 0) {
                    return false;
                }
                String[] exs = extras;

                for (int i = 0; i < exs.length; ++i) {
                    String ex = exs[i];
                    // Null or empty names are skipped, so with no names, or only empty ones, the
                    // marker checks alone decide the result.
                    if (StringUtils.isNotEmpty(ex) && !this.data.hasExtra(ex)) {
                        return false;
                    }
                }
            }

            result = true;
        } else {
            result = false;
        }
        return result;
    }
}
