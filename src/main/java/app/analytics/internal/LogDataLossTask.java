package app.analytics.internal;

import android.os.RemoteException;

public final class LogDataLossTask extends BaseTask {
    public final Object data;
    public final String message;
    public final EventDispatcher owner;

    public LogDataLossTask(EventDispatcher eventDispatcher, Object obj) {
        super(eventDispatcher, false);
        this.owner = eventDispatcher;
        this.message = "Error with data collection. Data lost.";
        this.data = obj;
    }

    @Override // app.analytics.internal.BaseTask
    public final void execute() throws RemoteException {
        AnalyticsService analyticsService = this.owner.analyticsService;
        common.Checks.checkNotNull(analyticsService);
        analyticsService.logDataLoss(this.message, new wrapper.Wrapper<>(this.data), new wrapper.Wrapper<>(null), new wrapper.Wrapper<>(null));
    }
}
