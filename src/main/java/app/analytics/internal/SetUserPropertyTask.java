/*
 * Task that sets a user property name and value on the analytics service, along with an extras
 * bundle. It takes no callback, so the caller gets no result back.
 */
package app.analytics.internal;

import android.os.Bundle;
import android.os.RemoteException;

public final class SetUserPropertyTask extends BaseTask {
    public final Bundle extras;
    public final String name;
    public final EventDispatcher owner;
    public final String value;

    public SetUserPropertyTask(EventDispatcher eventDispatcher, String name, String value, Bundle bundle) {
        super(eventDispatcher, true);
        this.owner = eventDispatcher;
        this.name = name;
        this.value = value;
        this.extras = bundle;
    }

    @Override
    public final void execute() throws RemoteException {
        AnalyticsService analyticsService = this.owner.analyticsService;
        common.Checks.checkNotNull(analyticsService);
        // The service expects the bundle first, then name and value, which differs from the
        // constructor's order.
        analyticsService.setUserProperty(this.extras, this.name, this.value);
    }
}
