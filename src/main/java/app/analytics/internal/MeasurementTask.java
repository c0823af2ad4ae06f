/*
 * Base for queued measurement calls. The constructor captures a wall-clock stamp and an
 * elapsed-realtime stamp. run calls execute unless the owner is disabled, in which case it skips
 * it. Any exception from execute goes to handleFailure, and onFailure runs on both the disabled
 * and the failed path so subclasses can release waiters.
 */
package app.analytics.internal;

import android.os.RemoteException;
import android.os.SystemClock;

public abstract class MeasurementTask implements Runnable {
    public final AppMeasurementImpl appMeasurement;
    public final long creationTime;
    public final long elapsedTime;
    public final boolean logFailures;

    public MeasurementTask(final AppMeasurementImpl appMeasurement, final boolean logFailures) {
        this.appMeasurement = appMeasurement;
        this.appMeasurement.clock.getClass();
        this.creationTime = System.currentTimeMillis();
        this.appMeasurement.clock.getClass();
        this.elapsedTime = SystemClock.elapsedRealtime();
        this.logFailures = logFailures;
    }

    public abstract void execute() throws RemoteException;

    /**
     * Does nothing by default; GetGmpAppIdTask overrides it to complete its callback.
     */
    public void onFailure() {
    }

    @Override
    public final void run() {
        final AppMeasurementImpl appMeasurement = this.appMeasurement;
        if (!appMeasurement.disabled) {
            try {
                this.execute();
            }
            catch (Exception ex) {
                appMeasurement.handleFailure(ex, false, this.logFailures);
                this.onFailure();
            }
        }
        else {
            this.onFailure();
        }
    }
}
