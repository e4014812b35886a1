/*
 * Receives the outcome of an activity that a route started for a result.
 */
package app.router;

public interface ResultListener {

    void onResult(RouteResult result);
}
