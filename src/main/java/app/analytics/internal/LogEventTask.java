/*
 * Task that logs an event with the given origin, name and public flag on the dispatcher's
 * analytics service. It hands over the ResultHolder that receives the service's answer.
 */
package app.analytics.internal;

import android.os.RemoteException;

public final class LogEventTask extends BaseTask {
    public final ResultHolder callback;
    public final boolean isPublic;
    public final String name;
    public final String origin;
    public final EventDispatcher owner;

    public LogEventTask(EventDispatcher eventDispatcher, String origin, String name, boolean isPublic, ResultHolder resultHolder) {
        super(eventDispatcher, true);
        this.owner = eventDispatcher;
        this.origin = origin;
        this.name = name;
        this.isPublic = isPublic;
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
        // Arguments are passed in constructor order, with the callback last.
        analyticsService.logEvent(this.origin, this.name, this.isPublic, this.callback);
    }
}
