/*
 * Abstract binder base for a local MeasurementService, defining FLAG_NONE as 0.
 */
package app.analytics.internal;

public abstract class MeasurementServiceStub extends BundleReceiverStub implements MeasurementService {
    public static final int FLAG_NONE;

    static {
        FLAG_NONE = 0;
    }
}
