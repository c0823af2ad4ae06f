/*
 * Task that sets the default event parameters bundle on the dispatcher's analytics service.
 */
package app.analytics.internal;

import android.os.Bundle;
import android.os.RemoteException;

public final class SetDefaultEventParamsTask extends BaseTask {
    public final Bundle params;
    public final EventDispatcher owner;

    public SetDefaultEventParamsTask(EventDispatcher eventDispatcher, Bundle bundle) {
        super(eventDispatcher, true);
        this.owner = eventDispatcher;
        this.params = bundle;
    }

    @Override
    public final void execute() throws RemoteException {
        AnalyticsService analyticsService = this.owner.analyticsService;
        common.Checks.checkNotNull(analyticsService);
        // Sends the inherited timestamp value, not elapsedTime as the property-clearing and
        // property-removing tasks do.
        analyticsService.setDefaultEventParams(this.params, this.timestamp);
    }
}
