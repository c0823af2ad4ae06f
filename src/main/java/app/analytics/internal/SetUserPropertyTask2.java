/*
 * Queued task that sets one user property through the service, always with overwrite set to true
 * and the wall-clock creationTime as its timestamp.
 */
package app.analytics.internal;

import android.os.RemoteException;

import common.Checks;
import dynamic.ObjectWrapper;

public final class SetUserPropertyTask2 extends MeasurementTask {
    public final AppMeasurementImpl owner;
    public final String name;
    public final String origin;
    public final Object value;
    public final boolean overwrite;

    public SetUserPropertyTask2(final AppMeasurementImpl appMeasurement, final String name, final String origin, final Object value) {
        super(appMeasurement, true);
        this.owner = appMeasurement;
        this.name = name;
        this.origin = origin;
        this.value = value;
        this.overwrite = true;
    }

    @Override
    public final void execute() throws RemoteException {
        final MeasurementService service = this.owner.service;
        Checks.checkInitialized(service);
        final String name = this.name;
        final String origin = this.origin;
        final Object value = this.value;
        // The value is wrapped in an ObjectWrapper, which the proxy writes with writeBinder, so it
        // travels as a binder rather than as parcel data.
        service.setUserProperty(name, origin, new ObjectWrapper<>(value), this.overwrite, this.creationTime);
    }
}
