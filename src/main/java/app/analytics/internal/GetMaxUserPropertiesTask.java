/*
 * Task that asks the dispatcher's analytics service for the maximum user properties value, which
 * is delivered through the supplied ResultHolder.
 */
package app.analytics.internal;

import android.os.RemoteException;

public final class GetMaxUserPropertiesTask extends BaseTask {
    public final ResultHolder callback;
    public final EventDispatcher owner;

    public GetMaxUserPropertiesTask(EventDispatcher eventDispatcher, ResultHolder resultHolder) {
        super(eventDispatcher, true);
        this.owner = eventDispatcher;
        this.callback = resultHolder;
    }

    @Override
    public final void onFailure() {
        this.callback.onResult(null);
    }

    @Override
    public final void execute() throws RemoteException {
        AnalyticsService analyticsService = this.owner.analyticsService;
        common.Checks.checkNotNull(analyticsService);
        analyticsService.getMaxUserProperties(this.callback);
    }
}
