/*
 * Queued task that logs one event through the service's logEvent, stamped with the wall-clock time
 * taken when the task was built.
 */
package app.analytics.internal;

import android.os.Bundle;
import android.os.RemoteException;

import common.Checks;

public final class LogEventTask2 extends MeasurementTask {
    public final AppMeasurementImpl owner;
    /**
     * The only constructor sets this to null, so execute falls back to creationTime; a non-null
     * value would take its place.
     */
    public final Long timestamp;
    public final String origin;
    public final String name;
    public final Bundle params;
    public final boolean isPublic;
    public final boolean fromApp;

    public LogEventTask2(final AppMeasurementImpl appMeasurement, final String origin, final String name, final Bundle params) {
        super(appMeasurement, true);
        this.owner = appMeasurement;
        this.timestamp = null;
        this.origin = origin;
        this.name = name;
        this.params = params;
        // isPublic and fromApp are fixed at true, and the proxy sends each as int 1.
        this.isPublic = true;
        this.fromApp = true;
    }

    @Override
    public final void execute() throws RemoteException {
        Long value;
        if ((value = this.timestamp) == null) {
            value = this.creationTime;
        }
        final long longValue = value;
        final MeasurementService service = this.owner.service;
        Checks.checkInitialized(service);
        service.logEvent(this.origin, this.name, this.params, this.isPublic, this.fromApp, longValue);
    }
}
