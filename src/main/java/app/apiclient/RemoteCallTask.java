/*
 * The base class for calls that run against a UserCenterNavigateThree client and settle a
 * TaskSource. Subclasses implement doExecute, and runOn turns each failure into an exception set
 * on the task.
 */
package app.apiclient;

import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import tasks.TaskSource;

public abstract class RemoteCallTask<T> extends AppSettings {
    public final TaskSource<T> source;

    public RemoteCallTask(TaskSource source) {
        super(4);
        this.source = source;
    }

    @Override
    public final void failWithStatus(@NonNull Status status) {
        // Wraps the status in an ApiException so that task listeners receive an exception.
        this.source.setException(new ApiException(status));
    }

    @Override
    public final void failWithException(@NonNull RuntimeException e) {
        this.source.setException(e);
    }

    @Override
    public final void runOn(UserCenterNavigateThree<?> client) throws DeadObjectException {
        // DeadObjectException is caught before its superclass RemoteException, so the task is
        // failed and the exception is rethrown to the caller. Other RemoteExceptions only fail the
        // task, and RuntimeExceptions are set on the source unchanged.
        try {
            this.doExecute(client);
        } catch (DeadObjectException e) {
            this.failWithStatus(ApiStatusRegistry.statusFromRemoteException(e));
            throw e;
        } catch (RemoteException e) {
            this.failWithStatus(ApiStatusRegistry.statusFromRemoteException(e));
        } catch (RuntimeException e) {
            this.source.setException(e);
        }

    }

    public abstract void doExecute(UserCenterNavigateThree<?> client) throws RemoteException;
}
