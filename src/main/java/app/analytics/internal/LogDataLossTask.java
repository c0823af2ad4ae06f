/*
 * Task that reports lost data to the analytics service, sending a fixed error message together
 * with the given object.
 */
package app.analytics.internal;

import android.os.RemoteException;

import dynamic.ObjectWrapper;

public final class LogDataLossTask extends BaseTask {
    public final Object data;
    public final String message;
    public final EventDispatcher owner;

    public LogDataLossTask(EventDispatcher eventDispatcher, Object data) {
        // This is the only task in these files that passes false to BaseTask; the flag's meaning
        // is set there.
        super(eventDispatcher, false);
        this.owner = eventDispatcher;
        this.message = "Error with data collection. Data lost.";
        this.data = data;
    }

    @Override
    public final void execute() throws RemoteException {
        AnalyticsService analyticsService = this.owner.analyticsService;
        common.Checks.checkNotNull(analyticsService);
        // Only the data object is wrapped with real content. The two trailing arguments are
        // wrappers around null.
        analyticsService.logDataLoss(this.message, new ObjectWrapper<>(this.data), new ObjectWrapper<>(null), new ObjectWrapper<>(null));
    }
}
