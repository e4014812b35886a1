/*
 * An empty marker interface that is annotated for use on a worker thread.
 */
package app.apiclient;

import androidx.annotation.WorkerThread;

@WorkerThread
public interface ApiCallbacks {

}
