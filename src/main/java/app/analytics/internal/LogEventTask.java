package app.analytics.internal;

import android.os.RemoteException;

public final class LogEventTask extends BaseTask {
    public final ResultHolder callback;
    public final boolean isPublic;
    public final String name;
    public final String origin;
    public final EventDispatcher owner;

    public LogEventTask(EventDispatcher eventDispatcher, String str, String str2, boolean z, ResultHolder resultHolder) {
        super(eventDispatcher, true);
        this.owner = eventDispatcher;
        this.origin = str;
        this.name = str2;
        this.isPublic = z;
        this.callback = resultHolder;
    }

    @Override // app.analytics.internal.BaseTask
    public final void onFailure() {
        this.callback.onResult(null);
    }

    @Override // app.analytics.internal.BaseTask
    public final void execute() throws RemoteException {
        AnalyticsService analyticsService = this.owner.analyticsService;
        common.Checks.checkNotNull(analyticsService);
        analyticsService.logEvent(this.origin, this.name, this.isPublic, this.callback);
    }
}
