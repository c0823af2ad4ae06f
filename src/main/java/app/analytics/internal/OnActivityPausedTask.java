/*
 * Queued task that reports a paused activity to the service's onActivityPaused, wrapped in an
 * ObjectWrapper and stamped with the elapsed realtime captured at construction. Its base is the
 * forwarder's dispatcher, so that instance's disabled flag decides whether it runs.
 */
package app.analytics.internal;

import android.app.Activity;
import android.os.RemoteException;

import common.Checks;
import dynamic.ObjectWrapper;

public final class OnActivityPausedTask extends MeasurementTask {
    public final Activity activity;
    public final ActivityLifecycleForwarder owner;

    public OnActivityPausedTask(final ActivityLifecycleForwarder owner, final Activity activity) {
        super(owner.dispatcher, true);
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void execute() throws RemoteException {
        final MeasurementService service = this.owner.dispatcher.service;
        Checks.checkInitialized(service);
        service.onActivityPaused(new ObjectWrapper<>(this.activity), this.elapsedTime);
    }
}
