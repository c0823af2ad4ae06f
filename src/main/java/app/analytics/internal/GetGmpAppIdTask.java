/*
 * Asks the service for getGmpAppId with the given string; the answer arrives later through the
 * given BundleCallback.
 */
package app.analytics.internal;

import android.os.RemoteException;

import common.Checks;

public final class GetGmpAppIdTask extends MeasurementTask {
    public final AppMeasurementImpl owner;
    public final String param;
    public final BundleCallback callback;

    public GetGmpAppIdTask(final AppMeasurementImpl appMeasurement, final String param, final BundleCallback callback) {
        super(appMeasurement, true);
        this.owner = appMeasurement;
        this.param = param;
        this.callback = callback;
    }

    @Override
    public final void execute() throws RemoteException {
        MeasurementService service = this.owner.service;
        Checks.checkInitialized(service);
        service.getGmpAppId(this.param, this.callback);
    }

    /**
     * Storing null releases a thread blocked in awaitResult at once when the call was skipped or
     * failed. Without it, that thread would wait out its full timeout.
     */
    @Override
    public final void onFailure() {
        this.callback.setResult(null);
    }
}
