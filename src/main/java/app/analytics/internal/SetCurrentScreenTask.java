/*
 * Queued task that passes the activity, wrapped in an ObjectWrapper, and a BundleCallback to the
 * service's setCurrentScreen, stamped with the elapsed realtime from construction. Any answer
 * arrives through the callback. It keeps the default onFailure, so a skipped or failed run never
 * sets the callback.
 */
package app.analytics.internal;

import android.app.Activity;
import android.os.RemoteException;

import common.Checks;
import dynamic.ObjectWrapper;

public final class SetCurrentScreenTask extends MeasurementTask {
    public final Activity activity;
    public final BundleCallback callback;
    public final ActivityLifecycleForwarder owner;

    public SetCurrentScreenTask(final ActivityLifecycleForwarder owner, final Activity activity, final BundleCallback callback) {
        super(owner.dispatcher, true);
        this.owner = owner;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void execute() throws RemoteException {
        final MeasurementService service = this.owner.dispatcher.service;
        Checks.checkInitialized(service);
        service.setCurrentScreen(new ObjectWrapper<>(this.activity), this.callback, this.elapsedTime);
    }
}
