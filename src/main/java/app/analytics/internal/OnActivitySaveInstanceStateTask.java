/*
 * Queued task that forwards a saved-state event to onActivitySaveInstanceState. It sends a
 * filtered copy of the extras, stamped with the elapsed realtime captured at construction.
 */
package app.analytics.internal;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

import common.Checks;
import dynamic.ObjectWrapper;

public final class OnActivitySaveInstanceStateTask extends MeasurementTask {
    public final Bundle extras;
    public final Activity activity;
    public final ActivityLifecycleForwarder owner;

    public OnActivitySaveInstanceStateTask(final ActivityLifecycleForwarder owner, final Bundle extras, final Activity activity) {
        super(owner.dispatcher, true);
        this.owner = owner;
        this.extras = extras;
        this.activity = activity;
    }

    @Override
    public final void execute() throws RemoteException {
        Bundle bundle;
        // Only the screen_service entry is copied, and only when it holds a Bundle, so other keys
        // never reach the service. Null extras send null. Extras without a usable entry send an
        // empty Bundle; for example, a screen_service entry holding the string "x" yields an empty
        // Bundle.
        if (this.extras != null) {
            bundle = new Bundle();
            if (this.extras.containsKey("com.google.app_measurement.screen_service")) {
                final Object value = this.extras.get("com.google.app_measurement.screen_service");
                if (value instanceof Bundle) {
                    bundle.putBundle("com.google.app_measurement.screen_service", (Bundle)value);
                }
            }
        }
        else {
            bundle = null;
        }
        final MeasurementService service = this.owner.dispatcher.service;
        Checks.checkInitialized(service);
        service.onActivitySaveInstanceState(new ObjectWrapper<>(this.activity), bundle, this.elapsedTime);
    }
}
