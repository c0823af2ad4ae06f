/*
 * Queued task that passes the activity, wrapped in an ObjectWrapper, to the service's
 * getAppInstanceId, together with the elapsed-realtime stamp taken at construction.
 */
package app.analytics.internal;

import android.app.Activity;
import android.os.RemoteException;

import common.Checks;
import dynamic.ObjectWrapper;

public final class GetAppInstanceIdTask2 extends MeasurementTask {
    public final Activity activity;
    public final ActivityLifecycleForwarder owner;

    public GetAppInstanceIdTask2(final ActivityLifecycleForwarder owner, final Activity activity) {
        super(owner.dispatcher, true);
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void execute() throws RemoteException {
        final MeasurementService service = this.owner.dispatcher.service;
        Checks.checkInitialized(service);
        // elapsedTime is fixed when the task is built, so time spent waiting in the queue does not
        // shift it.
        service.getAppInstanceId(new ObjectWrapper<>(this.activity), this.elapsedTime);
    }
}
