/*
 * Runs one of two queued measurement calls, chosen by kind. It either forwards a consent Bundle
 * through setConsent or forwards a stopped activity through onActivityStopped. Both constructors
 * pass an AppMeasurementImpl to the MeasurementTask base, which stamps the clocks. execute reads
 * the service from owner only when the task runs.
 */
package app.analytics.internal;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

import common.Checks;
import dynamic.ObjectWrapper;

public final class ActionTask extends MeasurementTask {
    // 0: consent bundle for the measurement instance, 1: stopped activity for the lifecycle forwarder
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ActionTask(final ActivityLifecycleForwarder activityLifecycleForwarder, final Activity activity) {
        super(activityLifecycleForwarder.dispatcher, true);
        this.kind = 1;
        this.owner = activityLifecycleForwarder;
        this.payload = activity;
    }

    public ActionTask(final AppMeasurementImpl appMeasurement, final Bundle payload) {
        super(appMeasurement, true);
        this.kind = 0;
        this.owner = appMeasurement;
        this.payload = payload;
    }

    @Override
    public final void execute() throws RemoteException {
        // The owner and payload casts rely on kind matching the constructor that set it. Consent
        // is stamped with the wall-clock creationTime, and the activity stop with elapsedTime.
        switch (this.kind) {
            case 0: {
                final MeasurementService service = ((AppMeasurementImpl)this.owner).service;
                Checks.checkInitialized(service);
                service.setConsent((Bundle)this.payload, this.creationTime);
                return;
            }
            default: {
                final MeasurementService service = ((ActivityLifecycleForwarder)this.owner).dispatcher.service;
                Checks.checkInitialized(service);
                service.onActivityStopped(new ObjectWrapper<>((Activity)this.payload), this.elapsedTime);
                return;
            }
        }
    }
}
